package com.dalveren.bke.pert.task.listener;

import com.dalveren.bke.pert.task.Task2;

public final class TaskListeners {

    public static void onTaskAdded(TaskListener listener, Task2 task) {
    }

    public static void onTaskStarted(TaskListener listener, Task2 task) {
    }

    public static void onTaskFinished(TaskListener listener, Task2 task) {
    }

    public static void onTaskRemoved(TaskListener listener, Task2 task) {
    }
}
