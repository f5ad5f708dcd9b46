/*
 * Implements a draggable overlay view that moves itself inside its parent and reports each move to
 * a listener. Touch events go from onTouchEvent into a GestureDetectorCompat. onDown records the
 * grab point and the screen-to-parent offset, and onScroll uses them to place the view, clamped to
 * the parent size held in info. reportPosition then sends the view's centre. The listener is
 * optional, because getGestureListener substitutes an empty one. setInfo must be called before the
 * first drag, because onScroll reads the parent size from info.
 */
package com.dalveren.sz.mediasdk.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.core.view.GestureDetectorCompat;

import java.util.UUID;

/**
 * Draggable overlay item. Every constructor assigns viewId and gestureDetector through the
 * three-argument constructor.
 */
public class SSZItemView extends RelativeLayout {

    /**
     * Random UUID assigned once at construction, separate from the tag carried by info.
     */
    private String viewId;
    public GestureDetectorCompat gestureDetector;
    public boolean selfCreated;
    /**
     * When true, onTouchEvent skips the gesture detector and onTouchUp, so the view cannot be
     * dragged or tapped through them.
     */
    public boolean touchDisabled;
    public GestureListener gestureListener;

    public ItemInfo info;

    /**
     * Grab point inside the view, captured by onDown.
     */
    public float touchX, touchY;
    /**
     * Screen position of the parent's origin, captured by onDown, so onScroll can turn raw screen
     * coordinates into parent coordinates.
     */
    public float offsetX, offsetY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Keep the parent from intercepting drags on this item
        this.getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    public SSZItemView(Context context) {
        this(context, null);
    }

    public SSZItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * When no listener is set, each call returns a new no-op listener, so callers can notify
     * without null checks.
     */
    public GestureListener getGestureListener() {
        return gestureListener == null ? new GestureListener() {
            @Override
            public void onPositionChanged(String tag, float x, float y) {

            }

            @Override
            public void onTransformChanged(String tag, float pivotX, float pivotY, boolean transX, float scale, float rotation) {

            }

            @Override
            public void onInfoChanged(ItemInfo info) {

            }

            @Override
            public void onItemMoved() {

            }

            @Override
            public void onTap() {

            }

            @Override
            public void onTouchDown() {

            }

            @Override
            public void onTouchUp() {

            }

        } : gestureListener;
    }

    public SSZItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.viewId = UUID.randomUUID().toString();
        gestureDetector = new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent downEvent, MotionEvent currentEvent, float distanceX, float distanceY) {
                // Raw position minus the grab point and the parent offset gives the new left edge,
                // e.g. rawX 500, touchX 40 and offsetX 100 give x 360.
                float moveX = currentEvent.getRawX() - touchX - offsetX;
                float moveY = currentEvent.getRawY() - touchY - offsetY;

                float targetX;
                float targetY;
                // Largest left or top coordinate that keeps the view inside; e.g. a 1080-wide
                // parent and a 200-wide view allow x from 0 to 880.
                float maxWidth = info.getParentWidth() - getMeasuredWidth();
                float maxHeight = info.getParentHeight() - getMeasuredHeight();

                // Keep the item inside its parent's bounds
                if (moveX < 0) {
                    targetX = 0;
                } else if (moveX > maxWidth) {
                    targetX = maxWidth;
                } else {
                    targetX = moveX;
                }

                if (moveY < 0) {
                    targetY = 0;
                } else if (moveY > maxHeight) {
                    targetY = maxHeight;
                } else {
                    targetY = moveY;
                }

                setX(targetX);
                setY(targetY);
                getGestureListener().onItemMoved();
                reportPosition();

                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                getGestureListener().onTap();
                reportPosition();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                super.onLongPress(e);
            }

            @Override
            public boolean onDown(MotionEvent e) {
                getGestureListener().onTouchDown();
                touchX = e.getX();
                touchY = e.getY();
                // Raw position minus the local touch minus the view's X, e.g. rawX 500, x 40 and
                // getX 360 give 100.
                offsetX = e.getRawX() - e.getX() - getX();
                offsetY = e.getRawY() - e.getY() - getY();
                // Returning true claims the gesture, so the scroll and tap callbacks follow.
                return true;
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchDisabled) {
            return super.onTouchEvent(event);
        }
        // onTouchUp is sent before the detector sees ACTION_UP, so it comes before any onTap from
        // the same release.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            getGestureListener().onTouchUp();
        }
        return gestureDetector.onTouchEvent(event);
    }

    public void setInfo(ItemInfo info) {
        this.info = info;
    }

    public String getViewId() {
        return viewId;
    }

    public String getViewTag() {
        return info == null ? null : info.getTag();
    }

    public interface GestureListener {
        void onPositionChanged(String tag, float x, float y);

        void onTransformChanged(String tag, float pivotX, float pivotY, boolean transX, float scale, float rotation);

        void onInfoChanged(ItemInfo info);

        void onItemMoved();

        void onTap();

        void onTouchDown();

        void onTouchUp();
    }

    public void setGestureListener(GestureListener gestureListener) {
        this.gestureListener = gestureListener;
    }

    public void setSelfCreated(boolean selfCreated) {
        this.selfCreated = selfCreated;
    }

    public void setmTouchDisable(boolean b) {
        this.touchDisabled = b;
    }

    /**
     * Reports the centre, not the top-left corner, in parent coordinates, with the tag from info,
     * or null when info is unset.
     */
    public void reportPosition() {
        float x = getX() + (float) getMeasuredWidth() / 2;
        float y = getY() + (float) getMeasuredHeight() / 2;
        getGestureListener().onPositionChanged(getViewTag(), x, y);
    }

    public ItemInfo getmInfo() {
        return info;
    }
}
