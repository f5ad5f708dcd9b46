/*
 * Creates pool threads named after the pool type plus a running index held in the inherited
 * AtomicInteger value, sets each thread's priority, and installs the shared CrashHandler as its
 * uncaught-exception handler.
 */
package com.dalveren.threadpool;

import android.util.Log;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class ApcThreadFactory extends AtomicInteger implements ThreadFactory {
    private int priority;
    private ThreadPoolType type;
    public static final String TAG = ApcThreadFactory.class.getSimpleName();

    public ApcThreadFactory(int priority, ThreadPoolType type) {
        this.priority = priority;
        this.type = type;
    }

    @Override
    public Thread newThread(Runnable r) {
        // getAndIncrement yields 0, 1, 2 and so on, so the first CPU thread is named
        // CPU-pool-index-0.
        Thread thread = new Thread(r, type.name() + "-pool-" + "index-" + getAndIncrement()) {
            @Override
            public void run() {
                try {
                    super.run();
                } catch (Throwable throwable) {
                    Log.e(TAG, "runnable throws throwable while running", throwable);
                }
            }
        };
        thread.setPriority(priority);
        thread.setUncaughtExceptionHandler(CrashHandler.getInstance());

        return thread;
    }
}
