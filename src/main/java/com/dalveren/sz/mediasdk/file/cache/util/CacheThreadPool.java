package com.dalveren.sz.mediasdk.file.cache.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Single background thread shared by the disk caches for size counting and async reads.
 */
public final class CacheThreadPool {
    private static final CacheThreadPool INSTANCE = new CacheThreadPool();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "media-disk-cache");
        thread.setDaemon(true);
        return thread;
    });

    private CacheThreadPool() {
    }

    public static CacheThreadPool getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
