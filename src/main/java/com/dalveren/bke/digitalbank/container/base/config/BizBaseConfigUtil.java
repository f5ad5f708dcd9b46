/*
 * Decides whether WebView errors should be reported by reading the config returned by
 * ConfigManager.getHighConfig. It returns true when no config is loaded.
 */
package com.dalveren.bke.digitalbank.container.base.config;

import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.config.net.BaseConfigResp;

public class BizBaseConfigUtil {

    public static final String TAG = "BizBaseConfig";

    public static boolean isEnabled() {
        BaseConfigResp baseConfigResp = ConfigManager.getInstance().getHighConfig();
        if (baseConfigResp == null) {
            return true;
        }
        // The cast assumes the config is a BankingConfigResp. Any other BaseConfigResp subclass,
        // such as DefaultConfigResp, throws ClassCastException here.
        BankingConfigResp bankingConfigResp = (BankingConfigResp) baseConfigResp;
        return bankingConfigResp.logConfig.needReportWebViewError;
    }
}
