package com.dalveren.bke.digitalbank.container.user.config;

import androidx.annotation.NonNull;

import com.dalveren.bke.digitalbank.container.base.config.BankingConfigResp;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.config.net.BaseConfigResp;

public class UserConfig {

    /**
     * This is one shared fallback instance, returned whenever the high config is missing or of
     * another type. Changing its fields would affect every later fallback read.
     */
    private static final BankingConfigResp DEFAULT_CONFIG = new BankingConfigResp();

    /**
     * Whether PIN login is open (auth config).
     */
    public static boolean isLoginGuardEnabled() {
        return getConfig().authConfig.openPinLogin;
    }

    /**
     * Whether TEE detection is open (security config).
     */
    public static boolean isPhoneBindEnabled() {
        return getConfig().securityConfig.openTeeDetect;
    }

    /**
     * Whether the facial model is updated (facial verify config).
     */
    public static boolean isVerifyEnabled() {
        return getConfig().facialVerifyConfig.updateModel;
    }

    /**
     * The facial upload connect timeout in milliseconds.
     */
    public static long getRetryInterval() {
        return getConfig().facialVerifyConfig.connectTimeoutMillis;
    }

    /**
     * The facial upload read timeout in milliseconds.
     */
    public static long getCodeExpireSeconds() {
        return getConfig().facialVerifyConfig.readTimeoutMillis;
    }

    /**
     * The facial upload write timeout in milliseconds.
     */
    public static long getResendInterval() {
        return getConfig().facialVerifyConfig.writeTimeoutMillis;
    }

    /**
     * 获取配置，取不到时返回默认配置
     */
    @NonNull
    public static BankingConfigResp getConfig() {
        // The config is fetched on every call, so each getter reflects the latest config. There is
        // no cached copy here.
        BaseConfigResp baseConfigResp = ConfigManager.getInstance().getHighConfig();
        // instanceof is false for null, so a missing config also falls back to DEFAULT_CONFIG.
        if (baseConfigResp instanceof BankingConfigResp) {
            return (BankingConfigResp) baseConfigResp;
        }
        return DEFAULT_CONFIG;
    }

    /**
     * Whether biometrics are open (auth config).
     */
    public static boolean isBiometricEnabled() {
        return getConfig().authConfig.openBiometrics;
    }

    /**
     * Whether the native decrypt failure is uploaded (log config).
     */
    public static boolean isPinEnabled() {
        return getConfig().logConfig.uploadSoDecryptFail;
    }

    /**
     * 是否启用安全键盘功能
     */
    public static boolean isSecureKeyboardEnabled() {
        return getConfig().routeConfig.enabled;
    }
}
