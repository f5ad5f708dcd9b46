/*
 * A FrameLayout that draws a loading ring around its children: a full oval in the ring colour with
 * a white arc on top that sweeps clockwise from the top over two seconds. setInnerPadding sets the
 * stroke width and an equal view padding, and startLoading and stopLoading switch the loading flag
 * and the animator. All three post their work to the main handler, so calls take effect in the
 * order they were made. onDraw builds the rect and paints lazily from innerPadding and the
 * measured size, and they are cached until the padding or the size changes.
 */
package com.dalveren.bke.biz.user.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.biz.user.user_facial.R;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.ThreadUtil;

public class CameraLayout extends FrameLayout {
    private static final String LOG_TAG = "CameraLayout";
    /**
     * In Canvas angles 0 is three o'clock, so -90 starts the arc at twelve o'clock.
     */
    private static final int START_ANGLE = -90;

    private RectF arcRect;
    private Paint progressPaint;
    private Paint ringPaint;
    private boolean loading = false;
    private ValueAnimator loadingAnimator;
    /**
     * The sweep in degrees, 0 to 360, written from the animator and read by onDraw.
     */
    public float sweepAngle = 0;
    private int innerPadding = 0;

    public CameraLayout(@NonNull Context context) {
        super(context);
        initAnimator();
        // Needed because a FrameLayout skips its own onDraw by default, so the ring would never be
        // drawn.
        setWillNotDraw(false);
    }

    public CameraLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAnimator();
        setWillNotDraw(false);
    }

    public CameraLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimator();
        setWillNotDraw(false);
    }

    public CameraLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAnimator();
        setWillNotDraw(false);
    }

    private void initAnimator() {
        // One pass from 0 to 360 degrees is one full sweep of the arc.
        loadingAnimator = ValueAnimator.ofFloat(0, 360);
        loadingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                try {
                    Float angle = (Float) animation.getAnimatedValue();
                    // The value is handed to the main thread before sweepAngle is set and the view
                    // is invalidated, so the draw always happens there.
                    ThreadUtil.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            sweepAngle = angle;
                            invalidate();
                        }
                    });
                } catch (Exception e) {
                    AdapterCore.getLogHandler().e(LOG_TAG, "onAnimationUpdate: ", e);
                }
            }
        });
        loadingAnimator.setDuration(2000);
        // The animation runs once. After 2000 ms the last value, 360, leaves a full white ring
        // showing until loading stops.
        loadingAnimator.setRepeatCount(0);
    }

    @Override
    public void onDetachedFromWindow() {
        if (loadingAnimator != null) {
            // Stops updates to a view that is no longer attached.
            loadingAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Forces onDraw to rebuild the rect from the new measured size.
        arcRect = null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // When not loading, no ring is drawn.
        if (!isLoading()) {
            return;
        }
        // The rect and paints are cached. setInnerPadding clears them, and a size change clears
        // arcRect. The rect is inset by half the stroke so the stroke fills the
        // padding exactly: padding 20 on a 200px view gives rect 10..190, and the stroke covers
        // 0..20.
        if (arcRect == null) {
            // The inset uses integer division, so a padding of 5 insets by 2.
            arcRect = new RectF(innerPadding / 2, innerPadding / 2, getMeasuredWidth() - innerPadding / 2, getMeasuredHeight() - innerPadding / 2);
        }
        if (ringPaint == null) {
            ringPaint = new Paint();
            ringPaint.setColor(AppProxy.getInstance().getApplication().getResources().getColor(R.color.bke_back_ring_loading_color));
            ringPaint.setStrokeWidth(innerPadding);
            ringPaint.setStyle(Paint.Style.STROKE);
        }

        if (progressPaint == null) {
            progressPaint = new Paint();
            progressPaint.setColor(Color.WHITE);
            progressPaint.setStrokeWidth(innerPadding);
            progressPaint.setStyle(Paint.Style.STROKE);
        }

        // The oval is drawn first so the white arc covers it: a sweepAngle of 90 shows white from
        // twelve to three o'clock over the ring colour.
        canvas.drawOval(arcRect, ringPaint);
        canvas.drawArc(arcRect, START_ANGLE, sweepAngle, false, progressPaint);
    }

    /**
     * Sets the ring width and the matching view padding so children sit inside the ring. Loading is
     * stopped directly inside this runnable, so a startLoading called right after this on the
     * same thread still takes effect.
     */
    public void setInnerPadding(int padding) {
        ThreadUtil.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                innerPadding = padding;
                arcRect = null;
                ringPaint = null;
                progressPaint = null;
                setPadding(innerPadding, innerPadding, innerPadding, innerPadding);
                stopLoadingNow();
            }
        });
    }

    public void startLoading() {
        ThreadUtil.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loading = true;
                // A stopped or finished animator restarts from 0, one that is still running is
                // left alone and only logged, and a missing one is rebuilt first.
                if (loadingAnimator != null && !loadingAnimator.isRunning()) {
                    loadingAnimator.start();
                } else if (loadingAnimator != null && loadingAnimator.isRunning()) {
                    AdapterCore.getLogHandler().i(LOG_TAG, "loading animator is still running");
                } else {
                    initAnimator();
                    loadingAnimator.start();
                }
            }
        });
    }

    public void stopLoading() {
        ThreadUtil.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                stopLoadingNow();
            }
        });
    }

    /**
     * Runs on the calling thread, and each caller shown here calls it from a main-handler
     * runnable.
     */
    private void stopLoadingNow() {
        loading = false;
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
        // Triggers onDraw, which now sees loading false and draws no ring.
        invalidate();
    }

    public boolean isLoading() {
        return loading;
    }
}
