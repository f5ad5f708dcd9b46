package com.dalveren.sdk.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread scheduling.
 */
public final class ThreadUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    /**
     * Runs the task on the main thread after the delay.
     */
    public static void runDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }
}
