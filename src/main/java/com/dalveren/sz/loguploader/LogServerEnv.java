/*
 * Holds the log server environment for the whole process and builds server URLs from it. setupEnv
 * stores the context and a starting environment. Any non-live value is replaced by the one
 * applyEnv saved in shared preferences, while applyEnv changes it and saves it. The URL getters
 * use liveHost only for ENV_LIVE and uatHost for every other value, and setApmHosts can override
 * both hosts.
 */
package com.dalveren.sz.loguploader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public final class LogServerEnv {
    public static final int ENV_LIVE = 1;
    public static final int ENV_UAT = 2;
    public static final int ENV_TEST = 3;
    public static final int ENV_STAGING = 4;
    private static final String KEY_ENV = "key_env";

    private static final String LIVE_BASE_URL = "https://log-live.example/xlog";
    private static final String UAT_BASE_URL = "https://log-test.example/xlog";
    public static final String PATH_AIRPAY = "/airpay/v0/";

    private static final String UAT_FILE_URL = "https://log-test.example/xlog/file";
    private static final String LIVE_FILE_URL = "https://log-live.example/xlog/file";

    public static final String PATH_GET_LOG_CONFIG_LIST = "/app/get_log_config_list";
    public static final String PATH_UPLOAD_LOG_INFO = "/app/upload_log_info";
    public static final String PATH_MULTIPART_UPLOAD = "/multipart_upload";
    public static final String PATH_AUTOREPORT_MULTIPART_UPLOAD = "/autoreport/multipart_upload";
    private static final String PATH_XLOG = "/xlog";
    private static final String PATH_XLOG_FILE = "/xlog/file";

    public static final String PREFIX_TEST = "test.";
    public static final String PREFIX_LIVE = "live.";

    /**
     * Stays 0 until setupEnv or applyEnv runs; 0 is not ENV_LIVE, so the getters use uatHost.
     */
    private static int currentEnv;
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;
    public static String uatHost = "https://log-test.example";
    public static String liveHost = "https://log-live.example";

    /**
     * Must run before applyEnv, because both setupEnv and applyEnv use appContext.
     */
    public static void setupEnv(Context context, int value) {
        currentEnv = value;
        appContext = context;
        loadSavedEnv();
    }

    /**
     * True only when the environment is ENV_LIVE.
     */
    public static boolean currentEnv() {
        return currentEnv == ENV_LIVE;
    }

    private static boolean isStaging() {
        return currentEnv == ENV_STAGING;
    }

    /**
     * The saved value is read back at the next setupEnv unless that call passes ENV_LIVE.
     */
    public static void applyEnv(int env) {
        currentEnv = env;
        // The preference file name and the key are both the same text as KEY_ENV, which
        // loadSavedEnv reads back.
        SharedPreferences sharedPreferences = appContext.getSharedPreferences("key_env", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            sharedPreferences.edit().putInt("key_env", env).apply();
        }
    }

    public static void setApmHosts(String live, String uat) {
        // An empty or null argument keeps the current host.
        if (!TextUtils.isEmpty(live)) {
            liveHost = live;
        }
        if (!TextUtils.isEmpty(uat)) {
            uatHost = uat;
        }
    }

    private static void loadSavedEnv() {
        // A live value passed in is kept. Otherwise the saved value wins, with the passed value as
        // the fallback; for example, setupEnv(ctx, ENV_TEST) after applyEnv(ENV_UAT) gives
        // ENV_UAT.
        if (currentEnv != ENV_LIVE) {
            SharedPreferences sharedPreferences = appContext.getSharedPreferences("key_env", Context.MODE_PRIVATE);
            currentEnv = sharedPreferences.getInt("key_env", currentEnv);
        }
    }

    public static String getLiveBaseUrl() {
        // Host plus the file path, /xlog/file.
        return currentEnv() ? (liveHost + PATH_XLOG_FILE) : (uatHost + PATH_XLOG_FILE);
    }

    /**
     * Any unmatched name, including null, maps to ENV_TEST.
     */
    public static int envFromName(String name) {
        if ("test".equals(name)) {
            return ENV_TEST;
        } else if ("live".equals(name)) {
            return ENV_LIVE;
        } else if ("uat".equals(name)) {
            return ENV_UAT;
        } else if ("staging".equals(name)) {
            return ENV_STAGING;
        } else {
            return ENV_TEST;
        }
    }

    public static String getEnvSuffix() {
        // Empty for live and uat; "test." for test, staging and any other value.
        return currentEnv() || isUat() ? "" : PREFIX_TEST;
    }

    public static boolean isTest() {
        return currentEnv == ENV_TEST;
    }

    public static boolean isUat() {
        return currentEnv == ENV_UAT;
    }

    public static String getBaseUrl() {
        // Host plus /xlog; setListener adds the config-list path to it.
        return currentEnv() ? (liveHost + PATH_XLOG) : (uatHost + PATH_XLOG);
    }
}
