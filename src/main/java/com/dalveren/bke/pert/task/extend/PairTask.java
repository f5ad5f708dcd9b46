/*
 * Wraps a group of tasks between a StartTask and an EndTask so that the group can be linked into a
 * larger task graph as one node. The Builder creates all three objects and wires each task between
 * the two sentinels. In build it stores the sentinels here. Afterwards execute and incoming links
 * are forwarded to startTask, and outgoing links are forwarded to endTask. Both sentinels stay
 * null until build runs.
 */
package com.dalveren.bke.pert.task.extend;

import com.dalveren.bke.pert.task.GraphTask;

/**
 * 两个任务之间成对出没。
 *
 * 这个解决了一个链的起点和终点。然后需要去添加，链的前置，和链的后置。
 *
 * 需要根据节点的优先级来影响链路运行的优先级。
 *
 */
public class PairTask extends GraphTask{

    /**
     * Entry sentinel. It receives execute, attachToStart and addPrevious.
     */
    public GraphTask startTask;

    public GraphTask endTask;

    public PairTask() {
    }

    @Override
    public void attachToEnd(GraphTask task2) {
        endTask.attachToEnd(task2);
    }

    @Override
    public synchronized void execute() {
        startTask.execute();
    }

    @Override
    public void attachToStart(GraphTask task2) {
        startTask.attachToStart(task2);
    }

    @Override
    public void complete() {
        // Completes this wrapper first and then both sentinels, so all three report completion.
        super.complete();
        startTask.complete();
        endTask.complete();
    }

    @Override
    public void addNext(GraphTask task2) {
        endTask.addNext(task2);
    }

    @Override
    public void addPrevious(GraphTask task2) {
        startTask.addPrevious(task2);
    }

    /**
     * Renames are ignored.
     */
    @Override
    public void setName(String name) {

    }

    public PairTask(String name) {
        super(name, false);
    }

    public static class Builder {

        private PairTask chain;

        private GraphTask startTask;
        private GraphTask endTask;

        /**
         * True while lastTask has not yet been linked after startTask. Append and build do that
         * linking, and insert clears the flag.
         */
        private boolean hasPending = false;

        private GraphTask lastTask;

        /**
         * Highest priority among the appended tasks, starting at 0. Build copies it to both
         * sentinels so the chain runs at that priority.
         */
        private int maxPriority = 0;

        public Builder(String name) {
            this.chain = new PairTask(name);
            // The two sentinel names share this one timestamp.
            long timestamp = System.currentTimeMillis();
            startTask = new StartTask(String.format("%s _start(%s)", name, timestamp), false);
            endTask = new EndTask(String.format("%s _end(%s)", name, timestamp), false);
        }

        public Builder append(GraphTask task) {
            final int maxPriority = task.priority;
            if(maxPriority > this.maxPriority) {
                this.maxPriority = maxPriority;
            }
            // Example: append(A) then append(B). The second call links startTask to A, and build
            // links startTask to B. Both A and B feed endTask, so appended tasks sit side by side
            // between the sentinels.
            if (hasPending && lastTask != null) {
                startTask.addNext(lastTask);
            }
            lastTask = task;
            hasPending = true;
            if(task != null) {
                task.addNext(endTask);
            }
            return this;
        }

        public Builder insert(GraphTask task) {
            // Places the task ahead of the last appended task and also registers it with endTask.
            // Clearing hasPending stops build from linking startTask to lastTask.
            if (task != null && lastTask != null) {
                task.addNext(lastTask);
                endTask.addPrevious(task);
                hasPending = false;
            }
            return this;
        }

        public Builder insertAll(GraphTask... tasks) {
            for (GraphTask task : tasks) {
                insert(task);
            }
            return this;
        }

        public PairTask build() {
            if (lastTask != null) {
                if (hasPending) {
                    startTask.addNext(lastTask);
                }
            } else {
                // With nothing appended, startTask links straight to endTask, so the chain still
                // runs through.
                startTask.addNext(endTask);
            }
            startTask.priority = maxPriority;
            endTask.priority = maxPriority;

            chain.startTask = startTask;
            chain.endTask = endTask;

            return chain;
        }

        public static class EndTask extends GraphTask{
            public EndTask(String name, boolean async) {
                super(name, async);
            }

            /**
             * GraphTask的标志位释放，需要满足 unLockPrevious
             */
            @Override
            public void complete() {
                // After its own completion, the end sentinel calls unLockPrevious on the inherited
                // pendingTask.
                super.complete();
                pendingTask.unLockPrevious();
            }

            @Override
            public void setName(String name) {

            }
        }

        public static class StartTask extends GraphTask{

            public StartTask(String name, boolean async) {
                super(name, async);
            }

            @Override
            public void setName(String name) {

            }
        }

    }
}
