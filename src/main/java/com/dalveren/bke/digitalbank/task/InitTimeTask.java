/*
 * Configures the shared TrueTimeController for time sync at launch. It builds a TimeConfig from
 * the time section of the config that getHighConfig returns, sets the host list, and installs a
 * callback that turns sync results into EventBus events. It also registers a network listener that
 * forwards network changes to the controller. On the first network-type change it raises the
 * controller's private retry count to at least 1 through reflection, and the retryScheduled flag
 * limits that to once per task instance.
 */
package com.dalveren.bke.digitalbank.task;

import com.dalveren.bke.digitalbank.container.base.config.BankingConfigResp;
import com.dalveren.bke.lib.abstractcore.adapter.RegionConfig;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.net.NetManager;
import com.dalveren.bke.lib.net.NetworkStateCallback;
import com.dalveren.bke.lib.toolkit.truetime.TimeConfig;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeController;
import com.dalveren.bke.biz.base.event.EventCode;
import com.dalveren.bke.pert.task.LaunchTask;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Description 初始化时间任务
 */

public class InitTimeTask extends LaunchTask {

    public static final String TASK_NAME = "InitTimeTask";
    private static final String TAG = "InitTimeTask";

    /**
     * Goes from false to true once, in the first onNetworkTypeChanged, and is never reset. Later
     * network changes therefore skip the retry-count bump.
     */
    private final AtomicBoolean retryScheduled = new AtomicBoolean(false);

    public InitTimeTask() {
        super(TASK_NAME, true);
    }

    public static AtomicBoolean getRetryFlag(InitTimeTask task) {
        return task.retryScheduled;
    }

    public static void triggerRetry(InitTimeTask task) {
        task.setTrueTimeCanRetry();
    }

    /**
     * 通过反射将TrueTime的重试次数设置为至少1次
     */
    private void setTrueTimeCanRetry() {
        SLog.verbose(TAG, "setTrueTimeCanRetry");
        try {
            // The field is found by name through reflection. If it is absent, not readable, or not
            // an Integer, the controller keeps its own value: a non-Integer is simply skipped, and
            // any exception falls into the catch below.
            Field declaredField = TrueTimeController.class.getDeclaredField("retryCount");
            declaredField.setAccessible(true);
            Object retryCount = declaredField.get(TrueTimeController.getInstance());
            if (retryCount instanceof Integer) {
                // 重试次数小于1时改为1，其他保持原值
                if ((int) retryCount < 1) {
                    // For example, a stored 0 or -1 becomes 1, while a stored 3 is left as 3.
                    declaredField.set(TrueTimeController.getInstance(), 1);
                }
            }
        } catch (Throwable t) {
            // Any failure here, including one from setAccessible, is only logged, so this step
            // never stops the network callback that called it.
            SLog.verbose(TAG, "access TrueTimeControl retryCount failed" + t);
        }
    }

    @Override
    public void run(String workerName) {
        SLog.verbose(TAG, TASK_NAME);
        final TimeConfig.Builder timeConfig = new TimeConfig.Builder();
        final BaseConfigResp baseConfigResp = ConfigManager.getInstance().getHighConfig();
        if (baseConfigResp instanceof BankingConfigResp) {
            // Only a BankingConfigResp carries a time section; other config types keep the defaults.
            BankingConfigResp bankingConfigResp = (BankingConfigResp) baseConfigResp;
            BankingConfigResp.TimeConfig config = bankingConfigResp.timeConfig;
            if (config != null) {
                // Each value below follows the same rule: a value above zero replaces the
                // builder's default, and 0 or a negative value leaves the default in place. For
                // example, timeOut 0 keeps the default timeout, while timeOut 5 sets it to 5.
                int timeOut = config.timeOut;
                if (timeOut > 0) {
                    timeConfig.setTimeout(timeOut);
                }


                float rootDelayMax = config.rootDelayMax;
                if (rootDelayMax > 0) {
                    timeConfig.setRootDelayMax(rootDelayMax);
                }

                int retryCount = config.retryCount;
                if (retryCount > 0) {
                    timeConfig.setRetryCount(retryCount);
                }

                int retryTime = config.retryTime;
                if (retryTime > 0) {
                    timeConfig.setRetryTime(retryTime);
                }

                float rootDispersionMax = config.rootDispersionMax;
                if (rootDispersionMax > 0) {
                    timeConfig.setRootDispersionMax(rootDispersionMax);
                }

                float serverResponseDelayMax = config.serverResponseDelayMax;
                if (serverResponseDelayMax > 0) {
                    timeConfig.setServerResponseDelayMax(serverResponseDelayMax);
                }
            }
        }
        // The backend setting, when given, is asked for the time too, after the built-in hosts.
        timeConfig.setHosts(RegionConfig.backendUrl() == null ? null : new String[]{RegionConfig.backendHost()});
        // A new builder is made on every run, so no settings carry over from an earlier call into
        // the config set here.
        TrueTimeController.getInstance().setTimeConfig(timeConfig.build());

        TrueTimeController.getInstance().setCallback(new TrueTimeController.TrueTimeCallback() {
            @Override
            public void onSyncFailed() {
                // A failed sync is posted as EventCode 2 and an adjusted time as EventCode 1.
                // Subscribers on the default EventBus tell the two apart only by these codes.
                EventBus.getDefault().post(new EventCode(2));
            }

            @Override
            public void onTimeAdjusted() {
                EventBus.getDefault().post(new EventCode(1));
            }
        });

        NetManager.getInstance().addNetworkListener(new NetworkStateCallback.NetworkTypeListener() {
            @Override
            public void onNetworkTypeChanged(int type) {
                SLog.verbose(TAG, "InitTimeTask onAvailable:" + type);
                // compareAndSet lets only one callback perform the bump, even if several network
                // changes arrive at once. The bump runs before onNetworkAvailable, so the raised
                // retry count is already in place when the controller is told that the network is
                // back.
                if (getRetryFlag(InitTimeTask.this).compareAndSet(false, true)) {
                    triggerRetry(InitTimeTask.this);
                }

                TrueTimeController.getInstance().onNetworkAvailable(type);
            }

            @Override
            public void onNetworkUnavailable() {
                SLog.verbose(TAG, "InitTimeTask onLost");

                // A lost network is only forwarded to the controller. The retry flag stays set, so
                // the bump does not run again when the network returns.
                TrueTimeController.getInstance().onNetworkLost();
            }
        });
    }
}
