/*
 * Runs submitted tasks on a shared thread pool.
 */
package com.dalveren.shpssdk.network.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor {
    /**
     * Equal core and maximum sizes with an unbounded queue mean tasks beyond ten wait instead of
     * being rejected; idle threads end after 60 seconds.
     */
    private final ExecutorService executor = new ThreadPoolExecutor(10, 10,
            60L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>()
    );

    {
        ((ThreadPoolExecutor) executor).allowCoreThreadTimeOut(true);
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
