package com.dalveren.bke.pert;

import android.app.Application;
import android.os.SystemClock;

import com.dalveren.bke.pert.log.PertLogger;
import com.dalveren.bke.pert.task.GraphTask;
import com.dalveren.bke.pert.task.extend.PairTask;
import com.dalveren.bke.pert.task.listener.TaskListener;
import com.dalveren.bke.pert.util.PertUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * Starts a task graph: PertManager.create(executor).setLogAdapter(..).setLogEnabled(..)
 * .setDebug(..).start(chain). Async tasks run on the executor. With logging on, every task's start,
 * end and time go to the log adapter; in debug, start must be called on the main thread.
 */
public class PertManager implements TaskListener {

    private static final String TAG = "PertManager";

    private final Executor executor;
    private PertLogger logger;
    private boolean logEnabled;
    private boolean debug;
    private final Map<GraphTask, Long> startTimes = new ConcurrentHashMap<>();

    private PertManager(Executor executor) {
        this.executor = executor;
    }

    public static PertManager create(Executor executor) {
        return new PertManager(executor);
    }

    public PertManager setLogAdapter(PertLogger logger) {
        this.logger = logger;
        return this;
    }

    public PertManager setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
        return this;
    }

    public PertManager setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    /**
     * Runs task and the tasks it releases. For a chain, the time to its end is logged.
     */
    public void start(GraphTask task) {
        if (debug) {
            PertUtils.ensureMainThread();
        }
        GraphTask first = task;
        if (task instanceof PairTask) {
            final PairTask chain = (PairTask) task;
            final long begin = SystemClock.elapsedRealtime();
            first = chain.startTask;
            chain.endTask.pendingTask.whenUnlocked(new Runnable() {
                @Override
                public void run() {
                    log("chain " + chain.endTask.getName() + " done in "
                            + (SystemClock.elapsedRealtime() - begin) + " ms");
                }
            });
        }
        first.prepare(executor, this, Application.getProcessName());
        task.execute();
    }

    @Override
    public void onTaskAdded(GraphTask task) {
        log("added " + task.getName());
    }

    @Override
    public void onTaskStarted(GraphTask task) {
        startTimes.put(task, SystemClock.elapsedRealtime());
        log("started " + task.getName() + " on " + Thread.currentThread().getName());
    }

    @Override
    public void onTaskFinished(GraphTask task) {
        Long begin = startTimes.remove(task);
        log("finished " + task.getName()
                + (begin != null ? " in " + (SystemClock.elapsedRealtime() - begin) + " ms" : ""));
    }

    @Override
    public void onTaskRemoved(GraphTask task) {
        startTimes.remove(task);
        if (logger != null) {
            logger.error(TAG, "failed " + task.getName(), null);
        }
    }

    private void log(String msg) {
        if (logEnabled && logger != null) {
            logger.info(TAG, msg);
        }
    }
}
