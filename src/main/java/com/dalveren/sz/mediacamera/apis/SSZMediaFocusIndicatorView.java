/*
 * Draws a white square outline and shows it briefly as a tap-focus marker. showAt sets the size,
 * places the view through FrameLayout margins, plays a 200 ms shrink from 1.3x to 1x around its
 * center and schedules a HideIndicatorTask one second later. Each new showAt removes the pending
 * hide and restarts the animation, so repeated taps keep the marker on screen.
 */
package com.dalveren.sz.mediacamera.apis;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

public class SSZMediaFocusIndicatorView extends View {

    private ScaleAnimation scaleAnimation;

    /**
     * Holds the indicator weakly and hides it only if it still exists when run.
     */
    public static class HideIndicatorTask implements Runnable {
        private WeakReference<SSZMediaFocusIndicatorView> viewRef;

        public HideIndicatorTask(SSZMediaFocusIndicatorView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            if (viewRef != null) {
                SSZMediaFocusIndicatorView indicatorView = viewRef.get();
                if (indicatorView != null) {
                    indicatorView.setVisibility(GONE);
                }
            }
        }
    }
    private static final int DEFAULT_STROKE = 1;

    private Paint paint;
    private int indicatorSize = 0;
    /**
     * Overwritten in init by 1 dp rounded to nearest; at density 2.75 that is (int)(2.75 + 0.5) =
     * 3 px.
     */
    private int strokeWidth = DEFAULT_STROKE * 2;
    /**
     * Field initializers run before the constructor body, so the task can capture this. Reusing
     * one instance lets removeCallbacks cancel a pending hide.
     */
    private Runnable hideTask = new HideIndicatorTask(this);

    public SSZMediaFocusIndicatorView(Context context) {
        super(context);
        init(null, 0);
    }

    public SSZMediaFocusIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public SSZMediaFocusIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        paint = new Paint();
        float scale = getContext().getResources().getDisplayMetrics().density;
        strokeWidth = (int) (scale * DEFAULT_STROKE + 0.5f);
        scaleAnimation = new ScaleAnimation(1.3f, 1.0f, 1.3f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        Rect rect = new Rect(0, 0, indicatorSize, indicatorSize);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawRect(rect, paint);
        canvas.restore();
        super.onDraw(canvas);
    }

    /**
     * Needs the view to be a child of a FrameLayout. getLayoutParams is cast to
     * FrameLayout.LayoutParams and is null before the view has been added.
     */
    public void showAt(int x, int y, int size) {
        removeCallbacks(hideTask);
        scaleAnimation.cancel();
        indicatorSize = size;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        layoutParams.setMargins(x, y, 0, 0);
        layoutParams.width = layoutParams.height = indicatorSize;
        setVisibility(VISIBLE);
        // requestLayout makes the new margins and size take effect.
        requestLayout();
        scaleAnimation.reset();
        startAnimation(scaleAnimation);
        postDelayed(hideTask, 1000);
    }
}
