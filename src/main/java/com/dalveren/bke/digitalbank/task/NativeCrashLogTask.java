/*
 * Hooks crash reporting into log upload. A native crash listener uploads logs tagged by crash kind
 * when an earlier crash is reported, and a Java crash callback uploads logs for the time range it
 * is given. Crash-count limits are then taken from the high-priority config. TASK_NAME serves only
 * as the log tag, while NAME is the name passed to the task base.
 */
package com.dalveren.bke.digitalbank.task;

import com.dalveren.bke.digitalbank.container.base.config.BankingConfigResp;
import com.dalveren.bke.lib.apm.launch.JavaCrashCapture;
import com.dalveren.bke.lib.apm.util.XCrashUtils;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.pert.task.GraphTask;
import com.dalveren.sz.loguploader.LiveLogManager;

public class NativeCrashLogTask extends GraphTask {

    public static final String TASK_NAME = "InitNativeCrashLogTask";

    public static final String NAME = "InitNativeCrashLog";

    public NativeCrashLogTask() {
        super(NAME, false);
    }

    @Override
    public void run(String name) {
        XCrashUtils.setListener((hasCrashBefore, crashType, info) -> {
            SLog.verboseFormat(TASK_NAME, "hasCrashBefore %s", hasCrashBefore);
            // Nothing is uploaded when no earlier crash is reported, or when crashType is any
            // value other than 0 or 1.
            if (hasCrashBefore) {
                // crash type 0: native crash, 1: ANR
                if (crashType == 0) {
                    LiveLogManager.upload("native_crash");
                } else if (crashType == 1) {
                    LiveLogManager.upload("anr_crash");
                }
            }
        });

        JavaCrashCapture.getInstance().reportCrashInfoTo(new JavaCrashCapture.CrashInfoCallback() {
            @Override
            public void onReportInfo(long start, long end) {
                LiveLogManager.uploadWithTimeRange("java_crash", start, end);
            }
        });
        BaseConfigResp configResp = ConfigManager.getInstance().getHighConfig();
        // The instanceof test also fails for a null config, so without a banking config the crash
        // duration and maximum count are not set here.
        if (configResp instanceof BankingConfigResp) {
            BankingConfigResp bankingConfigResp = (BankingConfigResp) configResp;
            BankingConfigResp.LaunchConfig launchConfig = bankingConfigResp.launchConfig;
            JavaCrashCapture.getInstance().setCrashCountDuration(launchConfig.launchCrashDuration);
            JavaCrashCapture.getInstance().setCrashCountMax(launchConfig.launchMaxCrashCount);
        }
    }
}
