/*
 * Lazily builds one shared holder for a two-thread fixed pool; double-checked locking on the
 * volatile field keeps concurrent first calls to a single instance.
 */
package com.dalveren.sz.mediasdk.ui.uti.compress;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CompressExecutor {

    private ExecutorService executor;
    private volatile static CompressExecutor instance;

    private CompressExecutor() {
        executor = Executors.newFixedThreadPool(2);
    }

    public static CompressExecutor getInstance() {
        if (instance == null) {
            synchronized (CompressExecutor.class) {
                if (instance == null) {
                    instance = new CompressExecutor();
                }
            }
        }
        return instance;
    }

    public Executor getExecutor() {
        return executor;
    }

    /**
     * The instance is not reset, so after shutdown getExecutor keeps returning a pool that rejects
     * new work.
     */
    public void shutdown() {
        executor.shutdown();
    }
}
