// Stand-in for React Native (react-android): com.facebook.react.modules.core.ReactChoreographer.
package com.facebook.react.modules.core;

import android.view.Choreographer;

import com.facebook.react.bridge.UiThreadUtil;

/**
 * Posts frame callbacks, by kind of work, to the main thread's Choreographer.
 */
public class ReactChoreographer {

    /**
     * The kinds of frame work, in the order they run.
     */
    public enum CallbackType {
        PERF_MARKERS(0), DISPATCH_UI(1), NATIVE_ANIMATED_MODULE(2), TIMERS_EVENTS(3), IDLE_EVENT(4);

        private final int mOrder;

        CallbackType(int order) {
            mOrder = order;
        }

        int getOrder() {
            return mOrder;
        }
    }

    private static ReactChoreographer sInstance;

    public static synchronized void initialize() {
        if (sInstance == null) {
            sInstance = new ReactChoreographer();
        }
    }

    public static synchronized ReactChoreographer getInstance() {
        initialize();
        return sInstance;
    }

    public void postFrameCallback(CallbackType type, ChoreographerCompat.FrameCallback frameCallback) {
        UiThreadUtil.runOnUiThread(() -> Choreographer.getInstance().postFrameCallback(frameCallback.getFrameCallback()));
    }

    public void removeFrameCallback(CallbackType type, ChoreographerCompat.FrameCallback frameCallback) {
        UiThreadUtil.runOnUiThread(() -> Choreographer.getInstance().removeFrameCallback(frameCallback.getFrameCallback()));
    }
}
