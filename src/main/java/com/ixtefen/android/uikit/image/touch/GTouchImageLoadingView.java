package com.ixtefen.android.uikit.image.touch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A full screen image that can be pinched to zoom (1x to 4x) and dragged while zoomed, and that
 * shows a spinner while its image is loading.
 */
public class GTouchImageLoadingView extends AppCompatImageView
{
    private static final float MAX_SCALE = 4f;
    /**
     * Images taller or wider than this ratio are shown at the screen width unless the limit is
     * disabled.
     */
    private static final float RATIO_LIMIT = 3f;

    private final Matrix zoom = new Matrix();
    private final Paint loadingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    private float lastX;
    private float lastY;
    private boolean loading;
    private boolean disableRatioLimit;

    public GTouchImageLoadingView(Context context)
    {
        this(context, null);
    }

    public GTouchImageLoadingView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        loadingPaint.setStyle(Paint.Style.STROKE);
        loadingPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        loadingPaint.setColor(0xFFFFFFFF);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener()
        {
            @Override
            public boolean onScale(ScaleGestureDetector detector)
            {
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                float factor = target / scale;
                scale = target;
                zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                if (scale == 1f)
                {
                    zoom.reset();
                }
                invalidate();
                return true;
            }
        });
    }

    public boolean isZoomed()
    {
        return scale > 1f;
    }

    /**
     * Shows the spinner until an image is set.
     */
    public void showLoading()
    {
        loading = true;
        invalidate();
    }

    /**
     * Drops the spinner, e.g. when the image goes straight into {@link #getActualImageView()}.
     */
    public void hideLoading()
    {
        loading = false;
        invalidate();
    }

    /**
     * The view that shows the image: this view itself.
     */
    public GTouchImageLoadingView getActualImageView()
    {
        return this;
    }

    public void setDisableRatioLimit(boolean disableRatioLimit)
    {
        this.disableRatioLimit = disableRatioLimit;
        applyScaleType(getDrawable());
    }

    /**
     * Back to 1x with no pan.
     */
    public void reset()
    {
        scale = 1f;
        zoom.reset();
        invalidate();
    }

    /**
     * Drops the image (and the zoom) when the page is recycled.
     */
    public void release()
    {
        reset();
        loading = false;
        setImageDrawable(null);
    }

    @Override
    public void setImageDrawable(Drawable drawable)
    {
        super.setImageDrawable(drawable);
        if (drawable != null)
        {
            loading = false;
        }
        applyScaleType(drawable);
    }

    private void applyScaleType(Drawable drawable)
    {
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0)
        {
            return;
        }
        float ratio = (float) drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
        boolean extreme = ratio > RATIO_LIMIT || ratio < 1 / RATIO_LIMIT;
        setScaleType(extreme && !disableRatioLimit ? ScaleType.CENTER_CROP : ScaleType.FIT_CENTER);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (isZoomed() && !scaleDetector.isInProgress())
                {
                    zoom.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    invalidate();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        canvas.save();
        canvas.concat(zoom);
        super.onDraw(canvas);
        canvas.restore();
        if (loading && getDrawable() == null)
        {
            float r = Math.min(getWidth(), getHeight()) / 16f;
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            canvas.drawArc(new RectF(cx - r, cy - r, cx + r, cy + r), 0, 270, false, loadingPaint);
        }
    }
}
