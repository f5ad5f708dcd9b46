package com.dalveren.bke.pert.task;

import com.dalveren.bke.pert.task.listener.TaskListener;
import com.dalveren.bke.pert.util.PertUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

/**
 * A node of a start-up task graph. A task runs once every task before it has completed, then
 * releases the tasks after it, higher priority first. Async tasks run on the executor that
 * PertManager hands in, the others on the thread that released them.
 */
public abstract class GraphTask {

    /**
     * Higher runs first among tasks released together.
     */
    public int priority;

    /**
     * Creation time; breaks ties between tasks of the same priority.
     */
    public long timestamp = System.currentTimeMillis();

    /**
     * A lock that a task releases when it stands for the end of a chain.
     */
    public final PendingTask pendingTask = new PendingTask();

    private String name;
    private final boolean async;
    private final Set<GraphTask> nextTasks = new LinkedHashSet<>();
    private final Set<GraphTask> previousTasks = new LinkedHashSet<>();
    private int unfinishedPrevious;
    private boolean started;
    private boolean completed;
    private Executor executor;
    private TaskListener listener;
    private String processName;

    public GraphTask() {
        this(null, false);
    }

    public GraphTask(String name, boolean async) {
        this.name = name;
        this.async = async;
    }

    /**
     * The task's work; processName is the name of the process it runs in. A chain's start and end
     * markers do none.
     */
    public void run(String processName) {
    }

    public String getName() {
        return name != null ? name : getClass().getSimpleName();
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isAsync() {
        return async;
    }

    public boolean isCompleted() {
        return completed;
    }

    /**
     * Makes task run after this one. An edge is added once, however often it is named.
     */
    public void addNext(GraphTask task) {
        if (task == null || task == this) {
            return;
        }
        synchronized (GraphTask.class) {
            if (nextTasks.add(task) && task.previousTasks.add(this) && !completed) {
                task.unfinishedPrevious++;
            }
        }
    }

    /**
     * Makes this task run after task.
     */
    public void addPrevious(GraphTask task) {
        if (task != null) {
            task.addNext(this);
        }
    }

    public void attachToEnd(GraphTask task) {
        addNext(task);
    }

    public void attachToStart(GraphTask task) {
        addPrevious(task);
    }

    /**
     * Sets where this task and the tasks it releases run, and whom they report to.
     */
    public void prepare(Executor executor, TaskListener listener, String processName) {
        this.executor = executor;
        this.listener = listener;
        this.processName = processName;
    }

    /**
     * Runs the task now, once: on the executor when it is async, else on this thread.
     */
    public synchronized void execute() {
        if (started) {
            return;
        }
        started = true;
        if (listener != null) {
            listener.onTaskAdded(this);
        }
        Runnable work = new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onTaskStarted(GraphTask.this);
                }
                try {
                    GraphTask.this.run(processName);
                } catch (RuntimeException | Error e) {
                    // A failed task stops its branch: the tasks after it never run.
                    if (listener != null) {
                        listener.onTaskRemoved(GraphTask.this);
                    }
                    throw e;
                }
                complete();
                releaseNext();
            }
        };
        if (async && executor != null) {
            executor.execute(work);
        } else {
            work.run();
        }
    }

    /**
     * Marks the task finished.
     */
    public void complete() {
        synchronized (GraphTask.class) {
            if (completed) {
                return;
            }
            completed = true;
        }
        if (listener != null) {
            listener.onTaskFinished(this);
        }
    }

    private void releaseNext() {
        List<GraphTask> ready = new ArrayList<>();
        synchronized (GraphTask.class) {
            for (GraphTask next : nextTasks) {
                if (--next.unfinishedPrevious == 0) {
                    ready.add(next);
                }
            }
        }
        Collections.sort(ready, PertUtils::compareTasks);
        for (GraphTask next : ready) {
            next.prepare(executor, listener, processName);
            next.execute();
        }
    }

    /**
     * A one-shot lock that is released when its task completes.
     */
    public static class PendingTask {
        private final CountDownLatch latch = new CountDownLatch(1);
        private final List<Runnable> actions = new ArrayList<>();

        /**
         * Releases the lock and runs the actions waiting on it, once.
         */
        public void unLockPrevious() {
            List<Runnable> toRun;
            synchronized (this) {
                if (latch.getCount() == 0) {
                    return;
                }
                latch.countDown();
                toRun = new ArrayList<>(actions);
                actions.clear();
            }
            for (Runnable action : toRun) {
                action.run();
            }
        }

        /**
         * Runs action when the lock is released (at once if it already is).
         */
        public void whenUnlocked(Runnable action) {
            synchronized (this) {
                if (latch.getCount() > 0) {
                    actions.add(action);
                    return;
                }
            }
            action.run();
        }
    }
}
