package com.dalveren.sz.loguploader;

import android.os.Handler;
import android.os.Looper;

import com.dalveren.shopeexlog.config.XLogHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs the uploader's work: background tasks one at a time on a worker thread, callbacks on the
 * main thread. A failing task is logged and does not stop the worker.
 */
public class TaskManager2 {

    private static final String TAG = "TaskManager2";
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static Future<?> submit(Runnable runnable) {
        return WORKER.submit(new RunTaskCallable(runnable));
    }

    public static void runTask(Runnable runnable) {
        try {
            runnable.run();
        } catch (Throwable t) {
            XLogHelper.error(TAG, "runTask error", t);
        }
    }

    /**
     * Runs the task now, unless this is the main thread: then it moves to the worker.
     */
    public static void runTaskOnThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            WORKER.submit(new RunTaskOnThreadCallable(runnable));
        } else {
            runTask(runnable);
        }
    }
}
