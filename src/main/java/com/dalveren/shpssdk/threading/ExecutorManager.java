package com.dalveren.shpssdk.threading;

import android.os.Process;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Process-wide executor of the SDK's background work: the host's pool when one is set, else a
 * pool of background threads of the SDK's own.
 */
public final class ExecutorManager {

    private static final ExecutorManager INSTANCE = new ExecutorManager();

    private volatile Executor executor;
    private ExecutorService ownExecutor;

    private ExecutorManager() {
    }

    public static ExecutorManager getInstance() {
        return INSTANCE;
    }

    /**
     * A null executor keeps the SDK's own pool.
     */
    public void setExecutor(Executor executor) {
        this.executor = executor;
    }

    public synchronized Executor getExecutor() {
        if (executor != null) {
            return executor;
        }
        if (ownExecutor == null) {
            ownExecutor = Executors.newCachedThreadPool(
                    new PriorityThreadFactory(Process.THREAD_PRIORITY_BACKGROUND, ExecutorType.BACKGROUND));
        }
        return ownExecutor;
    }
}
