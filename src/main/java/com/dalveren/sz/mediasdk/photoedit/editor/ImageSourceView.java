/*
 * An image view that always takes the full screen width and derives its height from a
 * width-to-height ratio, ignoring the parent's measure specs; images load through Picasso.
 */
package com.dalveren.sz.mediasdk.photoedit.editor;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.dalveren.sz.mediasdk.mediautils.loader.SSZMediaPicasso;

public class ImageSourceView extends AppCompatImageView {
    private float ratioWidth = 1f;
    private float ratioHeight = 1f;

    public ImageSourceView(Context context) {
        super(context);
        init();
    }

    public ImageSourceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ImageSourceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Both ratios start at 1, which gives a square of screen width. With a 4:3 ratio on a 1080 px
     * screen the height would be 810; with 3:4 it would be 1440.
     */
    @Override
    public void onMeasure(int widthMeasureSpec , int heightMeasureSpec){
        int width = getScreenWidth(getContext());
        if (ratioWidth == ratioHeight) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY));
        } else if (ratioWidth > ratioHeight) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec((int) (width * ratioHeight / ratioWidth), MeasureSpec.EXACTLY));
        } else if (ratioHeight > ratioWidth) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec((int) (width * (ratioHeight / (ratioWidth * 1.00f))), MeasureSpec.EXACTLY));
        }
    }

    private void init() {
    }

    /**
     * The path goes to Picasso unchanged, and the callback does nothing, so load failures leave
     * the view as it was.
     */
    public void setImage(String path) {
        SSZMediaPicasso.with(getContext()).load(path).into(this, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Uses the full display width in pixels, not the width the parent offers.
     */
    public int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
