// Stand-in for React Native (react-android): com.facebook.react.uimanager.events.Event.
package com.facebook.react.uimanager.events;

import android.os.SystemClock;

import com.facebook.react.bridge.WritableMap;

/**
 * An event of a view (by its tag) to send to JavaScript.
 */
public abstract class Event<T extends Event> {

    private static int sUniqueID = 0;

    private boolean mInitialized;
    private int mViewTag;
    private long mTimestampMs;
    private final int mUniqueID = sUniqueID++;

    protected Event() {
    }

    protected Event(int viewTag) {
        init(viewTag);
    }

    protected void init(int viewTag) {
        mViewTag = viewTag;
        mTimestampMs = SystemClock.uptimeMillis();
        mInitialized = true;
    }

    public final int getViewTag() {
        return mViewTag;
    }

    public final long getTimestampMs() {
        return mTimestampMs;
    }

    public int getUniqueID() {
        return mUniqueID;
    }

    public boolean canCoalesce() {
        return true;
    }

    @SuppressWarnings("unchecked")
    public T coalesce(T otherEvent) {
        return getTimestampMs() >= otherEvent.getTimestampMs() ? (T) this : otherEvent;
    }

    public short getCoalescingKey() {
        return 0;
    }

    boolean isInitialized() {
        return mInitialized;
    }

    final void dispose() {
        mInitialized = false;
        onDispose();
    }

    public void onDispose() {
    }

    public abstract String getEventName();

    protected WritableMap getEventData() {
        return null;
    }

    public void dispatch(RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), getEventData());
    }
}
