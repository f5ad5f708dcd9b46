/*
 * Shows only the crop rectangle of a video child once setCrop has been called, and otherwise lays
 * out like a plain FrameLayout. With a crop set, onMeasure fits the crop's aspect ratio into the
 * space offered and measures each child as the whole video scaled by the same factor, so the crop
 * region exactly fills the view. It then scrolls the layout to the crop's scaled top-left corner,
 * and onLayout places every child at the origin so that scroll reveals the crop. setCrop does not
 * request a new layout, so the change only shows after the next measure and layout pass.
 */
package com.dalveren.sz.mediasdk.trim.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.dalveren.sz.mediasdk.trim.data.SerializableRect;

public class TrimVideoViewCropLayout extends FrameLayout {
    private boolean cropEnabled;
    private SerializableRect cropRect;
    private int videoWidth, videoHeight;

    public TrimVideoViewCropLayout(@NonNull Context context) {
        super(context);
    }

    public TrimVideoViewCropLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TrimVideoViewCropLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TrimVideoViewCropLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children go at the origin at their measured size, ignoring gravity and margins, so the
        // scroll set in onMeasure decides what part is visible.
        if (cropEnabled) {
            for (int i = 0, c = getChildCount(); i < c; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != GONE) {
                    left = 0;
                    top = 0;
                    right = left + child.getMeasuredWidth();
                    bottom = top + child.getMeasuredHeight();

                    child.layout(left, top, right, bottom);
                }
            }
        } else {
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (cropEnabled) {
            final int myWidth = resolveSize(0, widthMeasureSpec);
            final int myHeight = resolveSize(0, heightMeasureSpec);
            final float ar = cropRect.height() / (float)cropRect.width();
            final float var = myHeight / (float) myWidth;
            final int newWidth;
            final int newHeight;
            // If the space is taller in proportion than the crop, width limits the size; for
            // example 1080 by 1920 space with a 1000 by 1000 crop gives 1080 by 1080.
            if (var > ar) {
                newWidth = myWidth;
                newHeight = (int) (newWidth * ar);
            } else {
                newHeight = myHeight;
                newWidth = (int) (newHeight / ar);
            }
            // The child is the full video scaled by newWidth / crop width; a 2000 by 1000 video
            // with that crop becomes 2160 by 1080, and a crop left of 500 scrolls by 540.
            // Multiplying before dividing keeps integer precision.
            int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(videoWidth * newWidth / cropRect.width(), MeasureSpec.EXACTLY);
            int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(videoHeight * newHeight / cropRect.height(), MeasureSpec.EXACTLY);
            for (int i = 0, c = getChildCount(); i < c; i++) {
                View child = getChildAt(i);
                child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
            }
            setMeasuredDimension(newWidth, newHeight);
            int scrollX = newWidth * cropRect.getLeft() / cropRect.width();
            int scrollY = newHeight * cropRect.getTop() / cropRect.height();
            setScrollX(scrollX);
            setScrollY(scrollY);

        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Crop and video sizes are in the same units, and every later measure pass uses them.
     */
    public void setCrop(SerializableRect rect, int videoWidth, int videoHeight) {
        cropEnabled = true;
        cropRect = rect;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }
}
