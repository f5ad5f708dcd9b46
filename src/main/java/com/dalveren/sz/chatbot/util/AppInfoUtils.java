/*
 * Static lookups of user and app details through the SDK's module registry. Each one walks a
 * null-checked chain and falls back to a default when any link is missing. Country and environment
 * also fall back to constants when the stored value is empty. The user id prefers the chat extra
 * held by ChatBotManager.
 */
package com.dalveren.sz.chatbot.util;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.dalveren.sdk.Sdk;
import com.dalveren.sdk.modules.ModuleRegistry;
import com.dalveren.sdk.modules.app.application.SdkApplicationInfo;
import com.dalveren.sdk.modules.app.application.ApplicationInfoProvider;
import com.dalveren.sdk.modules.app.userinfo.UserInfo;
import com.dalveren.sdk.modules.app.userinfo.UserSession;
import com.dalveren.sz.chatbot.ChatBotManager;

public class AppInfoUtils {

    /**
     * Returns null when the SDK config or the user session is missing.
     */
    public static UserInfo getUserInfo() {
        ModuleRegistry config = Sdk.getConfig();
        if (config == null) {
            return null;
        }
        UserSession userInfo = config.getUserInfo();
        if (userInfo == null) {
            return null;
        }
        return userInfo.getUserInfo();
    }

    /**
     * Treats null as dead. isDestroyed is only checked from API level 17 (JELLY_BEAN_MR1), where
     * it exists, so older devices rely on isFinishing alone.
     */
    public static boolean isActivityDead(Activity activity) {
        return activity == null ||
                activity.isFinishing() ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
    }

    /**
     * Returns false when the config or session is missing, so an uninitialised SDK reads as logged
     * out.
     */
    public static boolean isLoggedIn() {
        ModuleRegistry config = Sdk.getConfig();
        if (config == null) {
            return false;
        }
        UserSession userInfo = config.getUserInfo();
        if (userInfo == null) {
            return false;
        }
        return userInfo.isLoggedIn();
    }

    /**
     * Returns null if the config or its application provider is missing; each caller supplies its
     * own default.
     */
    private static com.dalveren.sdk.modules.app.application.SdkApplicationInfo getAppInfo() {
        ModuleRegistry config = Sdk.getConfig();
        if (null == config) {
            return null;
        }

        ApplicationInfoProvider application = config.getApplication();
        if (null == application) {
            return null;
        }

        return application.getApplicationInfo();
    }

    /**
     * 获取当前国家
     *
     * @return 国家码
     */
    public static String getCountry() {
        SdkApplicationInfo appInfo = getAppInfo();
        // The app channel serves as the country code. For example, a null app info and an empty
        // channel both give COUNTRY_ID.
        String country = null == appInfo ? ChatBotConstants.COUNTRY_ID : appInfo.getChannel();
        return TextUtils.isEmpty(country) ? ChatBotConstants.COUNTRY_ID : country;
    }

    /**
     * 获取app name
     *
     * @return app name
     */
    public static String getAppVersion() {
        SdkApplicationInfo appInfo = getAppInfo();
        String appName = null == appInfo ? "" : appInfo.getAppName();
        return TextUtils.isEmpty(appName) ? "" : appName;
    }

    /**
     * 获取当前环境
     *
     * @return 当前环境
     */
    public static String getEnvironment() {
        SdkApplicationInfo appInfo = getAppInfo();
        String environment = null == appInfo ? ChatBotConstants.ENV_LIVE : appInfo.getEnvironment();
        return TextUtils.isEmpty(environment) ? ChatBotConstants.ENV_LIVE : environment;
    }

    /**
     * The chat extra from ChatBotManager takes priority. Otherwise returns the user's id, or "-1"
     * with no user.
     */
    public static String getUserId() {
        if (ChatBotManager.getInstance().getChatExtra() != null) {
            return ChatBotManager.getInstance().getChatExtra();
        } else {
            UserInfo userInfo = getUserInfo();
            return userInfo == null ? "-1" : userInfo.getUserId();
        }
    }

}
