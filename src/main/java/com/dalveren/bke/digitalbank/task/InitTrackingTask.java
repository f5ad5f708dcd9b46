/*
 * Sets up the tracking SDK at launch. Event uploads use an OkHttp client that NetManager generates
 * from the network config loaded for type 1, and a logger is then attached to the ShopeeTracker
 * singleton. Failed sends are always logged as errors. The start and success of each send batch
 * are logged at info level only when AppProxy reports the app as not external, and the start log
 * adds one line per action in the batch.
 */
package com.dalveren.bke.digitalbank.task;

import com.dalveren.bke.lib.apm.trackingsdk.ShopeeTrackingSDK;
import com.dalveren.bke.lib.net.NetConfig;
import com.dalveren.bke.lib.net.NetManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.pert.task.LaunchTask;
import com.dalveren.shopeetracker.ShopeeTracker;
import com.dalveren.shopeetracker.model.UserAction;
import com.dalveren.shopeetracker.utils.TrackLogger;

import java.util.List;

/**
 * Description 初始化Tracking数埋
 */

public class InitTrackingTask extends LaunchTask {
    private static final String TAG = "InitTrackingTask";
    public static final String TASK_NAME = "InitTrackingTask";

    public InitTrackingTask() {
        super(TASK_NAME, true);
    }

    @Override
    public void run(String workerName) {
        ShopeeTrackingSDK sdk = new ShopeeTrackingSDK();
        // The tracker gets a client generated by NetManager from this config, not one it creates
        // itself.
        NetConfig config = NetManager.getInstance().getGenerateNetConfigImpl().loadConfig(AppProxy.getInstance().getContext(), 1);
        sdk.initTracker(
                AppProxy.getInstance().getContext(),
                "",
                "",
                NetManager.getInstance().generateOkHttpClient(config));

        // 数据埋点简单日志
        ShopeeTracker.getInstance().setTrackLogger(new TrackLogger() {
            @Override
            public void onErrorSendEvents(String requestId, Exception exception, List<UserAction> list) {
                // The request id here matches the id written by onStartSendEvents, which lets a
                // failure be traced back to its batch.
                AdapterCore.getLogHandler().error(TAG, "onErrorSendEvents：" + requestId + "   exception:" + exception, exception);
            }

            @Override
            public void onStartSendEvents(String requestId, List<UserAction> list) {
                if (!AppProxy.getInstance().isExternal()) {
                    AdapterCore.getLogHandler().info(TAG, "onStartSendEvents：" + requestId);
                    // Writes the id and action data of every action in the batch, so a batch of 50
                    // actions gives 51 info lines including the header.
                    for (UserAction action : list) {
                        AdapterCore.getLogHandler().info(TAG, "onStartSendEvents：" + action.getId() + "    data:" + action.getActionData());
                    }
                }
            }

            @Override
            public void onSuccessSendEvents(String requestId, List<UserAction> list) {
                if (!AppProxy.getInstance().isExternal()) {
                    AdapterCore.getLogHandler().info(TAG, "onSuccessSendEvents：" + requestId);
                }
            }
        });
    }
}
