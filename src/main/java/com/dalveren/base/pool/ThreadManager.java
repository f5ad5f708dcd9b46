package com.dalveren.base.pool;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * One shared pool per {@link Type}, created on first use.
 */
public final class ThreadManager {

    /**
     * Kinds of shared pool.
     */
    public enum Type {
        /** A single thread that runs tasks after a delay. */
        SCHEDULED
    }

    private static final Map<Type, ThreadManager> INSTANCES = new EnumMap<>(Type.class);

    private final ScheduledExecutorService executor;

    private ThreadManager(ScheduledExecutorService executor) {
        this.executor = executor;
    }

    public static synchronized ThreadManager getInstance(Type type) {
        ThreadManager manager = INSTANCES.get(type);
        if (manager == null) {
            manager = new ThreadManager(Executors.newSingleThreadScheduledExecutor());
            INSTANCES.put(type, manager);
        }
        return manager;
    }

    public ScheduledFuture<?> schedule(Runnable task, long delay, TimeUnit unit) {
        return executor.schedule(task, delay, unit);
    }
}
