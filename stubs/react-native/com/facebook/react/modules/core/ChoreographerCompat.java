// Stand-in for React Native (react-android): com.facebook.react.modules.core.ChoreographerCompat.
package com.facebook.react.modules.core;

import android.view.Choreographer;

/**
 * Frame callbacks over Android's Choreographer.
 */
public class ChoreographerCompat {

    /**
     * Called on a frame with its time in nanoseconds.
     */
    public abstract static class FrameCallback {
        private Choreographer.FrameCallback mFrameCallback;

        public abstract void doFrame(long frameTimeNanos);

        Choreographer.FrameCallback getFrameCallback() {
            if (mFrameCallback == null) {
                mFrameCallback = this::doFrame;
            }
            return mFrameCallback;
        }
    }
}
