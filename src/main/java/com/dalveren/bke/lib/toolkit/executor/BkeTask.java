/*
 * A prioritized task that runs doInBackground on the executing thread, then passes the result to
 * onSuccess, or any Throwable to onError, through a deliver executor. The default delivers via
 * AppThreads.runOnMainThread, which runs inline if already on the main thread. Passing null to
 * setDeliverExecutor restores that default.
 */
package com.dalveren.bke.lib.toolkit.executor;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.util.concurrent.Executor;

public abstract class BkeTask<T> extends PriorityRunnable {

    private static final String TAG = BkeTask.class.getSimpleName();
    private static final Executor DEFAULT_DELIVER = new Executor() {
        @Override
        public void execute(Runnable command) {
            AppThreads.runOnMainThread(command);
        }
    };
    private Executor deliverExecutor;

    public BkeTask() {
        super(Thread.NORM_PRIORITY);
    }

    public BkeTask(int priority) {
        super(priority);
    }

    private Executor getDeliverExecutor() {
        return deliverExecutor == null ? DEFAULT_DELIVER : deliverExecutor;
    }

    @Override
    public void run() {
        try {
            final T result = doInBackground();
            getDeliverExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    onSuccess(result);
                }
            });
        } catch (final Throwable e) {
            AdapterCore.getLogHandler().w(TAG, "execute is throw: ", e);
            getDeliverExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    onError(e);
                }
            });
        }
    }

    public BkeTask<T> setDeliverExecutor(Executor deliver) {
        this.deliverExecutor = deliver;
        return this;
    }

    public abstract T doInBackground() throws Throwable;

    public abstract void onSuccess(T result);

    public abstract void onError(Throwable error);
}
