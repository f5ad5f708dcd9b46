/*
 * Reads app, user and environment details from the SDK's module registry and turns them into
 * request fields and a regional config URL, plus two small file helpers. Each getter walks
 * Sdk.getConfig() to an application-info or user-session object and falls back to empty text,
 * zero, null or a default code when any step is missing. buildConfigUrl combines
 * getBuildEnvironment and getCountryDomain, which read the build number and channel of that
 * application info.
 */
package com.dalveren.szconfigurationcenter.network;

import android.text.TextUtils;
import android.util.Log;

import com.dalveren.sdk.Sdk;
import com.dalveren.sdk.modules.ModuleRegistry;
import com.dalveren.sdk.modules.app.application.SdkApplicationInfo;
import com.dalveren.sdk.modules.app.application.ApplicationInfoProvider;
import com.dalveren.sdk.modules.app.userinfo.UserInfo;
import com.dalveren.sdk.modules.app.userinfo.UserSession;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;

public class CommonUtilsApi {
    /**
     * Base hosts end with a dot; buildConfigUrl appends a country domain such as "com.my" and a
     * "/" to complete them.
     */
    public static final String BASE_STAGING_CONFIG_URL = "https://config.staging.demostore.";
    public static final String BASE_UAT_CONFIG_URL = "https://config.uat.demostore.";
    public static final String BASE_LIVE_CONFIG_URL = "https://config.demostore.";
    public static final String BASE_TEST_CONFIG_URL = "https://config.test.demostore.";
    /**
     * Country codes are matched against the application channel; HK and BR have no branch in
     * getCountryDomain and so map to "sg".
     */
    public static final String COUNTRY_SG = "SG";
    public static final String COUNTRY_MY = "MY";
    public static final String COUNTRY_ID = "ID";
    public static final String COUNTRY_VN = "VN";
    public static final String COUNTRY_TH = "TH";
    public static final String COUNTRY_PH = "PH";
    public static final String COUNTRY_TW = "TW";
    public static final String COUNTRY_MM = "MM";
    public static final String COUNTRY_IR = "IR";
    public static final String COUNTRY_HK = "HK";
    public static final String COUNTRY_BR = "BR";
    /**
     * Environment names are compared with the build number from the application info.
     */
    public static final String ENV_TEST = "test";
    public static final String ENV_STAGING = "staging";
    public static final String ENV_UAT = "uat";
    public static final String ENV_LIVE = "live";


    /**
     * Set by the host app's environment to point the config center at another host (e.g. a local
     * backend); null or empty keeps the built-in hosts.
     */
    private static volatile String configBaseUrl;

    /**
     * The field is volatile, so a value set on one thread is seen by buildConfigUrl on another.
     */
    public static void setConfigBaseUrl(String url) {
        configBaseUrl = url;
    }

    /**
     * Fixed list sent as support_sdk in config requests.
     */
    public static String getSupportSdk() {
        return "0,1,2";
    }

    /**
     * Returns the application info's build number, or empty text when the registry, provider or
     * info is missing.
     */
    public static String getAppKey() {
        ModuleRegistry moduleRegistry = Sdk.getConfig();
        String key = "";
        if (moduleRegistry != null && moduleRegistry.getApplication() != null) {
            ApplicationInfoProvider provider = moduleRegistry.getApplication();
            if (provider != null) {
                SdkApplicationInfo applicationInfo2 = provider.getApplicationInfo();
                if (applicationInfo2 != null) {
                    key = applicationInfo2.getBuildNumber();
                }
            }
        }
        return key;
    }

    /**
     * Returns the application info's channel, or empty text when any step is missing.
     */
    public static String getAppName() {
        ModuleRegistry moduleRegistry = Sdk.getConfig();
        String key = "";
        if (moduleRegistry != null && moduleRegistry.getApplication() != null) {
            ApplicationInfoProvider provider = moduleRegistry.getApplication();
            if (provider != null) {
                SdkApplicationInfo applicationInfo2 = provider.getApplicationInfo();
                if (applicationInfo2 != null) {
                    key = applicationInfo2.getChannel();
                }
            }
        }
        return key;
    }

    /**
     * This and the three getters below each return one application-info field (getAppName here,
     * then getSignKey, getEnvironment and getAppId), or empty text when no info is available.
     */
    public static String getDeviceId() {
        SdkApplicationInfo app = getApplicationInfo();
        return app != null ? app.getAppName() : "";
    }

    public static String getDeviceModel() {
        SdkApplicationInfo app = getApplicationInfo();
        return app != null ? app.getSignKey() : "";
    }

    public static String getOsVersion() {
        SdkApplicationInfo app = getApplicationInfo();
        return app != null ? app.getEnvironment() : "";
    }

    public static String getAppVersion() {
        SdkApplicationInfo app = getApplicationInfo();
        return app != null ? app.getAppId() : "";
    }

    /**
     * Test, uat and staging map to themselves; live and any unknown value both give empty text,
     * which buildConfigUrl treats as the live host. Example: a build number of "dev" gives "".
     */
    public static String getBuildEnvironment() {
        String env = getEnvironment();
        if (ENV_TEST.equals(env)) {
            return ENV_TEST;
        } else if (ENV_UAT.equals(env)) {
            return ENV_UAT;
        } else if (ENV_STAGING.equals(env)) {
            return ENV_STAGING;
        } else if (ENV_LIVE.equals(env)) {
            return "";
        }

        return "";
    }

    /**
     * A set config base URL is used as given (with a trailing "/"). Otherwise the result is base URL,
     * then country domain, then "/". For example, environment "uat" with
     * country "MY" gives the UAT base followed by "com.my/".
     */
    public static String buildConfigUrl() {

        if (!TextUtils.isEmpty(configBaseUrl)) {
            return configBaseUrl.endsWith("/") ? configBaseUrl : configBaseUrl + "/";
        }
        StringBuilder builder = new StringBuilder();
        String env = getBuildEnvironment();
        // Empty text means live or unknown; it only triggers this log line and then lands in the
        // switch's default branch.
        if (TextUtils.isEmpty(env)) {
            Log.d("VideoConfig","build type = release");
        }

        String country = getCountryDomain();

        // env is never null here, so the switch on a string cannot throw. Example: with no
        // application info the environment is "live", which maps to "", and the country falls back
        // to "ID", giving the live base followed by "co.id/".
        switch (env) {
            case ENV_STAGING:
                builder.append(BASE_STAGING_CONFIG_URL).append(country).append("/");
                break;
            case ENV_UAT:
                builder.append(BASE_UAT_CONFIG_URL).append(country).append("/");
                break;
            case ENV_TEST:
                builder.append(BASE_TEST_CONFIG_URL).append(country).append("/");
                break;
            case ENV_LIVE:
            default:
                builder.append(BASE_LIVE_CONFIG_URL).append(country).append("/");
                break;
        }
        return builder.toString();
    }

    /**
     * Codes are compared case-sensitively, so "my" falls through to "sg" like any unknown code.
     */
    public static String getCountryDomain() {
        String countryType = getCountryCode();
        if (COUNTRY_SG.equals(countryType)) return "sg";
        if (COUNTRY_ID.equals(countryType)) return "co.id";
        if (COUNTRY_MY.equals(countryType)) return "com.my";
        if (COUNTRY_TW.equals(countryType)) return "tw";
        if (COUNTRY_TH.equals(countryType)) return "co.th";
        if (COUNTRY_VN.equals(countryType)) return "vn";
        if (COUNTRY_PH.equals(countryType)) return "ph";
        if (COUNTRY_IR.equals(countryType)) return "co.ir";
        if (COUNTRY_MM.equals(countryType)) return "com.mm";
        return "sg";
    }

    /**
     * The application channel serves as the country code; missing info or an empty channel gives
     * "ID".
     */
    public static String getCountryCode() {
        SdkApplicationInfo app = getApplicationInfo();
        String channel = app == null ? COUNTRY_ID : app.getChannel();
        return !TextUtils.isEmpty(channel) ? channel : COUNTRY_ID;
    }

    /**
     * The build number serves as the environment name; missing info or empty text gives "live".
     */
    public static String getEnvironment() {
        SdkApplicationInfo app = getApplicationInfo();
        String environment = app == null ? ENV_LIVE : app.getBuildNumber();
        return !TextUtils.isEmpty(environment) ? environment : ENV_LIVE;
    }

    /**
     * Returns null when the SDK config or its application provider is missing; the getters above
     * all handle that null.
     */
    public static SdkApplicationInfo getApplicationInfo() {
        ModuleRegistry moduleRegistry = Sdk.getConfig();
        if (moduleRegistry != null) {
            ApplicationInfoProvider provider = moduleRegistry.getApplication();
            if (provider != null) {
                return provider.getApplicationInfo();
            }
        }
        return null;
    }

    /**
     * Null when there is no SDK config, user session or user info.
     */
    public static UserInfo getUserInfo() {
        ModuleRegistry moduleRegistry = Sdk.getConfig();
        UserInfo info = null;
        if (moduleRegistry != null) {
            UserSession session = moduleRegistry.getUserInfo();
            if (session != null) {
                info = session.getUserInfo();
            }
        }

        return info;
    }

    // get current login user id
    public static long getUserId() {
        ModuleRegistry moduleRegistry = Sdk.getConfig();
        long id = 0;
        if (moduleRegistry != null && moduleRegistry.getUserInfo() != null) {
            UserSession session = moduleRegistry.getUserInfo();
            if (session.getUserInfo() != null) {
                // The id comes from getAccountType; the result stays 0 when the config, session or
                // user info is missing.
                id = session.getUserInfo().getAccountType();
            }
        }
        return id;
    }



    /**
     * Creates missing parent folders, then overwrites the file with the text in the platform
     * default charset. Any error is printed and swallowed, including the one raised for a bare
     * file name that has no parent folder; close failures are ignored.
     */
    public static void writeFile(String sFileName, String sFileContent) {
        FileWriter fw = null;
        try {
            File f = new File(sFileName);
            File floder = f.getParentFile();
            if (!floder.exists()) {
                floder.mkdirs();
            }
            fw = new FileWriter(f);
            fw.write(sFileContent);
            fw.flush();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (fw != null) {
                try {
                    fw.close();
                } catch (Throwable e2) {
                }
            }
        }
    }

    /**
     * Returns null when the file is missing, empty or unreadable; otherwise the bytes decoded with
     * the platform default charset.
     */
    public static String readFile(String path) {

        String text = null;

        File f = new File(path);
        if (!f.exists()) return null;

        FileInputStream in = null;

        try {
            in = new FileInputStream(f);
            // The buffer is sized from available() and filled by a single read call.
            byte[] buffer = new byte[in.available()];
            int size = in.read(buffer);

            if (size > 0) {
                text = new String(buffer);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Throwable e2) {
                }
            }
        }

        return text;
    }

}
