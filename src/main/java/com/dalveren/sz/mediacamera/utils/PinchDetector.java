package com.dalveren.sz.mediacamera.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Follows two-finger pinches and turns the spread into a zoom level between 0 and 1.
 */
public class PinchDetector {

    /** Zoom change for a pinch that doubles the finger spread. */
    private static final float SENSITIVITY = 0.5f;

    private final ScaleGestureDetector detector;
    private float pendingFactor = 1f;
    private boolean scaled;

    public PinchDetector(Context context) {
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                pendingFactor *= d.getScaleFactor();
                scaled = true;
                return true;
            }
        });
    }

    /**
     * Feeds one touch event; true when it changed the spread since the last {@link #adjust}.
     */
    public boolean onEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        return scaled;
    }

    /**
     * Applies the spread change seen since the last call to {@code level}, kept within [0, 1].
     */
    public float adjust(float level) {
        float next = level + (pendingFactor - 1f) * SENSITIVITY;
        pendingFactor = 1f;
        scaled = false;
        return Math.max(0f, Math.min(1f, next));
    }
}
