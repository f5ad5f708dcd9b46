// Stand-in for React Native (react-android): com.facebook.react.views.scroll.OnScrollDispatchHelper.
package com.facebook.react.views.scroll;

import android.os.SystemClock;

/**
 * Tells whether a scroll position change should be sent, and the fling velocity it shows.
 */
public class OnScrollDispatchHelper {

    private static final int MIN_EVENT_SEPARATION_MS = 10;

    private int mPrevX = Integer.MIN_VALUE;
    private int mPrevY = Integer.MIN_VALUE;
    private float mXFlingVelocity = 0;
    private float mYFlingVelocity = 0;
    private long mLastScrollEventTimeMs = -(MIN_EVENT_SEPARATION_MS + 1);

    /** True when the position changed and enough time passed since the last sent change. */
    public boolean onScrollChanged(int x, int y) {
        long eventTime = SystemClock.uptimeMillis();
        boolean shouldDispatch = eventTime - mLastScrollEventTimeMs > MIN_EVENT_SEPARATION_MS
            || mPrevX != x || mPrevY != y;
        if (eventTime - mLastScrollEventTimeMs != 0) {
            mXFlingVelocity = (float) (x - mPrevX) / (eventTime - mLastScrollEventTimeMs);
            mYFlingVelocity = (float) (y - mPrevY) / (eventTime - mLastScrollEventTimeMs);
        }
        mLastScrollEventTimeMs = eventTime;
        mPrevX = x;
        mPrevY = y;
        return shouldDispatch;
    }

    public float getXFlingVelocity() {
        return mXFlingVelocity;
    }

    public float getYFlingVelocity() {
        return mYFlingVelocity;
    }
}
