/*
 * Startup graph task that fetches the remote config and feeds the result into dynamic routing. On
 * failure it only marks the dynamic config as not pulled. On success it marks the config as pulled
 * and takes the route list and release id from the high config when that config is a
 * BankingConfigResp. It then asynchronously loads the router table, using null routes when the
 * high config is missing.
 */
package com.dalveren.bke.digitalbank.task;

import com.dalveren.bke.digitalbank.config.AppUpdateConfig;
import com.dalveren.bke.digitalbank.container.base.config.BankingConfigResp;
import com.dalveren.bke.digitalbank.rn.util.DynamicConfigManager;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.bke.lib.react.ReactManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.superrouter.SuperRouterManager;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;
import com.dalveren.bke.pert.task.GraphTask;

import java.util.List;

public class InitSyncConfigTask extends GraphTask {
    public static final String INIT_SYNC_CONFIG_TASK = "InitSyncConfig";

    private static final String TAG = InitSyncConfigTask.class.getSimpleName();

    public InitSyncConfigTask() {
        super(INIT_SYNC_CONFIG_TASK, true);
    }

    /**
     * Lets the anonymous config callback log under the private tag.
     */
    public static String getTag() {
        return TAG;
    }

    private void syncConfig() {

        SLog.verbose(TAG, "InitConfigTask syncConfig");
        ConfigManager.getInstance().fetchConfig(0, new ConfigManager.ConfigCallback() {
            @Override
            public void onFailed() {
                SLog.verbose(InitSyncConfigTask.getTag(), "snc config failed");
                DynamicConfigManager.getInstance().setIsPullDynamicConfig(false);
            }

            @Override
            public void onSuccess() {
                List<SuperRouterModel> superRouterModels;
                // Set before the router table load, so the flag already reads true when loading
                // begins.
                DynamicConfigManager.getInstance().setIsPullDynamicConfig(true);
                BaseConfigResp highConfig = ConfigManager.getInstance()
                        .getHighConfig();
                if (!(highConfig instanceof BankingConfigResp)) {
                    AdapterCore.getLogHandler().info(InitSyncConfigTask.getTag(), "high dynamic config not get, use null as default");
                    superRouterModels = null;

                } else {
                    BankingConfigResp bankingConfigResp =
                            (BankingConfigResp) highConfig;

                    superRouterModels = bankingConfigResp.routeConfig.routes;

                    AppUpdateConfig.ReleaseConfig config =
                            bankingConfigResp.multiHotUpdateConfig.config;

                    // The release id falls back to an empty string when multiHotUpdateConfig has
                    // no config; the router table still loads with the configured routes.
                    ReactManager.get().setReleaseId(config != null ? config.releaseId : "");
                }
                // Reached on both branches, so each success triggers exactly one table load,
                // possibly with null.
                SuperRouterManager.getInstance().loadDynamicRouterTableAsync(superRouterModels);
            }
        });
    }

    @Override
    public void run(String processName) {
        syncConfig();
    }

}
