/*
 * Tracks a two-finger pinch from the MotionEvents passed to onTouchEvent and reports it through a
 * ScaleListener. It follows two pointer IDs and keeps currEvent, a copy of the event the gesture
 * is measured from, and prevEvent, a copy of the latest event. updateStateByEvent compares those
 * two pointers across both events to fill the vectors, focus, time delta and pressure sums. Span
 * and scale factor are derived from those values on first request and cached until the next
 * update.
 */
package com.dalveren.sz.mediasdk.sticker.framwork.common;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class ScaleGestureTracker {

    private static final String TAG = "ScaleGestureDetector";
    /**
     * A move is reported only when the pointers' summed pressure, divided by their summed pressure
     * in the baseline event, exceeds this value: 0.5 against 1.0 gives 0.5, and that move is
     * skipped.
     */
    private static final float SCALE_THRESHOLD = 0.67f;
    private final ScaleListener listener;
    private boolean inProgress;
    /**
     * Set to -1 by resetState while no pointer is tracked.
     */
    private int pointerId1;
    private int pointerId2;
    /**
     * getCurrVector returns this same instance and each update overwrites it, so a caller holding
     * it sees later values.
     */
    private Vector2D currVector;
    private float currVectorX;
    private float currVectorY;
    private float prevVectorX;
    private float prevVectorY;
    private float scaleFactor;
    private float focusX;
    private float focusY;
    private long timeDelta;
    /**
     * -1 marks a span not yet computed since the last update.
     */
    private float currSpan;
    private float prevSpan;
    private float currPressure;
    private float prevPressure;
    private MotionEvent currEvent;
    private MotionEvent prevEvent;
    /**
     * Once set, onTouchEvent ignores every event until the next ACTION_DOWN clears it.
     */
    private boolean invalidEvent;
    /**
     * Records which ID slot holds the pointer kept from before, so that a POINTER_DOWN during a
     * gesture pairs the new pointer with that one.
     */
    private boolean primaryIsFirst;

    public ScaleGestureTracker(ScaleListener listener) {
        this.listener = listener;
        this.currVector = new Vector2D();
    }

    // Only intended to be used in this class
    private int findNewPointerIndex(MotionEvent ev, int ptrID, int firstID) {
        // Returns the lowest pointer index that equals neither firstID, which is compared as an
        // index, nor the index of ptrID, or -1 if none qualifies: with indices 0 and 1, excluding
        // 0 while ptrID sits at index 1 gives -1.
        int ptrCount = ev.getPointerCount();
        int otherID = ev.findPointerIndex(ptrID);
        for (int i = 0; i < ptrCount; ++i) {
            if (i != firstID && i != otherID) {
                return i;
            }
        }
        return -1;
    }

    // get current span length between two fingers
    private float getCurrSpan() {
        // Computed at most once per update from the current vector: a vector of (30, 40) gives 50.
        if (this.currSpan == -1) {
            final float dx = this.currVectorX;
            final float dy = this.currVectorY;
            this.currSpan = (float) Math.sqrt(dx * dx + dy * dy);
        }
        return this.currSpan;
    }

    // get previous span length between two fingers
    private float getPrevSpan() {
        // Same as getCurrSpan, but uses the vector from the baseline event.
        if (this.prevSpan == -1) {
            final float dx = this.prevVectorX;
            final float dy = this.prevVectorY;
            this.prevSpan = (float) Math.sqrt(dx * dx + dy * dy);
        }
        return this.prevSpan;
    }

    /**
     * Recycles both stored copies; primaryIsFirst, the vectors and the focus keep their values.
     */
    private void resetState() {
        if (this.currEvent != null) {
            this.currEvent.recycle();
            this.currEvent = null;
        }
        if (this.prevEvent != null) {
            this.prevEvent.recycle();
            this.prevEvent = null;
        }
        this.inProgress = false;
        this.pointerId1 = -1;
        this.pointerId2 = -1;
        this.invalidEvent = false;
    }

    // Recomputes vectors, focus, time delta and pressures from the stored event and the given one
    private void updateStateByEvent(View view, MotionEvent curr) {
        // The old copy is recycled before a new one is obtained, so only one copy of the latest
        // event is held.
        if (this.prevEvent != null) {
            prevEvent.recycle();
        }
        this.prevEvent = MotionEvent.obtain(curr);
        // Clearing the caches forces span and scale factor to be derived again from the new
        // vectors.
        this.currSpan = -1;
        this.prevSpan = -1;
        this.scaleFactor = -1;

        this.currVector.set(0, 0);
        // Here prev is the baseline currEvent and curr is the incoming event, so currEvent must be
        // set before this is called.
        final MotionEvent prev = this.currEvent;

        final int prevIndex1 = prev.findPointerIndex(pointerId1);
        final int prevIndex2 = prev.findPointerIndex(pointerId2);
        final int currIndex1 = curr.findPointerIndex(pointerId1);
        final int currIndex2 = curr.findPointerIndex(pointerId2);

        // If either tracked pointer is missing from either event, the stream is marked invalid and
        // a running gesture gets onScaleEnd; all other fields keep their earlier values, except
        // the cleared caches and the zeroed currVector.
        if (prevIndex1 < 0 || prevIndex2 < 0 || currIndex1 < 0 || currIndex2 < 0) {
            this.invalidEvent = true;
            Log.e(TAG, "Invalid MotionEvent stream detected.", new Throwable());
            if (this.inProgress) {
                this.listener.onScaleEnd(view, this);
            }
            return;
        }

        final float px0 = prev.getX(prevIndex1);
        final float py0 = prev.getY(prevIndex1);
        final float px1 = prev.getX(prevIndex2);
        final float py1 = prev.getY(prevIndex2);
        final float cx0 = curr.getX(currIndex1);
        final float cy0 = curr.getY(currIndex1);
        final float cx1 = curr.getX(currIndex2);
        final float cy1 = curr.getY(currIndex2);

        final float currVectorX = cx1 - cx0;
        final float currVectorY = cy1 - cy0;
        this.currVector.set(currVectorX, currVectorY);
        this.prevVectorX = px1 - px0;
        this.prevVectorY = py1 - py0;
        this.currVectorX = currVectorX;
        this.currVectorY = currVectorY;

        // The focus is the midpoint of the two current pointers: pointers at x 100 and 300 give a
        // vector x of 200 and a focus x of 200.
        this.focusX = cx0 + currVectorX * 0.5f;
        this.focusY = cy0 + currVectorY * 0.5f;

        // Measured from the baseline event rather than the last delivered one, so it keeps growing
        // across moves that onScale does not consume.
        this.timeDelta = curr.getEventTime() - prev.getEventTime();
        this.currPressure = curr.getPressure(currIndex1) + curr.getPressure(currIndex2);
        this.prevPressure = prev.getPressure(prevIndex1) + prev.getPressure(prevIndex2);
    }

    /**
     * prevEvent holds the latest event passed to updateStateByEvent, so this returns that event's
     * time.
     */
    public long getPrevEventTime() {
        return this.prevEvent.getEventTime();
    }

    public float getFocusX() {
        return this.focusX;
    }

    public float getFocusY() {
        return this.focusY;
    }

    /**
     * The y offset from the first to the second tracked pointer in the baseline event.
     */
    public float getPrevVectorY() {
        return this.prevVectorY;
    }

    public float getScaleFactor() {
        // Current span divided by baseline span, cached until the next update: 300 over 200 gives
        // 1.5 as the fingers spread, and 100 over 200 gives 0.5 as they pinch.
        if (this.scaleFactor == -1) {
            this.scaleFactor = this.getCurrSpan() / this.getPrevSpan();
        }
        return this.scaleFactor;
    }

    public long getTimeDelta() {
        return this.timeDelta;
    }

    public boolean isInProgress() {
        return this.inProgress;
    }

    public boolean onTouchEvent(View view, MotionEvent event) {
        boolean touchHandled = false;

        final int action = event.getActionMasked();
        // A new touch sequence clears the invalid flag and the stored events before anything else
        // runs.
        if (action == MotionEvent.ACTION_DOWN) {
            resetState();
        }

        if (!invalidEvent) {
            if (inProgress) {
                switch (action) {
                    case MotionEvent.ACTION_MOVE: {
                        this.updateStateByEvent(view, event);

                        float currFactor = currPressure / prevPressure;

                        if (currFactor > SCALE_THRESHOLD) {
                            // Regular scale event
                            boolean updatePrevious = this.listener.onScale(view, this);

                            // If the listener declines, the baseline stays put and the next factor
                            // is measured from the same event: spans of 200, 220 and 240 give 1.1
                            // and then 1.2, rather than about 1.09.
                            if (updatePrevious) {
                                this.currEvent.recycle();
                                this.currEvent = MotionEvent.obtain(event);
                            }
                        }
                        break;
                    }

                    case MotionEvent.ACTION_POINTER_UP: {
                        int pointerCount = event.getPointerCount();
                        int actionIndex = event.getActionIndex();
                        int actionId = event.getPointerId(actionIndex);

                        boolean gestureEnded = false;

                        // With more than two pointers down, losing a tracked pointer swaps in
                        // another pointer that is still down and restarts the gesture with
                        // onScaleEnd and then onScaleBegin.
                        if (pointerCount > 2) {
                            if (actionId == this.pointerId1) {
                                int newIndex = findNewPointerIndex(event, this.pointerId2, actionIndex);
                                if (newIndex >= 0) {
                                    this.listener.onScaleEnd(view, this);
                                    this.pointerId1 = event.getPointerId(newIndex);
                                    this.primaryIsFirst = true;

                                    this.currEvent.recycle();
                                    this.currEvent = MotionEvent.obtain(event);

                                    this.updateStateByEvent(view, event);
                                    this.inProgress = this.listener.onScaleBegin(view, this);
                                } else {
                                    gestureEnded = true;
                                }
                            } else if (actionId == this.pointerId2) {
                                int newIndex = findNewPointerIndex(event, this.pointerId1, actionIndex);
                                if (newIndex >= 0) {
                                    this.listener.onScaleEnd(view, this);
                                    this.pointerId2 = event.getPointerId(newIndex);
                                    this.primaryIsFirst = false;

                                    this.currEvent.recycle();
                                    this.currEvent = MotionEvent.obtain(event);

                                    this.updateStateByEvent(view, event);
                                    this.inProgress = this.listener.onScaleBegin(view, this);
                                } else {
                                    gestureEnded = true;
                                }
                            } else {
                                // An untracked pointer was lifted, so only the baseline moves to
                                // this event and the gesture goes on.
                                this.currEvent.recycle();
                                this.currEvent = MotionEvent.obtain(event);
                                this.updateStateByEvent(view, event);
                                break;
                            }

                            // Reached after a swap and also when no replacement was found; in the
                            // second case gestureEnded is handled next.
                            this.currEvent.recycle();
                            this.currEvent = MotionEvent.obtain(event);
                            this.updateStateByEvent(view, event);
                        } else {
                            gestureEnded = true;
                        }

                        if (gestureEnded) {
                            this.updateStateByEvent(view, event);

                            // The pointer still down becomes the focus and, after the reset,
                            // pointerId1, so a new second finger can start a fresh pinch with it.
                            int pId = actionId == this.pointerId1 ? this.pointerId2 : this.pointerId1;
                            int pointerIndex = event.findPointerIndex(pId);

                            this.focusX = event.getX(pointerIndex);
                            this.focusY = event.getY(pointerIndex);

                            this.listener.onScaleEnd(view, this);
                            this.resetState();
                            this.pointerId1 = pId;
                            this.primaryIsFirst = true;
                        }
                        break;
                    }

                    case MotionEvent.ACTION_CANCEL: {
                        this.listener.onScaleEnd(view, this);
                        this.resetState();
                        break;
                    }

                    case MotionEvent.ACTION_UP: {
                        // Lifting the last pointer clears state without calling onScaleEnd.
                        this.resetState();
                        break;
                    }

                    case MotionEvent.ACTION_POINTER_DOWN: {
                        // A new finger during a gesture ends that gesture and starts a new one
                        // between the new finger and the kept pointer, which primaryIsFirst
                        // selects.
                        this.listener.onScaleEnd(view, this);

                        int prevPointerId1 = pointerId1;
                        int prevPointerId2 = pointerId2;

                        this.resetState();
                        this.currEvent = MotionEvent.obtain(event);
                        this.pointerId1 = primaryIsFirst ? prevPointerId1 : prevPointerId2;
                        this.pointerId2 = event.getPointerId(event.getActionIndex());
                        this.primaryIsFirst = false;

                        int index1 = event.findPointerIndex(this.pointerId1);
                        // If the kept pointer is gone or shares the new pointer's ID, another
                        // pointer that is still down is paired instead.
                        if ((index1 < 0) || (this.pointerId1 == this.pointerId2)) {
                            index1 = findNewPointerIndex(event, this.pointerId2, -1);
                            this.pointerId1 = event.getPointerId(index1);
                        }
                        this.updateStateByEvent(view, event);
                        this.inProgress = this.listener.onScaleBegin(view, this);
                        break;
                    }
                    default:
                        break;
                }
            } else {
                switch (action) {
                    case MotionEvent.ACTION_DOWN: {
                        // Only the first pointer's ID is noted; nothing starts until a second
                        // pointer goes down.
                        this.pointerId1 = event.getPointerId(0);

                        this.primaryIsFirst = true;
                        break;
                    }

                    case MotionEvent.ACTION_POINTER_DOWN: {
                        if (this.currEvent != null) {
                            this.currEvent.recycle();
                        }
                        // The baseline is this same event, so the first update gives equal current
                        // and previous vectors, a zero time delta, and a factor of 1 whenever the
                        // two pointers are apart.
                        this.currEvent = MotionEvent.obtain(event);

                        this.timeDelta = 0;

                        int index1 = event.getActionIndex();
                        int index2 = event.findPointerIndex(this.pointerId1);
                        this.pointerId2 = event.getPointerId(index1);
                        // If the noted first pointer is absent or is the one just added, another
                        // pointer that is still down becomes pointerId1.
                        if ((index2 < 0) || (index2 == index1)) {
                            index2 = findNewPointerIndex(event, this.pointerId2, -1);
                            this.pointerId1 = event.getPointerId(index2);
                        }
                        this.primaryIsFirst = false;

                        this.updateStateByEvent(view, event);
                        this.inProgress = this.listener.onScaleBegin(view, this);
                        break;
                    }

                    case MotionEvent.ACTION_UP:
                        this.resetState();
                        break;
                    default:
                        break;
                }
            }
            // Every event is reported as handled, except while the stream is invalid.
            touchHandled = true;
        }
        return touchHandled;
    }

    public Vector2D getCurrVector() {
        return this.currVector;
    }

    // Combined Vector X value of current 2-point sequence
    public float getCurrVectorX() {
        return this.currVectorX;
    }

    // Combined Vector X value of previous 2-point sequence
    public float getPrevVectorX() {
        return this.prevVectorX;
    }

    // Combined Vector Y value of current 2-point sequence
    public float getCurrVectorY() {
        return this.currVectorY;
    }

    /**
     * Begins every gesture but never consumes a scale, so the baseline stays at the gesture's
     * start and every factor is relative to that start.
     */
    public static class NoOpScaleListener implements ScaleListener {
        @Override
        public boolean onScale(View view, ScaleGestureTracker detector) {
            return false;
        }

        @Override
        public boolean onScaleBegin(View view, ScaleGestureTracker detector) {
            return true;
        }

        @Override
        public void onScaleEnd(View view, ScaleGestureTracker detector) {
        }
    }

    /**
     * onScaleBegin's result becomes inProgress, and a true from onScale moves the baseline to the
     * current event. onScaleEnd is called on cancel, on pointer changes and when the stream turns
     * invalid.
     */
    public interface ScaleListener {
        boolean onScale(View view, ScaleGestureTracker detector);

        boolean onScaleBegin(View view, ScaleGestureTracker detector);

        void onScaleEnd(View view, ScaleGestureTracker detector);
    }
}
