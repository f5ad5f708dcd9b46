/*
 * A RelativeLayout the user can drag inside its parent, driven by a GestureDetectorCompat. On
 * press it records the touch point and the gap between screen and parent coordinates; each scroll
 * turns the finger's screen position back into a view position, clamps it to the parent size taken
 * from info, moves the view, and reports the move and the new center. Only the three-argument
 * constructor sets viewId and builds the detector; views made through the other two keep both
 * null, so onTouchEvent hands events to RelativeLayout. Callbacks go to the GestureListener, or to
 * a no-op one when none is set.
 */
package com.dalveren.sz.mediasdk.ui.view.edit.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.view.GestureDetectorCompat;

import java.util.UUID;

public class BaseItemView extends RelativeLayout {

    private String viewId;
    public boolean selfCreated;
    /**
     * When true, onTouchEvent skips the detector and uses plain RelativeLayout handling.
     */
    public boolean touchDisabled;

    public GestureListener gestureListener;
    /**
     * onScroll reads the parent width and height from it for clamping, and getViewTag reads its
     * tag.
     */
    public BaseItemInfo info;

    @Nullable
    public GestureDetectorCompat gestureDetector;

    /**
     * downX and downY are the touch point inside the view at press; offsetX and offsetY are the
     * screen position of the parent's coordinate origin. Example: view at x 50 in a parent whose
     * screen left is 100, touch 10 px into the view: rawX 160, so offsetX = (160 - 10) - 50 = 100.
     */
    public float downX;
    public float downY;
    public float offsetX;
    public float offsetY;

    public BaseItemView(Context context) {
        super(context);
    }

    public BaseItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A fresh random UUID per view, set only by this constructor.
        viewId = UUID.randomUUID().toString();
        GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true makes onTouchEvent return true on ACTION_DOWN, so the view keeps
                // receiving the rest of the gesture.
                getGestureListener().onDown();
                downX = e.getX();
                downY = e.getY();
                offsetX = (e.getRawX() - e.getX()) - getX();
                offsetY = (e.getRawY() - e.getY()) - getY();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                super.onLongPress(e);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Continuing the example, a finger at rawX 200 gives newX = 200 - 10 - 100 = 90,
                // so the touched point stays under the finger.
                float newX = e2.getRawX() - downX - offsetX;
                float newY = e2.getRawY() - downY - offsetY;
                // If the view is wider than the parent, maxX is negative; the newX < 0 branch is
                // tested first, so the view is pinned to 0.
                float maxX = info.getParentWidth() - getMeasuredWidth();
                float maxY = info.getParentHeight() - getMeasuredHeight();
                if (newX < 0) {
                    newX = 0;
                } else if (newX > maxX) {
                    newX = maxX;
                }
                if (newY < 0) {
                    newY = 0;
                } else if (newY > maxY) {
                    newY = maxY;
                }
                setX(newX);
                setY(newY);
                getGestureListener().onMove();
                notifyCenterChanged();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                getGestureListener().onTap();
                notifyCenterChanged();
                return true;
            }
        };

        // This call runs inside the constructor, so a subclass override runs before the subclass's
        // own fields are set.
        if (!isGestureDisabled()) {
            this.gestureDetector = new GestureDetectorCompat(context, gestureListener);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // By default every touch asks the parents not to intercept, so a scrolling ancestor cannot
        // take over a drag; a subclass can return false from requiresParentTouchLock to allow it.
        if (requiresParentTouchLock()) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        if (touchDisabled || gestureDetector == null) {
            return super.onTouchEvent(event);
        }
        // onTouchUp is sent before the detector sees the up event, so it fires before
        // onSingleTapUp's onTap.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            getGestureListener().onTouchUp();
        }
        return gestureDetector.onTouchEvent(event);
    }

    public boolean requiresParentTouchLock() {
        return true;
    }

    public boolean isGestureDisabled() {
        return false;
    }

    public String getViewId() {
        return viewId;
    }

    /**
     * Null when no info has been set.
     */
    public String getViewTag() {
        return info == null ? null : info.getTag();
    }

    public BaseItemInfo getmInfo() {
        return info;
    }

    public void setmTouchDisable(boolean touchDisable) {
        this.touchDisabled = touchDisable;
    }

    public void setSelfCreated(boolean isSelfCreated) {
        this.selfCreated = isSelfCreated;
    }

    public void setInfo(BaseItemInfo info) {
        this.info = info;
    }

    /**
     * Empty hook; setInfo does not call it.
     */
    public void onInfoBound(BaseItemInfo info) {

    }

    public void setGestureListener(GestureListener gestureListener) {
        this.gestureListener = gestureListener;
    }

    /**
     * When no listener is set, each call returns a new no-op listener, so events are dropped.
     */
    public GestureListener getGestureListener() {
        return gestureListener == null ? new GestureListener() {

            @Override
            public void onTouchUp() {
            }

            @Override
            public void onMove() {

            }

            @Override
            public void onTap() {

            }

            @Override
            public void onDown() {

            }

            @Override
            public void onViewChanged(String id, float centerX, float centerY, boolean isSelfCreate, float scale, float degrees) {

            }

            @Override
            public void onInfoChanged(BaseItemInfo info) {

            }

            @Override
            public void onPositionChanged(String id, float centerX, float centerY) {

            }
        }
                : gestureListener;
    }

    /**
     * Reports the center in parent coordinates. Example: x 90 and measured width 40 give a center
     * x of 110.
     */
    public void notifyCenterChanged() {
        float x = getX() + getMeasuredWidth() / 2f;
        float y = getY() + getMeasuredHeight() / 2f;
        getGestureListener().onPositionChanged(getViewTag(), x, y);
    }

    public boolean isSelfCreated() {
        return selfCreated;
    }

    /**
     * This class itself calls only onTouchUp, onMove, onTap, onDown and onPositionChanged;
     * onViewChanged and onInfoChanged are left to other callers.
     */
    public interface GestureListener {
        void onTouchUp();

        void onMove();

        void onTap();

        void onDown();

        void onViewChanged(String viewId, float centerX, float centerY, boolean isSelfCreate, float scale, float degrees);

        void onInfoChanged(BaseItemInfo info);

        void onPositionChanged(String viewId, float centerX, float centerY);
    }
}
