package com.dalveren.bke.digitalbank.task;

import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.digitalbank.container.base.web.SeabankWebSdkDelegate;
import com.dalveren.bke.lib.web.WebSdk;
import com.dalveren.bke.pert.task.LaunchTask;

/**
 * Description H5容器初始化
 */

public class InitWebTask extends LaunchTask {

    public static final String TASK_NAME = "InitWeb";
    private static final String TAG = InitWebTask.class.getSimpleName();

    public InitWebTask() {
        super(TASK_NAME, false);
    }

    /**
     * Configures the web SDK with the app's settings, then runs its lazy initialization; this task
     * passes false to LaunchTask where
     * the other tasks pass true.
     */
    private void initWeb() {
        SLog.verbose(TAG, "InitWebTask");
        WebSdk.getInstance().initWithDelegate(new SeabankWebSdkDelegate());
        WebSdk.getInstance().initLazy();
    }

    @Override
    public void run(String workerName) {
        initWeb();
    }
}
