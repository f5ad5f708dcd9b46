package com.dalveren.sz.mediasdk.mediautils.utils;

import android.util.Log;

/**
 * Runs a task and logs what it throws, so a failing UI task doesn't end the app.
 */
public class SafeRunnableWrapper implements Runnable {
    private static final String TAG = "SafeRunnableWrapper";
    private final Runnable runnable;

    public SafeRunnableWrapper(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        if (runnable == null) {
            return;
        }
        try {
            runnable.run();
        } catch (RuntimeException e) {
            Log.e(TAG, "task failed", e);
        }
    }
}
