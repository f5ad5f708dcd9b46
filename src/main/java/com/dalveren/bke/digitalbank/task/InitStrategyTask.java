/*
 * Startup graph task that reads the newest version of the main React Native bundle, logs it,
 * stores it in the strategy cache and then requests the strategy collection. Because of this
 * order, the cache already holds the version when the request is made.
 */
package com.dalveren.bke.digitalbank.task;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.cmd.CommandManager;
import com.dalveren.bke.lib.cmd.StrategyCacheManager;
import com.dalveren.bke.lib.react.constant.ReactSDKConstant;
import com.dalveren.bke.lib.react.update.ReactUpdateManager;
import com.dalveren.bke.pert.task.GraphTask;

public class InitStrategyTask extends GraphTask {

    private static final String TAG = "InitStrategyTask";
    public static final String INIT_STRATEGY_TASK = "InitStrategyTask";

    public InitStrategyTask() {
        super(INIT_STRATEGY_TASK, true);
    }

    @Override
    public void run(String processName) {
        String version = ReactUpdateManager.get().getNewestDotVersion(ReactSDKConstant.MAIN_BUNDLE);
        AdapterCore.getLogHandler().debug(TAG, "setRnVersion " + version);
        StrategyCacheManager.getInstance().updateRnVersion(version);
        CommandManager.getInstance().fetchStrategyCollection();
    }
}
