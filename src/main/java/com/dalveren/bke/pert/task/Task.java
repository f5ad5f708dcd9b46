package com.dalveren.bke.pert.task;

/**
 * A start-up task of the application's own initialisation.
 */
public abstract class Task extends GraphTask {

    public Task() {
        super();
    }

    public Task(String name, boolean async) {
        super(name, async);
    }
}
