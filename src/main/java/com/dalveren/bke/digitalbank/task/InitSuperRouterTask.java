package com.dalveren.bke.digitalbank.task;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.superrouter.SuperRouterManager;
import com.dalveren.bke.pert.task.Task2;

/**
 * Uses the default Task2 constructor. run only logs and starts loading the hot-update router
 * table.
 */
public class InitSuperRouterTask extends Task2 {

    private static final String TAG = InitSuperRouterTask.class.getSimpleName();

    @Override
    public void run(String processName) {
        AdapterCore.getLogHandler().info(TAG, "initSuperRouter task");
        SuperRouterManager.getInstance().loadRnHotUpdateRouterTableAsync();
    }
}
