package com.dalveren.bke.pert.task.listener;

import com.dalveren.bke.pert.task.GraphTask;

public interface TaskListener {

    /**
     * 任务提交时的相关回调方法
     * @param task
     */
    void onTaskAdded(GraphTask task);

    /**
     * 任务开始时的相关回调方法
     * @param task
     */
    void onTaskStarted(GraphTask task);

    /**
     * 任务结束时的相关回调方法（包含终止）
     * @param task
     */
    void onTaskFinished(GraphTask task);

    /**
     * 任务被终止时的相关回调方法
     * @param task
     */
    void onTaskRemoved(GraphTask task);
}
