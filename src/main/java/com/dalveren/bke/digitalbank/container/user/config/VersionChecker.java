/*
 * Compares the installed version name with the forced version from the config that getHighConfig
 * returns, and calls back when an update is required. When there is no config or the forced
 * version is empty, it returns without doing anything.
 */
package com.dalveren.bke.digitalbank.container.user.config;

import android.text.TextUtils;

import com.dalveren.bke.digitalbank.container.base.config.BankingConfigResp;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.VersionUtils;

public class VersionChecker {

    /**
     * 检查版本更新
     *
     * @param checkCallback 检测更新回调
     */
    public static void checkVersionUpdate(UpdateCallback checkCallback) {
        BankingConfigResp bankingConfigResp = (BankingConfigResp) ConfigManager.getInstance().getHighConfig();
        if (bankingConfigResp == null || TextUtils.isEmpty(bankingConfigResp.uploadVersionConfig.versionConfig.forcedVersion)) {
            return;
        }
        String minVersion = bankingConfigResp.uploadVersionConfig.versionConfig.forcedVersion;
        int compare = VersionUtils.compareVersions(AppProxy.getInstance().getVersionName(), minVersion);
        // Only a result of exactly -1 from VersionUtils.compareVersions triggers the callback, a
        // null callback is skipped, and the callback runs on the calling thread.
        if (-1 == compare && null != checkCallback) {
            checkCallback.onUpdateRequired();
        }
    }

    public interface UpdateCallback {
        /**
         * 需要更新
         */
        void onUpdateRequired();
    }

}
