/*
 * Startup graph task registered under the name "InitStorage"; its run method delegates to the
 * private initStorage step and does nothing else.
 */
package com.dalveren.bke.digitalbank.task;

import com.dalveren.bke.pert.task.GraphTask;

public class InitStorageTask extends GraphTask {

    public static final String INIT_STORAGE_TASK = "InitStorage";

    private static final String TAG = InitStorageTask.class.getSimpleName();

    public InitStorageTask() {
        super(INIT_STORAGE_TASK, true);
    }

    @Override
    public void run(String processName) {
        initStorage();
    }

    private void initStorage() {
    }
}
