package com.dalveren.bke.digitalbank.task;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.superrouter.SuperRouterManager;
import com.dalveren.bke.pert.task.GraphTask;

/**
 * Uses the default GraphTask constructor. run only logs and starts loading the hot-update router
 * table.
 */
public class InitSuperRouterTask extends GraphTask {

    private static final String TAG = InitSuperRouterTask.class.getSimpleName();

    @Override
    public void run(String processName) {
        AdapterCore.getLogHandler().info(TAG, "initSuperRouter task");
        SuperRouterManager.getInstance().loadRnHotUpdateRouterTableAsync();
    }
}
