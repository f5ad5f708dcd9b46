package com.dalveren.bke.lib.toolkit.executor;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class BkeThreadFactory implements ThreadFactory {

    private static final String TAG = BkeThreadFactory.class.getSimpleName();
    private final AtomicInteger threadCounter = new AtomicInteger(0);
    private final String namePrefix;
    private final int priority;
    private final boolean daemon;

    /**
     * Construct a {@link ThreadFactory} with the development thread pool name format [bke-<em>prefix</em>-<em>threadCounterId</em>]
     *
     * @param prefix thread pool name.
     */
    public BkeThreadFactory(String prefix) {
        this(prefix, Thread.NORM_PRIORITY);
    }

    /**
     * Construct a {@link ThreadFactory} with the development thread pool name format [bke-<em>prefix</em>-<em>threadCounterId</em>]
     *
     * @param prefix   thread pool name.
     * @param priority priority of thread pool.
     */
    public BkeThreadFactory(String prefix, int priority) {
        this(prefix, priority, false);
    }

    /**
     * Construct a {@link ThreadFactory} with the development thread pool name format [bke-<em>prefix</em>-<em>threadCounterId</em>]
     *
     * @param prefix   thread pool name.
     * @param priority priority of thread pool.
     */
    public BkeThreadFactory(String prefix, int priority, boolean isDaemon) {
        this.namePrefix = "bke-" + prefix + "-";
        this.priority = priority;
        this.daemon = isDaemon;
    }

    @Override
    public Thread newThread(@NonNull Runnable r) {
        // Names run bke-<prefix>-0, -1, ... per factory instance; e.g. prefix "io" gives bke-io-0.
        Thread thread = new Thread(r, namePrefix + threadCounter.getAndIncrement()) {
            @Override
            public void run() {
                // Any throwable from the runnable is logged and swallowed here, so the thread ends
                // normally.
                try {
                    super.run();
                } catch (Throwable e) {
                    AdapterCore.getLogHandler().e(TAG, "Request threw uncaught throwable ", e);
                }
            }
        };
        thread.setDaemon(daemon);
        // Only reached by throwables escaping the catch in run(), such as one raised while
        // logging.
        thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                AdapterCore.getLogHandler().e(TAG, "uncaughtException ", e);
            }
        });
        // Must be within Thread.MIN_PRIORITY..MAX_PRIORITY. Unlike PriorityRunnable, this value is
        // not clamped, and setPriority throws otherwise.
        thread.setPriority(priority);
        return thread;
    }
}
