/*
 * Static methods that mirror each TaskListener callback and take the listener and the task. Each
 * has an empty body and returns without touching either argument.
 */
package com.dalveren.bke.pert.task.listener;

import com.dalveren.bke.pert.task.GraphTask;

public final class TaskListeners {

    public static void onTaskAdded(TaskListener listener, GraphTask task) {
    }

    public static void onTaskStarted(TaskListener listener, GraphTask task) {
    }

    public static void onTaskFinished(TaskListener listener, GraphTask task) {
    }

    public static void onTaskRemoved(TaskListener listener, GraphTask task) {
    }
}
