/*
 * Adapts a plain Runnable to PriorityRunnable at normal priority (5). Wrapping a PriorityRunnable
 * throws RuntimeException, and a null runnable makes run do nothing.
 */
package com.dalveren.bke.lib.toolkit.executor;

/**
 * @Description Wrapper for regular runnable
 */
public class RunnableWrapper extends PriorityRunnable {

    private Runnable runnable;

    public RunnableWrapper(Runnable runnable) {
        super(Thread.NORM_PRIORITY);
        if (runnable instanceof PriorityRunnable) {
            throw new RuntimeException("can't wrapper PriorityRunnable");
        }
        this.runnable = runnable;
    }

    @Override
    public void run() {
        if (null != runnable) {
            runnable.run();
        }
    }
}
