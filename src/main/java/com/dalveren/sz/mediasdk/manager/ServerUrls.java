/*
 * Builds every URL the media downloaders use from string templates filled with the lowercased app
 * region and, for the API host, an environment-specific host prefix. CDN URLs for magic,
 * templates, cache config and Android resources use only the region, while the music API URLs sit
 * under getBaseUrl. Every getter ends in onBackend, so a configured backend replaces scheme and
 * host and keeps the path. The region and environment are read from the SDK config on each call;
 * nothing is cached.
 */
package com.dalveren.sz.mediasdk.manager;

import com.dalveren.bke.lib.abstractcore.adapter.RegionConfig;
import com.dalveren.sz.chatbot.LocalizedResourceUtil;
import com.dalveren.sdk.Sdk;
import com.dalveren.sdk.modules.ModuleRegistry;
import com.dalveren.sdk.modules.app.application.ApplicationInfoProvider;
import com.dalveren.sz.mediasdk.R;

public class ServerUrls {
    private static final String BASE_URL_TEMPLATE = "https://sv.%smedia-%s.example/";

    public static final String ANDROID_URL_TEMPLATE = "https://cdn.mediasdk.example/media/mediasdk-live-%s/android/";

    private static final String MAGIC_URL_TEMPLATE = "https://cdn.mediasdk.example/media/mediasdk-live-%s/pub/magic/";

    private static final String MAGIC_RESOURCE_URL_TEMPLATE = "https://cdn.mediasdk.example/media/mediasdk-live-%s/pub/magic/resources/";

    private static final String TEMPLATE_URL_TEMPLATE = "https://cdn.mediasdk.example/media/mediasdk-live-%s/pub/template/";

    private static final String CACHE_CONFIG_URL_TEMPLATE = "https://cdn.mediasdk.example/media/mediasdk-live-%s/pub/cache/config.json";

    private static final String MUSIC_TABS_PATH = "api/v1/resource/music/tabs";

    /**
     * Query parameters for one music page; the page size is fixed at 20.
     */
    private static final String MUSIC_TAB_DATA_PATH = "api/v1/resource/music/tab/data?tab_id=%s&page_context=%s&limit=20";

    private static final String TEMPLATES_JSON_URL_TEMPLATE = "https://cdn.mediasdk.example/media/mediasdk-live-%s/pub/template/templates.json";

    public static final String ENV_TEST = "test";

    public static final String ENV_UAT = "uat";

    public static final String ENV_STAGING = "staging";

    public static final String ENV_LIVE = "live";

    public static String getMusicTabsUrl() {
        // getBaseUrl already ends with "/", so the relative path is appended with no extra slash.
        return String.format("%s%s", getBaseUrl(), MUSIC_TABS_PATH);
    }

    public static String getMusicTabDataUrl(String tabId, String pageContext) {
        // For example tabId "7" and pageContext "abc" give the base URL plus
        // "api/v1/resource/music/tab/data?tab_id=7&page_context=abc&limit=20".
        return String.format("%s%s", getBaseUrl(), String.format(MUSIC_TAB_DATA_PATH, tabId, pageContext));
    }

    public static String getTemplatesJsonUrl() {
        return onBackend(String.format(TEMPLATES_JSON_URL_TEMPLATE, getAppName()));
    }

    public static String getCacheConfigUrl() {
        return onBackend(String.format(CACHE_CONFIG_URL_TEMPLATE, getAppName()));
    }

    public static String getMagicUrl() {
        return onBackend(String.format(MAGIC_URL_TEMPLATE, getAppName()));
    }

    public static String getMagicResourceUrl() {
        return onBackend(String.format(MAGIC_RESOURCE_URL_TEMPLATE, getAppName()));
    }

    public static String getAndroidUrl() {
        return onBackend(String.format(ANDROID_URL_TEMPLATE, getAppName()));
    }

    public static String getTemplateUrl() {
        return onBackend(String.format(TEMPLATE_URL_TEMPLATE, getAppName()));
    }

    public static String getBaseUrl() {
        return onBackend(String.format(BASE_URL_TEMPLATE, getEnvDomain(), getAppName()));
    }

    /**
     * The backend setting (RegionConfig.backendUrl), when given, stands for the CDN and API
     * hosts: the URL keeps its path on that host.
     */
    private static String onBackend(String url) {
        String backend = RegionConfig.backendUrl();
        return backend == null ? url : backend + url.substring(url.indexOf('/', "https://".length()));
    }

    // Host prefix for the current environment; empty for live.
    public static String getEnvDomain() {
        // Comparing from the constants handles a null environment, and any unknown or null value
        // leaves the prefix empty, the same as live.
        String env = Sdk.getConfig().getApplication().getApplicationInfo().getEnvironment();
        String domain = "";
        if (ENV_TEST.equals(env)) {
            domain = LocalizedResourceUtil.getString(R.string.env_test);
        } else if (ENV_UAT.equals(env)) {
            domain = LocalizedResourceUtil.getString(R.string.env_uat);
        } else if (ENV_STAGING.equals(env)) {
            domain = LocalizedResourceUtil.getString(R.string.env_staging);
        } else if (ENV_LIVE.equals(env)) {
            domain = "";
        }
        return domain;
    }

    private static String getAppName() {
        ModuleRegistry config = Sdk.getConfig();
        String appName = "";

        if (config != null) {
            ApplicationInfoProvider applicationInfoProvider = config.getApplication();
            if (applicationInfoProvider != null) {
                appName = applicationInfoProvider.getApplicationInfo().getRegion();
            }
        }
        // Region is lowercased for the URL; if the SDK config or application provider is null the
        // empty default is used instead of a region.
        return appName.toLowerCase();
    }
}
