package com.dalveren.sz.mediasdk.ui.view.edit.multitouch;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.dalveren.sz.mediasdk.sticker.framwork.common.Vector2D;

/**
 * Tracks two pointers (active and second) and reports span, focus, scale factor, pressure and time
 * between a reference event and the latest event. The reference event is only replaced when
 * onScale returns true or when the gesture restarts.
 */
public class MultiTouchDetector {

    private static final String TAG = "ScaleGestureDetector";
    /**
     * onScale is only called when currPressure / prevPressure is above this. For example, 0.6 /
     * 1.0 = 0.6 skips the move, while 0.8 / 1.0 = 0.8 reports it. With prevPressure 0 the ratio is
     * Infinity for positive pressure and NaN for 0 / 0, and NaN fails the test.
     */
    private static final float SCALE_THRESHOLD = 0.67f;

    /**
     * The listener for receiving notifications when gestures occur.
     * If you only want to listen for a subset it might be easier to extend
     * {@link DefaultGestureListener}.
     *
     * <p/>
     * An application will receive events in the following order:
     * <ul>
     * <li>One {@link GestureListener#onScaleBegin(View, MultiTouchDetector)}
     * <li>Zero or more {@link GestureListener#onScale(View, MultiTouchDetector)}
     * <li>One {@link GestureListener#onScaleEnd(View, MultiTouchDetector)}
     * </ul>
     */
    public interface GestureListener {

        /**
         * Responds to the beginning of a scale gesture.
         *
         * @param gestureDetectionRenderer The view of scale operation
         * @param multiTouchDetector The detector reporting the event
         * @return false if the scale should be discarded
         */
        boolean onScaleBegin(View gestureDetectionRenderer, MultiTouchDetector multiTouchDetector);

        /**
         *
         * @param gestureDetectionRenderer The view of scale operation
         * @param multiTouchDetector The detector reporting the event
         * @return true to take the current event as the new reference for later updates
         */
        boolean onScale(View gestureDetectionRenderer, MultiTouchDetector multiTouchDetector);

        /**
         * Responds to the end of a scale gesture.
         *
         * @param gestureDetectionRenderer The view of scale operation
         * @param multiTouchDetector The detector reporting the event
         */
        void onScaleEnd(View gestureDetectionRenderer, MultiTouchDetector multiTouchDetector);

    }

    /**
     * A convenience class to extend when you only want to listen for a subset
     * of all the gestures.
     */
    public static class DefaultGestureListener implements GestureListener {

        @Override
        public boolean onScaleBegin(View gestureDetectionRenderer, MultiTouchDetector multiTouchDetector) {
            return true;
        }

        /**
         * Returning false keeps the first event as the reference, so getScaleFactor() is
         * cumulative from the gesture start.
         */
        @Override
        public boolean onScale(View gestureDetectionRenderer, MultiTouchDetector multiTouchDetector) {
            return false;
        }

        @Override
        public void onScaleEnd(View gestureDetectionRenderer, MultiTouchDetector multiTouchDetector) {

        }
    }

    private final GestureListener listener;

    private boolean inProgress;

    private int activePointerId;
    private int secondPointerId;

    /**
     * -1 marks a lazily computed value as not yet computed. Spans are lengths and never negative,
     * so -1 cannot clash with a real value.
     */
    private float currSpan, prevSpan;
    private float focusX;
    private float focusY;
    private float currFingerDiffX, currFingerDiffY;
    private float prevFingerDiffX, prevFingerDiffY;
    private float scaleFactor;

    private Vector2D fingerDiff;
    private float currPressure;
    private float prevPressure;

    private long timeDelta;

    private boolean invalidMotionEvent;
    private boolean primaryIsFirst;

    /**
     * prevEvent is a copy of the latest event given to updateStateByEvent. currEvent is the
     * reference that event is compared against. Both are pooled copies and must be recycled before
     * they are replaced.
     */
    private MotionEvent prevEvent;
    private MotionEvent currEvent;

    public MultiTouchDetector(GestureListener listener) {
        this.listener = listener;
        fingerDiff = new Vector2D();
    }

    /**
     * Returns the index of a pointer other than the pointer with the given id
     * and other than the pointer at the given index.
     *
     * @param event             motion event containing the pointers
     * @param pointerId         id of a pointer to avoid
     * @param skipPointerIndex  index of a pointer to avoid
     * @return index of the found pointer or -1 if no valid such pointer exists
     */
    private int findNewPointerIndex(MotionEvent event, int pointerId, int skipPointerIndex) {
        final int pointerCount = event.getPointerCount();
        int currPointerIndex = event.findPointerIndex(pointerId);
        // Pass -1 as skipPointerIndex to avoid only pointerId. For example, with pointers at
        // indices 0, 1, 2, pointerId at index 1 and skip 0, this returns 2.
        for (int i = 0; i < pointerCount; i++) {
            if (i != skipPointerIndex && i != currPointerIndex) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Lazily computed length of the current finger vector, for example (30, 40) gives 50. It is
     * cached until the next updateStateByEvent resets it to -1.
     */
    private float getCurrSpan() {
        if (currSpan == -1) {
            float diffX = currFingerDiffX;
            float diffY = currFingerDiffY;
            currSpan = (float) Math.sqrt(diffX * diffX + diffY * diffY);
        }
        return currSpan;
    }

    /**
     * Clears invalidMotionEvent. Because onTouchEvent returns early while that flag is set, only
     * an ACTION_DOWN can reach this and clear it. primaryIsFirst, focus and span values are left
     * as they are.
     */
    private void resetTouch() {
        if (currEvent != null) {
            currEvent.recycle();
            currEvent = null;
        }
        if (prevEvent != null) {
            prevEvent.recycle();
            prevEvent = null;
        }
        inProgress = false;
        activePointerId = MotionEvent.INVALID_POINTER_ID;
        secondPointerId = MotionEvent.INVALID_POINTER_ID;
        invalidMotionEvent = false;
    }

    /**
     * Requires currEvent to be non-null, since it is read as the previous event. Both tracked ids
     * must be present in both events; otherwise the stream is flagged invalid and fingerDiff stays
     * at zero.
     */
    private void updateStateByEvent(View view, MotionEvent curr) {
        if (prevEvent != null) {
            prevEvent.recycle();
        }
        prevEvent = MotionEvent.obtain(curr);

        // Init event-dependent variables
        currSpan = -1;
        prevSpan = -1;
        scaleFactor = -1;
        fingerDiff.set(0f, 0f);

        // Previous
        MotionEvent prev = currEvent;
        int pIndex1 = prev.findPointerIndex(activePointerId);
        int pIndex2 = prev.findPointerIndex(secondPointerId);

        // Current
        int cIndex1 = curr.findPointerIndex(activePointerId);
        int cIndex2 = curr.findPointerIndex(secondPointerId);

        if (pIndex1 < 0 ||
                pIndex2 < 0 ||
                cIndex1 < 0 ||
                cIndex2 < 0) {

            // Invalid MotionEvent stream detected.
            invalidMotionEvent = true;
            Log.e(TAG, "Invalid MotionEvent stream detected.", new Throwable());
            // inProgress is not cleared here. Later events are dropped by the invalid flag until
            // the next ACTION_DOWN.
            if (inProgress) {
                listener.onScaleEnd(view, this);
            }

            return;
        }

        final float pX1 = prev.getX(pIndex1);
        final float pY1 = prev.getY(pIndex1);
        final float pX2 = prev.getX(pIndex2);
        final float pY2 = prev.getY(pIndex2);
        final float cX1 = curr.getX(cIndex1);
        final float cY1 = curr.getY(cIndex1);
        final float cX2 = curr.getX(cIndex2);
        final float cY2 = curr.getY(cIndex2);
        // Vector from the primary to the second finger. For fingers at (100, 200) and (300, 600)
        // this gives diff (200, 400) and focus (200, 400).
        final float cDiffX = cX2 - cX1;
        final float cDiffY = cY2 - cY1;
        fingerDiff.set(cDiffX, cDiffY);

        // Vectors from the primary to the secondary finger in the previous
        // and in the current event
        prevFingerDiffX = pX2 - pX1;
        prevFingerDiffY = pY2 - pY1;
        currFingerDiffX = cDiffX;
        currFingerDiffY = cDiffY;

        // Focus point is the middle between the two fingers
        focusX = cX1 + cDiffX * 0.5f;
        focusY = cY1 + cDiffY * 0.5f;

        // Measured from the reference event, so it keeps growing across moves unless onScale
        // returns true.
        timeDelta = curr.getEventTime() - prev.getEventTime();

        // Summed over the two tracked pointers only; other pointers do not count.
        currPressure = curr.getPressure(cIndex1) + curr.getPressure(cIndex2);
        prevPressure = prev.getPressure(pIndex1) + prev.getPressure(pIndex2);
    }

    private float getPrevSpan() {
        if (prevSpan == -1) {
            float diffX = prevFingerDiffX;
            float diffY = prevFingerDiffY;
            prevSpan = (float) Math.sqrt(diffX * diffX + diffY * diffY);
        }
        return prevSpan;
    }

    /**
     * Valid only after updateStateByEvent and before the next resetTouch, because prevEvent is
     * null otherwise.
     */
    public long getEventTime() {
        return prevEvent.getEventTime();
    }

    public float getFocusX() {
        return focusX;
    }

    public float getFocusY() {
        return focusY;
    }

    /**
     * Example: current span 150 and previous span 100 give 1.5. A previous span of 0 gives
     * Infinity, or NaN when both spans are 0.
     */
    public float getScaleFactor() {
        if (scaleFactor == -1) {
            scaleFactor = getCurrSpan() / getPrevSpan();
        }
        return scaleFactor;
    }

    public long getTimeDelta() {
        return timeDelta;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    /**
     * Returns false only while the stream is flagged invalid. ACTION_DOWN always resets state
     * first, so a new touch sequence starts clean.
     */
    public boolean onTouchEvent(View view, MotionEvent event) {
        final int action = event.getActionMasked();

        if (action == MotionEvent.ACTION_DOWN) {
            resetTouch();
        }

        if (invalidMotionEvent) return false;

        if (!inProgress) {
            // No gesture yet: track the first finger on ACTION_DOWN and
            // start a gesture once a second finger comes down.
            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    activePointerId = event.getPointerId(0);
                    primaryIsFirst = true;
                    break;
                }
                case MotionEvent.ACTION_POINTER_DOWN: {
                    // The new event becomes the reference; the old copy is recycled so it is not
                    // left out of the pool.
                    if (currEvent != null) currEvent.recycle();
                    currEvent = MotionEvent.obtain(event);
                    timeDelta = 0;
                    // We have received two or more pointers.

                    int index1 = event.getActionIndex();
                    int index2;
                    index2 = event.findPointerIndex(activePointerId);
                    secondPointerId = event.getPointerId(index1);

                    // An ACTION_POINTER_DOWN carries at least two pointers, so another index is
                    // available for the primary.
                    if (index2 < 0 || index1 == index2) {
                        // The primary pointer is gone or is the one just added,
                        // so pick another pointer as primary
                        activePointerId = event.getPointerId(
                                findNewPointerIndex(event, secondPointerId, -1));
                    }

                    primaryIsFirst = false;

                    // Here prev and curr are the same event, so the scale factor is 1 and
                    // timeDelta is 0. If onScaleBegin returns false, the gesture is not started
                    // and the next ACTION_POINTER_DOWN tries again.
                    updateStateByEvent(view, event);

                    // We have a new multi-finger gesture
                    inProgress = listener.onScaleBegin(view, this);
                    break;
                }
                case MotionEvent.ACTION_UP:
                    resetTouch();
                    break;
                default:
                    break;
            }
        } else
            switch (action) {
                // If onScale returns true, this event becomes the reference and the factor is
                // incremental. For spans 100, 120, 150 that gives 1.2 then 1.25; returning false
                // gives 1.2 then 1.5.
                case MotionEvent.ACTION_MOVE:
                    updateStateByEvent(view, event);
                    // Check if the total pressure is above a threshold
                    if (currPressure / prevPressure > SCALE_THRESHOLD) {
                        final boolean updatePrevious =
                                listener.onScale(view, this);

                        if (updatePrevious) {
                            currEvent.recycle();
                            currEvent = MotionEvent.obtain(event);
                        }
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP: {
                    final int pointerCount = event.getPointerCount();
                    final int actionIndex = event.getActionIndex();
                    final int actionId = event.getPointerId(actionIndex);

                    boolean gestureEnded = false;
                    // The count still includes the lifting pointer, so 2 means only one finger
                    // will remain.
                    if (pointerCount > 2) {
                        if (actionId == activePointerId) {
                            final int newIndex = findNewPointerIndex(event,
                                    secondPointerId, actionIndex);
                            if (newIndex >= 0) {
                                listener.onScaleEnd(view, this);
                                activePointerId = event.getPointerId(newIndex);
                                primaryIsFirst = true;
                                if (currEvent != null) currEvent.recycle();
                                currEvent = MotionEvent.obtain(event);
                                updateStateByEvent(view, event);
                                inProgress = listener.onScaleBegin(view, this);
                            } else {
                                gestureEnded = true;
                            }
                        } else
                            if (actionId == secondPointerId) {
                                final int newIndex = findNewPointerIndex(event,
                                        activePointerId, actionIndex);
                                if (newIndex >= 0) {
                                    listener.onScaleEnd(view, this);
                                    secondPointerId = event.getPointerId(newIndex);
                                    primaryIsFirst = false;
                                    if (currEvent != null) currEvent.recycle();
                                    currEvent = MotionEvent.obtain(event);
                                    updateStateByEvent(view, event);
                                    inProgress = listener.onScaleBegin(view, this);
                                } else {
                                    gestureEnded = true;
                                }
                            }
                        // Runs even when an untracked pointer lifts, so the lifting event always
                        // becomes the new reference.
                        currEvent.recycle();
                        currEvent = MotionEvent.obtain(event);
                        updateStateByEvent(view, event);
                    } else {
                        // Only two pointers, so one of them is going up
                        gestureEnded = true;
                    }

                    // One finger of the gesture is gone: end it and keep
                    // tracking the remaining finger
                    if (gestureEnded) {
                        // The lifting event still holds both tracked pointers, so this update
                        // succeeds before the gesture ends.
                        updateStateByEvent(view, event);
                        // Get the ID of the remaining index
                        final int activeId = (actionId == activePointerId) ? secondPointerId
                                : activePointerId;
                        final int index = event.findPointerIndex(activeId);

                        // Set focus point to that of the remaining finger
                        focusX = event.getX(index);
                        focusY = event.getY(index);

                        // end current gesture
                        listener.onScaleEnd(view, this);
                        // resetTouch clears activePointerId, so the remaining id must be assigned
                        // after it. A later ACTION_POINTER_DOWN then pairs that finger with the
                        // new one.
                        resetTouch();

                        // start a new gesture
                        activePointerId = activeId;
                        primaryIsFirst = true;
                    }
                    break;
                }
                // A new finger ends the current gesture and starts another, pairing the new finger
                // with one old finger. primaryIsFirst picks which old finger is kept.
                case MotionEvent.ACTION_POINTER_DOWN: {
                    listener.onScaleEnd(view, this);

                    // Switch to this secondary and newly found finger
                    final int actionIndex = event.getActionIndex();
                    // Saved before resetTouch because it clears both ids.
                    final int oldPrimaryId = activePointerId;
                    final int oldSecondId = secondPointerId;
                    resetTouch();
                    currEvent = MotionEvent.obtain(event);

                    // Decides the active primaryId pointer to be processed
                    activePointerId = primaryIsFirst ? oldPrimaryId : oldSecondId;

                    // Maintain the order
                    primaryIsFirst = false;
                    secondPointerId = event.getPointerId(actionIndex);

                    final int index = event.findPointerIndex(activePointerId);
                    if (index < 0 || activePointerId == secondPointerId) {
                        // The primary pointer is gone or equals the new one,
                        // so pick another pointer as primary
                        activePointerId = event.getPointerId(
                                findNewPointerIndex(event, secondPointerId, -1));
                    }

                    updateStateByEvent(view, event);

                    inProgress = listener.onScaleBegin(view, this);
                    break;
                }
                // Resets without calling onScaleEnd. Only ACTION_CANCEL, ACTION_POINTER_UP and
                // ACTION_POINTER_DOWN notify the listener of the end here.
                case MotionEvent.ACTION_UP:
                    resetTouch();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    listener.onScaleEnd(view, this);
                    resetTouch();
                    break;
            }
        return true;
    }

    /**
     * The same instance is returned every time and is overwritten on each update, so copy it to
     * keep a value.
     */
    public Vector2D getFingerDiff() {
        return fingerDiff;
    }

    public float getCurrFingerDiffX() {
        return currFingerDiffX;
    }

    public float getPrevFingerDiffX() {
        return prevFingerDiffX;
    }

    public float getCurrFingerDiffY() {
        return currFingerDiffY;
    }

    public float getPrevFingerDiffY() {
        return prevFingerDiffY;
    }
}
