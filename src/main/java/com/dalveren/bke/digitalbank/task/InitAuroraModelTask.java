/*
 * Starts the liveness model setup at launch. If the verify switch in UserConfig is already on, run
 * does the work at once: it sets up the model loader for the current environment and starts a
 * download. Otherwise run registers a config-refresh listener under the task name, and that
 * listener does the same work when a type 0 refresh finds the switch on, then removes itself. The
 * listener is an instance field, so the object that addListener registers is the same one that
 * removeListener later drops.
 */
package com.dalveren.bke.digitalbank.task;

import android.annotation.SuppressLint;
import android.content.Context;

import com.dalveren.bke.biz.user.liveness.model.AuroraModelLoader;
import com.dalveren.bke.digitalbank.container.user.config.UserConfig;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.config.listener.ConfigRefreshListener;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.pert.task.LaunchTask;

/**
 * Description Aurora模型资源更新
 */

public class InitAuroraModelTask extends LaunchTask {

    public static final String TASK_NAME = "InitAuroraModelTask";
    private static final String TAG = InitAuroraModelTask.class.getSimpleName();

    public InitAuroraModelTask() {
        super(TASK_NAME, true);
    }

    public static String getTag() {
        return TAG;
    }

    public static void updateModel(InitAuroraModelTask task) {
        task.initLivenessModel();
    }

    @SuppressLint("CheckResult")
    private void initLivenessModel() {
        Context context = AppProxy.getInstance().getContext();
        // Environment setup runs before the download, and both calls go to the same loader
        // instance.
        AuroraModelLoader.getInstance().initForEnvironment(context, AdapterCore.getAppEnvHandler().isDebugMode());
        AuroraModelLoader.getInstance().downloadModel(context);
    }

    private final ConfigRefreshListener configListener = new ConfigRefreshListener() {
        @Override
        public void newConfigRefresh(int type) {
            // Only refresh type 0 is handled. Other types are ignored, and so is a type 0 refresh
            // while the switch is still off, so the listener stays registered and waits for a
            // later refresh.
            if (type == 0) {
                boolean verifyEnabled = UserConfig.isVerifyEnabled();
                if (verifyEnabled) {
                    SLog.verbose(TAG, "new high config to update model");
                    InitAuroraModelTask.updateModel(InitAuroraModelTask.this);
                    // This key must match the one passed to addListener in run. If it differs, the
                    // listener stays registered and every later type 0 refresh with the switch on
                    // starts the model download again.
                    ConfigManager.getInstance().removeListener("InitAuroraModelTask");
                }
            }
        }

    };

    @Override
    public void run(String workerName) {
        SLog.verbose(TAG, "---InitAuroraModelTask--- run");
        SLog.verbose(TAG, "isUpdateModel:" + UserConfig.isVerifyEnabled());
        if (UserConfig.isVerifyEnabled()) {
            initLivenessModel();
        } else {
            ConfigManager.getInstance().addListener("InitAuroraModelTask", configListener);
        }
    }
}
