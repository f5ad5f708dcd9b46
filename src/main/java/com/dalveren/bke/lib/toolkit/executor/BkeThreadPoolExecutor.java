/*
 * Builds the shared pools by type. IO and CPU are BkeThreadPoolExecutors over an unbounded
 * BkePriorityBlockingQueue, the scheduled type is a plain ScheduledThreadPoolExecutor, and unknown
 * types get a single-thread executor. ThreadPoolExecutor adds threads past the core size only when
 * the queue's offer returns false, which PriorityBlockingQueue does not do. These pools therefore
 * run with their core thread counts.
 */
package com.dalveren.bke.lib.toolkit.executor;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * @Description BKE thread pool implementation.
 */
public class BkeThreadPoolExecutor extends java.util.concurrent.ThreadPoolExecutor {

    private static final String TAG = BkeThreadPoolExecutor.class.getSimpleName();

    public static final byte TYPE_IO = 0;
    public static final byte TYPE_CPU = 1;
    public static final byte TYPE_SCHEDULED = 2;
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    private BkeThreadPoolExecutor(
            int corePoolSize,
            int maximumPoolSize,
            long keepAliveTime,
            TimeUnit unit,
            BkePriorityBlockingQueue workQueue,
            ThreadFactory threadFactory
    ) {
        this(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, false);
    }

    private BkeThreadPoolExecutor(
            int corePoolSize,
            int maximumPoolSize,
            long keepAliveTime,
            TimeUnit unit,
            BkePriorityBlockingQueue workQueue,
            ThreadFactory threadFactory,
            boolean allowTimeout
    ) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
        // Only the CPU pool passes true, so its core threads end after 30 idle seconds; IO core
        // threads stay once started.
        allowCoreThreadTimeOut(allowTimeout);
    }

    /**
     * Create thread pool executor with specify type.
     *
     * @param type 0 io, 1 cpu, 2 schedule
     *
     * @return a thread pool executor.
     */
    public static ExecutorService create(int type) {
        switch (type) {
            case TYPE_IO:
                // On a 4-core device the IO pool gets 9 core threads (4*2+1) and a maximum of 32.
                // The CPU pool gets 5 core threads (4+1).
                return new BkeThreadPoolExecutor(
                        CPU_COUNT * 2 + 1,
                        Math.max(CPU_COUNT * 2 + 1, 32),
                        30L,
                        TimeUnit.SECONDS,
                        new BkePriorityBlockingQueue(),
                        new BkeThreadFactory("io"));
            case TYPE_CPU:
                return new BkeThreadPoolExecutor(
                        CPU_COUNT + 1,
                        Math.max(CPU_COUNT * 2 + 1, 32),
                        30L,
                        TimeUnit.SECONDS,
                        new BkePriorityBlockingQueue(),
                        new BkeThreadFactory("cpu"),
                        true);
            case TYPE_SCHEDULED:
                // Uses CPU_COUNT + 1 core threads with the default thread factory, not
                // BkeThreadFactory. DiscardPolicy silently drops tasks rejected after shutdown.
                return new ScheduledThreadPoolExecutor(
                        CPU_COUNT + 1,
                        new ThreadPoolExecutor.DiscardPolicy());
            default:
                AdapterCore.getLogHandler().d(TAG, "unknown type of thread pool");
                break;
        }
        // Unknown types fall back to one minimum-priority thread; AppThreads caches it under
        // that type.
        return Executors.newSingleThreadExecutor(new BkeThreadFactory("unknown", Thread.MIN_PRIORITY));
    }

    @Override
    public void execute(@NonNull Runnable command) {
        // Rejections and any other throwable from submission are logged, then passed on to the
        // caller so it can tell the task was dropped.
        try {
            super.execute(command);
        } catch (Throwable t) {
            AdapterCore.getLogHandler().w(TAG, "execute is throw: ", t);
            throw t;
        }
    }
}
