/*
 * Task registered under the name InitDebug whose run method is empty, so running it does no work.
 */
package com.dalveren.bke.digitalbank.task;

import com.dalveren.bke.pert.task.Task;

public class DebugInitTask extends Task {

    private static final String TAG = DebugInitTask.class.getSimpleName();
    public static final String TASK_NAME = "InitDebug";

    public DebugInitTask() {
        super(TASK_NAME, true);
    }

    @Override
    public void run(String currentProcessName) {
    }
}
