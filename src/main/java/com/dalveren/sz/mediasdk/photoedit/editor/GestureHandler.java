package com.dalveren.sz.mediasdk.photoedit.editor;

import android.view.MotionEvent;
import android.view.View;

/**
 * Turns touches on the media into taps, one-finger scrolls and two-finger pinch and turn, and
 * reports them with the focus point, the total scale and the total angle.
 */
public class GestureHandler implements View.OnTouchListener {

    private static final int TAP_SLOP = 10;

    private final boolean transformEnabled;
    private GestureCallback callback;
    private float downX;
    private float downY;
    private float lastY;
    private float startSpan;
    private float startAngle;
    private float baseScale = 1f;
    private float baseAngle;
    private float scale = 1f;
    private float angle;
    private boolean moved;

    public GestureHandler(boolean transformEnabled) {
        this.transformEnabled = transformEnabled;
    }

    public void setCallback(GestureCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (callback == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                lastY = downY;
                moved = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    startSpan = span(event);
                    startAngle = angle(event);
                    baseScale = scale;
                    baseAngle = angle;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2 && transformEnabled && startSpan > 0) {
                    scale = baseScale * span(event) / startSpan;
                    angle = baseAngle + angle(event) - startAngle;
                    moved = true;
                    callback.onMove((int) ((event.getX(0) + event.getX(1)) / 2),
                            (int) ((event.getY(0) + event.getY(1)) / 2), scale, angle);
                } else if (event.getPointerCount() == 1) {
                    int dy = (int) (event.getY() - lastY);
                    lastY = event.getY();
                    if (Math.abs(event.getY() - downY) > TAP_SLOP || Math.abs(event.getX() - downX) > TAP_SLOP) {
                        moved = true;
                    }
                    if (dy != 0) {
                        callback.onScroll(dy);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerCount() == 2) {
                    lastY = event.getY(event.getActionIndex() == 0 ? 1 : 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    callback.onViewClick(view);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }

    /** Drops the callback so no gesture is reported after the view is gone. */
    public void release() {
        callback = null;
    }

    /**
     * Told of the gestures.
     */
    public interface GestureCallback {
        void onScroll(int dy);

        void onViewClick(View view);

        void onMove(int x, int y, float scale, float angle);
    }
}
