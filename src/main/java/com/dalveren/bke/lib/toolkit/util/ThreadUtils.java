package com.dalveren.bke.lib.toolkit.util;

import android.os.Handler;

import com.dalveren.bke.lib.toolkit.executor.BkeTask;
import com.dalveren.bke.lib.toolkit.executor.ThreadUtils2;

/**
 * The call forms of the app's thread helpers, on ThreadUtils2's main handler and CPU pool.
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
        ThreadUtils2.executeCpu(runnable);
    }

    public static void executeAsync(Runnable runnable) {
        ThreadUtils2.executeCpu(runnable);
    }

    public static void runOnUiThread(Runnable runnable) {
        ThreadUtils2.runOnMainThread(runnable);
    }

    public static void runOnUi(Runnable runnable) {
        ThreadUtils2.runOnMainThread(runnable);
    }

    public static void runOnMainThread(Runnable runnable) {
        ThreadUtils2.runOnMainThread(runnable);
    }

    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        ThreadUtils2.postMainDelayed(runnable, delayMillis);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        ThreadUtils2.postMainDelayed(runnable, delayMillis);
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        ThreadUtils2.postMainDelayed(runnable, delayMillis);
    }

    public static boolean isMainThread() {
        return ThreadUtils2.isMainThread();
    }

    public static Handler getMainHandler() {
        return ThreadUtils2.getMainHandler();
    }
}
