package com.dalveren.shpssdk.core;

import android.os.Handler;
import android.os.HandlerThread;

import com.dalveren.shpssdk.threading.ExecutorManager;

/**
 * Runs SDK tasks in the background: now on the SDK executor, or later from a timer thread.
 */
public final class TaskScheduler {

    private static Handler delayHandler;

    private TaskScheduler() {
    }

    /**
     * Returns false when the task is null or the executor refuses it.
     */
    public static boolean post(Runnable task) {
        if (task == null) {
            return false;
        }
        try {
            ExecutorManager.getInstance().getExecutor().execute(task);
            return true;
        } catch (Throwable t) {
            SdkLog.logWarnTrace(t);
            return false;
        }
    }

    public static synchronized boolean postDelayed(final Runnable task, long delayMillis) {
        if (task == null) {
            return false;
        }
        if (delayHandler == null) {
            HandlerThread thread = new HandlerThread(TaskScheduler.class.getSimpleName());
            thread.start();
            delayHandler = new Handler(thread.getLooper());
        }
        return delayHandler.postDelayed(() -> post(task), delayMillis);
    }
}
