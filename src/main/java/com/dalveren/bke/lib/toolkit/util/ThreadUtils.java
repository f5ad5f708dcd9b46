package com.dalveren.bke.lib.toolkit.util;

import android.os.Handler;

import com.dalveren.bke.lib.toolkit.executor.BkeTask;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;

/**
 * The call forms of the app's thread helpers, on AppThreads's main handler and CPU pool.
 */
public final class ThreadUtils {

    private ThreadUtils() {
    }

    /**
     * A background task: doInBackground runs on the pool, and onSuccess or onFail on the main
     * thread.
     */
    public abstract static class Task<T> extends BkeTask<T> {
        public static final String TAG = "ThreadUtils.Task";

        public abstract void onCancel();

        public abstract void onFail(Throwable t);

        @Override
        public void onError(Throwable error) {
            onFail(error);
        }
    }

    public static void execute(Runnable runnable) {
        AppThreads.executeCpu(runnable);
    }

    public static void executeAsync(Runnable runnable) {
        AppThreads.executeCpu(runnable);
    }

    public static void runOnUiThread(Runnable runnable) {
        AppThreads.runOnMainThread(runnable);
    }

    public static void runOnUi(Runnable runnable) {
        AppThreads.runOnMainThread(runnable);
    }

    public static void runOnMainThread(Runnable runnable) {
        AppThreads.runOnMainThread(runnable);
    }

    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        AppThreads.postMainDelayed(runnable, delayMillis);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        AppThreads.postMainDelayed(runnable, delayMillis);
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        AppThreads.postMainDelayed(runnable, delayMillis);
    }

    public static boolean isMainThread() {
        return AppThreads.isMainThread();
    }

    public static Handler getMainHandler() {
        return AppThreads.getMainHandler();
    }
}
