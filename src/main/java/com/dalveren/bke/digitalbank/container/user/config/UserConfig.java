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
     * 是否启用登录拦截
     */
    public static boolean isLoginGuardEnabled() {
        return getConfig().authConfig.loginGuardEnabled;
    }

    /**
     * 是否启用手机号绑定
     */
    public static boolean isPhoneBindEnabled() {
        return getConfig().securityConfig.phoneBindEnabled;
    }

    /**
     * 是否启用人脸识别
     */
    public static boolean isVerifyEnabled() {
        return getConfig().facialVerifyConfig.verifyEnabled;
    }

    /**
     * 获取重试间隔
     */
    public static long getRetryInterval() {
        return getConfig().facialVerifyConfig.retryInterval;
    }

    /**
     * 获取验证码有效期
     */
    public static long getCodeExpireSeconds() {
        return getConfig().facialVerifyConfig.codeExpireSeconds;
    }

    /**
     * 获取重发间隔
     */
    public static long getResendInterval() {
        return getConfig().facialVerifyConfig.resendInterval;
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
     * 是否启用生物识别
     */
    public static boolean isBiometricEnabled() {
        return getConfig().logConfig.biometricEnabled;
    }

    /**
     * 是否启用 PIN 码功能
     */
    public static boolean isPinEnabled() {
        return getConfig().logConfig.pinEnabled;
    }

    /**
     * 是否启用安全键盘功能
     */
    public static boolean isSecureKeyboardEnabled() {
        return getConfig().routeConfig.enabled;
    }
}
