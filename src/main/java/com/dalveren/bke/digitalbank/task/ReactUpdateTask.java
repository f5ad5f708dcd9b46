/*
 * Checks for React Native bundle updates at launch, unless RnConfigUpdate reports an update
 * already in progress. It also runs the React version report once the main bundle has loaded: at
 * once if loading is already done, otherwise from a listener registered on
 * MultiBundleLoaderManager.
 */
package com.dalveren.bke.digitalbank.task;

import com.dalveren.bke.digitalbank.rn.update.RnConfigUpdate;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.react.multi.MultiBundleLoaderManager;
import com.dalveren.bke.lib.react.report.ReactUpdateReportManager;
import com.dalveren.bke.lib.react.update.IReactUpdate;
import com.dalveren.bke.pert.task.LaunchTask;

/**
 * Description RN资源更新
 */

public class ReactUpdateTask extends LaunchTask {

    public static final String TASK_NAME = "ReactUpdateTask";
    public static final String INIT_REACT_UPDATE_NAME = "InitReactUpdate";

    public ReactUpdateTask() {
        // The task registers under INIT_REACT_UPDATE_NAME. TASK_NAME only serves as the log tag in
        // onFailed.
        super(INIT_REACT_UPDATE_NAME, true);
    }

    @Override
    public void run(String workerName) {
        if (!RnConfigUpdate.getInstance().hasUpdating()) {
            ReactSDKEnvironment.get().checkUpdate(new IReactUpdate.Callback() {
                @Override
                public void onFailed() {
                    SLog.verbose(TASK_NAME, "rn update failed");
                }

                @Override
                public void onSuccess() {
                }
            });
        }
        // The report step does not depend on the update check. It runs even when the check was
        // skipped because an update was already in progress.
        if (MultiBundleLoaderManager.get().isLoadMainBundleSucces()) {
            ReactUpdateReportManager.get().checkReactVersionReport();
        } else {
            MultiBundleLoaderManager.get().addListener(() -> {
                ReactUpdateReportManager.get().checkReactVersionReport();
            });
        }

    }
}
