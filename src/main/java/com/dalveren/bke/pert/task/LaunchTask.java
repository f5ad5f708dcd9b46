package com.dalveren.bke.pert.task;

/**
 * A start-up task that prepares a feature after launch.
 */
public abstract class LaunchTask extends GraphTask {

    public LaunchTask() {
        super();
    }

    public LaunchTask(String name, boolean async) {
        super(name, async);
    }
}
