// Stand-in for overscroll-decor (me.everything:overscroll-decor-android), not served: a small
// bounce effect with the library's entry point and states.
package me.everything.android.ui.overscroll;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds an over-scroll bounce to a RecyclerView: dragging past either end moves the list by half
 * the drag, and releasing springs it back.
 */
public class OverScrollDecoratorHelper {
    public static final int ORIENTATION_VERTICAL = 0;
    public static final int ORIENTATION_HORIZONTAL = 1;

    public static IOverScrollDecor setUpOverScroll(RecyclerView recyclerView, int orientation) {
        return new BounceDecor(recyclerView, orientation == ORIENTATION_HORIZONTAL);
    }

    private static final class BounceDecor implements IOverScrollDecor, View.OnTouchListener {
        private static final float DRAG_RATIO = 0.5f;
        private final RecyclerView view;
        private final boolean horizontal;
        private IOverScrollStateListener listener;
        private int state = STATE_IDLE;
        private float lastPosition = Float.NaN;

        @SuppressLint("ClickableViewAccessibility")
        BounceDecor(RecyclerView view, boolean horizontal) {
            this.view = view;
            this.horizontal = horizontal;
            view.setOverScrollMode(View.OVER_SCROLL_NEVER);
            view.setOnTouchListener(this);
        }

        private void setState(int newState) {
            int old = state;
            state = newState;
            if (listener != null && old != newState) {
                listener.onOverScrollStateChange(this, old, newState);
            }
        }

        private float offset() {
            return horizontal ? view.getTranslationX() : view.getTranslationY();
        }

        private void setOffset(float value) {
            if (horizontal) {
                view.setTranslationX(value);
            } else {
                view.setTranslationY(value);
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            float position = horizontal ? event.getX() : event.getY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (Float.isNaN(lastPosition)) {
                        lastPosition = position;
                        return false;
                    }
                    float delta = position - lastPosition;
                    lastPosition = position;
                    boolean atStart = horizontal ? !view.canScrollHorizontally(-1) : !view.canScrollVertically(-1);
                    boolean atEnd = horizontal ? !view.canScrollHorizontally(1) : !view.canScrollVertically(1);
                    float next = offset() + delta * DRAG_RATIO;
                    if ((atStart && next > 0) || (atEnd && next < 0) || offset() != 0) {
                        // Crossing back over the rest position ends the drag there.
                        if (offset() * next < 0) {
                            next = 0;
                        }
                        setOffset(next);
                        setState(next > 0 ? STATE_DRAG_START_SIDE : next < 0 ? STATE_DRAG_END_SIDE : STATE_IDLE);
                        return next != 0;
                    }
                    return false;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    lastPosition = Float.NaN;
                    if (offset() != 0) {
                        setState(STATE_BOUNCE_BACK);
                        (horizontal ? view.animate().translationX(0) : view.animate().translationY(0))
                                .setDuration(200).withEndAction(() -> setState(STATE_IDLE)).start();
                        return true;
                    }
                    return false;
                default:
                    lastPosition = position;
                    return false;
            }
        }

        @Override
        public void setOverScrollStateListener(IOverScrollStateListener listener) {
            this.listener = listener;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void detach() {
            view.setOnTouchListener(null);
            setOffset(0);
        }
    }
}
