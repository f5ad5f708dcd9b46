package com.dalveren.sz.mediacamera.contracts.viewhandler;

import android.view.MotionEvent;

/**
 * Consumes touch and drag gestures.
 */
public interface TouchHandler {

    void onResume();

    /**
     * Handles raw touch events.
     *
     * @return {@code true} when the event has been consumed.
     */
    boolean onTouchEvent(MotionEvent event);

    /**
     * Receives movement as float deltas rather than as a MotionEvent.
     */
    void onDrag(float deltaX, float deltaY);
}
