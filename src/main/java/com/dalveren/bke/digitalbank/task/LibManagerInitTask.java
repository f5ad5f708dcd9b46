/*
 * Initializes the hot-update core and then the SDK and the video config center, all with the
 * application from AppProxy. run keeps this order: HotUpdateCore.init first, then initLibManager,
 * which builds a default SDK config, starts the SDK with flags derived from the debug setting, and
 * finally sets up and refreshes the video config center.
 */
package com.dalveren.bke.digitalbank.task;

import com.dalveren.ShopeeConfig;
import com.dalveren.ShopeeSdk;
import com.dalveren.bke.lib.hotupdate.res.core.HotUpdateCore;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.pert.task.Task;
import com.dalveren.szconfigurationcenter.ConfigAppHolder;
import com.dalveren.szconfigurationcenter.VideoConfigManager;

public class LibManagerInitTask extends Task {

    private static final String TAG = LibManagerInitTask.class.getSimpleName();
    public static final String TASK_NAME = "InitLibManager";

    public LibManagerInitTask() {
        super(TASK_NAME, false);
    }

    @Override
    public void run(String currentProcessName) {
        HotUpdateCore.init(AppProxy.getInstance().getApplication());
        initLibManager();
    }

    private void initLibManager() {
        // The builder is used with no setters, so the SDK receives its default configuration.
        ShopeeConfig shopeeConfig = new ShopeeConfig.ConfigBuilder().build();
        // The first two flags are the inverse of the debug setting and the third is the setting
        // itself, so a debug app passes false, false, true and a non-debug app passes true, true,
        // false.
        ShopeeSdk.initWithConfig(AppProxy.getInstance().getApplication(),
                !AppProxy.getInstance().isDebug(),
                !AppProxy.getInstance().isDebug(),
                AppProxy.getInstance().isDebug(),
                shopeeConfig);
        // The video SDK config center: holds the app context, then loads its cached and remote config.
        ConfigAppHolder.getOrCreate(AppProxy.getInstance().getApplication());
        VideoConfigManager.getInstance().refreshConfig();
    }
}
