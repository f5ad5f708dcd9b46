/*
 * Holds process-wide executors and a main-thread Handler, so callers can run work in the
 * background or post it to the UI thread, delayed and cancelable.
 */
package com.dalveren.bke.lib.netdiagnosis.core.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadUtil {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Keeps 9 core threads. Because the queue is unbounded, tasks that arrive while all 9 are busy
     * wait in it.
     */
    private static final ExecutorService workerPool = new ThreadPoolExecutor(9, 50, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    private static final ScheduledExecutorService scheduledPool = Executors.newScheduledThreadPool(1);

    public static ExecutorService getThreadPool() {
        return workerPool;
    }

    /**
     * Builds a new pool on every call; the caller owns it and must shut it down.
     */
    public static ExecutorService createFixedPool(int threadNo) {
        return Executors.newFixedThreadPool(threadNo);
    }

    public static void runOnMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void runOnMainThreadDelayed(Runnable runnable, long delay) {
        mainHandler.postDelayed(runnable, delay);
    }


    /**
     * Cancels only pending posts of this same Runnable instance; a run already in progress is not
     * stopped.
     */
    public static void removeMainTask(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }
}
