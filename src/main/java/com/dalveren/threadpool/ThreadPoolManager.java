/*
 * Singleton that runs TaskActions as ThreadPoolTasks on an executor chosen per pool type: first an
 * executor registered for the type, then the default executor, then a TypedThreadPool cached by
 * type and priority. Each submitted task is kept in a shared queue. One scheduler thread handles
 * delays and fixed-rate repeats but dispatches only while the task is still queued, so finish() or
 * cancelAll, which remove it, stop later runs.
 */
package com.dalveren.threadpool;

import android.util.Log;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {

    /**
     * Returns the live queue; ThreadPoolTask.finish removes tasks from it directly.
     */
    public Queue<ThreadPoolTask> getTaskQueue() {
        return taskQueue;
    }

    private Executor cpuExecutor;
    private Executor ioExecutor;
    private Executor singleExecutor;
    private Executor cacheExecutor;
    private Executor defaultExecutor;

    public static final class ManagerHolder {
        private static final ThreadPoolManager INSTANCE
                = new ThreadPoolManager();

        private ManagerHolder() {
        }

        public static ThreadPoolManager getInstance() {
            return INSTANCE;
        }
    }

    public static ThreadPoolManager getInstance() {
        return ManagerHolder.getInstance();
    }

    private ThreadPoolManager() {
    }

    /**
     * Only triggers dispatch; task bodies run on the chosen executor, so a long task does not hold
     * up other timers.
     */
    private final ScheduledExecutorService scheduledExecutor = Executors.newScheduledThreadPool(1);
    /**
     * Keyed by type, then by priority; the thread count is not part of the key, so
     * getOrCreatePool(Fixed, 4, 5) followed by (Fixed, 8, 5) returns the same four-thread pool.
     */
    private final Map<ThreadPoolType, Map<Integer, TypedThreadPool>> threadPoolMap
            = new ConcurrentHashMap<>();
    private final Queue<ThreadPoolTask> taskQueue
            = new ConcurrentLinkedQueue<>();
    /**
     * Keyed by thread count; a second put for the same count replaces the first.
     */
    private final Map<Integer, Executor> fixedExecutors
            = new ConcurrentHashMap<>();
    public static final String TAG = "k";

    /**
     * Dispatches only if the task is still queued, so a task finished or cancelled through
     * cancelAll during the delay never reaches the executor.
     */
    private void executeDelayed(ThreadPoolTask task, Executor executor) {
        if (!taskQueue.contains(task)) {
            return;
        }
        executor.execute(task);
    }

    /**
     * Checked on every tick; once finish has removed the task, ticks stop dispatching even before
     * its future is cancelled.
     */
    private void executePeriodic(ThreadPoolTask task, Executor executor) {
        if (!taskQueue.contains(task)) {
            return;
        }
        executor.execute(task);
    }

    public void putFixedExecutor(Executor executor, int threadCount) {
        fixedExecutors.put(threadCount, executor);
    }

    /**
     * Each task leaves the queue before cancel, so pending timed dispatches skip it; a throwable
     * ends the loop, leaving later tasks queued.
     */
    public void cancelAll() {
        try {
            while (!taskQueue.isEmpty()) {
                ThreadPoolTask task = taskQueue.poll();
                if (task != null) {
                    task.cancel();
                }
            }
        } catch (Throwable ignore) {
        }
    }

    /**
     * Runs at once at normal priority with no callbacks; with thread count 0, a Fixed type only
     * matches an executor registered for 0.
     */
    public <T> void execute(ThreadPoolType type, @NonNull TaskCallbacks.TaskAction<T> taskAction) {
        submit(type, taskAction, 0, Thread.NORM_PRIORITY, 0L,
                0L, null, null, null, null, null);
    }

    public <T> void submit(ThreadPoolType type,
            @NonNull TaskCallbacks.TaskAction<T> taskAction,
                           final int threadCount,
                           @IntRange(from = Thread.MIN_PRIORITY, to = Thread.MAX_PRIORITY) int priority,
                           long delay,
                           long period,
                           TimeUnit timeUnit,
                           TaskCallbacks.CancelListener cancelListener,
                           TaskCallbacks.SuccessListener<T> successListener,
                           TaskCallbacks.FinishListener finishListener,
                           TaskCallbacks.ErrorListener errorListener) {

        ThreadPoolTask<T> task = new ThreadPoolTask<>();
        task.setTaskAction(taskAction)
                .setCancelListener(cancelListener)
                .setErrorListener(errorListener)
                .setFinishListener(finishListener)
                .setSuccessListener(successListener);


        Executor executor = null;
        try {
            switch (type) {
                case Fixed:
                    executor = fixedExecutors.get(threadCount);
                    break;
                case Cache:
                    executor = cacheExecutor;
                    break;
                case CPU:
                    executor = cpuExecutor;
                    break;
                case IO:
                    executor = ioExecutor;
                    break;
                case Single:
                    executor = singleExecutor;
                    break;
                default:
                    break;
            }
            // The default executor stands in for every type that has no executor of its own.
            if (executor == null) {
                executor = defaultExecutor;
            }
            if (executor == null) {
                executor = getOrCreatePool(type, threadCount, priority);
            }

            if (taskQueue.contains(task)) {
                Log.e(TAG, "the task already being executed");
            } else {
                taskQueue.add(task);
            }
        } catch (Throwable ignore) {
        }

        if (executor == null) {
            executor = getOrCreatePool(type, threadCount, priority);
        }

        // No delay and no period: dispatch at once; the time unit is unused on this path and may
        // be null.
        if (period == 0 && delay == 0) {
            executor.execute(task);
            return;
        }

        final Executor newExecutor = executor;
        // One-shot: mayInterrupt false lets run() reach COMPLETED, and success then finishes the
        // task; a delay of 2 with SECONDS dispatches after two seconds if the task is still
        // queued.
        if (period == 0) {
            task.setMayInterrupt(false);
            scheduledExecutor.schedule(() -> executeDelayed(task, newExecutor), delay, timeUnit);
        } else {
            // Repeat: mayInterrupt true keeps the state RUNNING so each tick is accepted, and the
            // stored future lets finish() stop the timer; delay 0, period 1000, MILLISECONDS
            // dispatches once a second.
            task.setMayInterrupt(true);
            task.setScheduledFuture(scheduledExecutor
                    .scheduleAtFixedRate(() -> executePeriodic(task, newExecutor),
                    delay, period, timeUnit));
        }
    }

    public void setDefaultExecutor(Executor defaultExecutor) {
        this.defaultExecutor = defaultExecutor;
    }

    @NonNull
    public TypedThreadPool getThreadPool(ThreadPoolType type) {
        return getThreadPool(type, 0);
    }

    @NonNull
    public TypedThreadPool getThreadPool(ThreadPoolType type, int threadCount) {
        return getOrCreatePool(type, threadCount, Thread.NORM_PRIORITY);
    }

    @NonNull
    public synchronized TypedThreadPool getOrCreatePool(ThreadPoolType type, int maxThreadCount, int priority) {
        TypedThreadPool ret = null;
        Map<Integer, TypedThreadPool> poolMap = threadPoolMap.get(type);
        if (poolMap == null) {
            poolMap = new ConcurrentHashMap<>();

            ret = TypedThreadPool.create(type, maxThreadCount, priority);
            poolMap.put(priority, ret);
            threadPoolMap.put(type, poolMap);
        } else {
            TypedThreadPool pool = poolMap.get(priority);
            if (pool == null || pool.isShutdown()) {
                pool = TypedThreadPool.create(type, maxThreadCount, priority);
            }
            ret = pool;
            poolMap.put(priority, ret);
        }

        return ret == null ? TypedThreadPool.create(type, maxThreadCount, priority) : ret;
    }

    public void setCpuExecutor(Executor cpuExecutor) {
        this.cpuExecutor = cpuExecutor;
    }

    public void setIoExecutor(Executor ioExecutor) {
        this.ioExecutor = ioExecutor;
    }

    public void setCacheExecutor(Executor cacheExecutor) {
        this.cacheExecutor = cacheExecutor;
    }

    public void setSingleExecutor(Executor singleExecutor) {
        this.singleExecutor = singleExecutor;
    }

    /**
     * An interval of 0 with a non-zero delay gives one delayed run.
     */
    public <T> void scheduleTask(ThreadPoolType poolType,
                                 @NonNull TaskCallbacks.TaskAction<T> taskAction,
                                 long delay,
                                 long interval,
                                 @NonNull TimeUnit timeUnit) {
        submit(poolType, taskAction, 0, Thread.NORM_PRIORITY,
                delay, interval, timeUnit, null, null, null, null);
    }
}
