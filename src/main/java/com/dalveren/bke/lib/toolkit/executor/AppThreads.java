/*
 * Static access to the app's threads: the main-thread Handler, two HandlerThreads (light worker
 * and log printer) started once in the static initializer, and executor pools created per
 * BkeThreadPoolExecutor type on first request. The run/post helpers run a task inline when the
 * caller is already on the target looper, ahead of anything queued there, and otherwise post it.
 * The delayed variants always post. Pools are cached in executorMap and reused for the life of the
 * process.
 */
package com.dalveren.bke.lib.toolkit.executor;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public class AppThreads {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static final Looper workerLooper;
    private static final Handler workerHandler;

    private static final Looper logLooper;
    private static final Handler logHandler;

    private static final Map<Integer, ExecutorService> executorMap;

    static {
        final HandlerThread workerThread = new HandlerThread("bke-light-worker-thread");
        workerThread.start();
        workerLooper = workerThread.getLooper();
        workerHandler = new Handler(workerLooper);
        final HandlerThread logThread = new HandlerThread("bke-log-print-thread");

        logThread.start();
        logLooper = logThread.getLooper();
        logHandler = new Handler(logLooper);
        executorMap = new HashMap<>();
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    @NonNull
    private static ExecutorService getExecutor(int type) {
        final Map<Integer, ExecutorService> map = executorMap;
        // Locking the map makes check-then-create atomic, so two threads asking for the same type
        // share one pool instead of creating two.
        synchronized (map) {
            ExecutorService service = map.get(type);
            if (service == null) {
                service = BkeThreadPoolExecutor.create(type);
                map.put(type, service);
            }

            return service;
        }
    }

    public static ScheduledExecutorService getScheduledExecutor() {
        // 2 is TYPE_SCHEDULED, for which create returns a ScheduledThreadPoolExecutor, so the cast
        // holds.
        return ((ScheduledExecutorService) getExecutor(2));
    }

    public static void postWorkerDelayed(final Runnable runnable, long delayMillis) {
        workerHandler.postDelayed(runnable, delayMillis);
    }

    public static void postLog(final Runnable runnable) {
        // Same inline-or-post rule as runOnMainThread, applied to the log thread.
        if (Looper.myLooper() == logLooper) {
            runnable.run();
        } else {
            logHandler.post(runnable);
        }
    }

    public static void runOnMainThread(final Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static void postMainDelayed(final Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * Execute on the CPU thread pool
     *
     * @param runnable runnable
     */
    public static void executeCpu(final Runnable runnable) {
        getCpuExecutor().execute(runnable);
    }

    /**
     * Execute on the IO thread pool
     *
     * @param runnable runnable
     */
    public static void executeIo(final Runnable runnable) {
        getIoExecutor().execute(runnable);
    }

    @NonNull
    public static ExecutorService getCpuExecutor() {
        return getExecutor(BkeThreadPoolExecutor.TYPE_CPU);
    }

    @NonNull
    public static ExecutorService getIoExecutor() {
        return getExecutor(BkeThreadPoolExecutor.TYPE_IO);
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * A call made from the worker thread itself runs immediately instead of queuing behind pending
     * messages.
     */
    public static void runOnWorkerThread(final Runnable runnable) {
        if (Looper.myLooper() == workerLooper) {
            runnable.run();
        } else {
            workerHandler.post(runnable);
        }
    }

    public static Looper getWorkerLooper() {
        return workerLooper;
    }
}
