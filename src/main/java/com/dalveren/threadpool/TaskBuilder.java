/*
 * Fluent builder that gathers a task's action, pool type, scheduling and callbacks, then hands
 * them all to ThreadPoolManager.submit in start(). Setters only store values and return this, so
 * they can be chained in any order before start().
 */
package com.dalveren.threadpool;

import androidx.annotation.IntRange;

import java.util.concurrent.TimeUnit;

public class TaskBuilder<T> {
    private ThreadPoolType threadPoolType;
    private TaskCallbacks.CancelListener cancelListener;
    private TaskCallbacks.ErrorListener errorListener;
    private TaskCallbacks.FinishListener finishListener;
    private TaskCallbacks.SuccessListener<T> successListener;
    private TaskCallbacks.TaskAction<T> taskAction;
    /**
     * Only read for the Fixed type, where it selects the executor by thread count; it stays 0
     * unless set.
     */
    private int threadCount;
    /**
     * With delay and period both 0 the task runs at once; a non-zero period makes it repeat.
     */
    private long delay = 0L;
    private long period = 0L;
    private TimeUnit timeUnit;
    private int priority = Thread.NORM_PRIORITY;

    public TaskBuilder<T> setErrorListener(TaskCallbacks.ErrorListener errorListener) {
        this.errorListener = errorListener;

        return this;
    }

    public TaskBuilder<T> setFinishListener(TaskCallbacks.FinishListener finishListener) {
        this.finishListener = finishListener;

        return this;
    }

    public TaskBuilder<T> setSuccessListener(TaskCallbacks.SuccessListener<T> successListener) {
        this.successListener = successListener;

        return this;
    }

    public TaskBuilder<T> setTimeUnit(TimeUnit timeUnit) {
        this.timeUnit = timeUnit;

        return this;
    }

    public TaskBuilder<T> setThreadPoolType(ThreadPoolType threadPoolType) {
        this.threadPoolType = threadPoolType;

        return this;
    }

    public TaskBuilder<T> setThreadCount(int threadCount) {
        this.threadCount = threadCount;

        return this;
    }

    public TaskBuilder<T> setDelay(long delay) {
        this.delay = delay;

        return this;
    }

    /**
     * Invalid setups are dropped silently with no callback: a missing type or action, a Fixed pool
     * without a positive thread count, or a delay or period without a time unit. For example,
     * setDelay(500) with no setTimeUnit makes start() return without scheduling anything.
     */
    public void start() {
        if (threadPoolType == null || taskAction == null) {
            return;
        }
        if (threadCount <= 0 && threadPoolType == ThreadPoolType.Fixed) {
            return;
        }
        if (timeUnit == null && (delay != 0 || period != 0)) {
            return;
        }

        ThreadPoolManager threadPoolManager = ThreadPoolManager.getInstance();
        threadPoolManager.submit(threadPoolType, taskAction, threadCount, priority, delay,
                period, timeUnit, cancelListener, successListener, finishListener, errorListener);
    }

    public TaskBuilder<T> setCancelListener(TaskCallbacks.CancelListener cancelListener) {
        this.cancelListener = cancelListener;

        return this;
    }

    public TaskBuilder<T> setPeriod(long period) {
        this.period = period;
        return this;
    }

    /**
     * The annotation documents the 1 to 10 range; the value itself is not checked here.
     */
    public TaskBuilder<T> setPriority(@IntRange(from = Thread.MIN_PRIORITY, to = Thread.MAX_PRIORITY) int priority) {
        this.priority = priority;
        return this;
    }

    public TaskBuilder<T> setTaskAction(TaskCallbacks.TaskAction<T> taskAction) {
        this.taskAction = taskAction;
        return this;
    }
}
