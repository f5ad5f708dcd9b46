package com.dalveren.bke.lib.abstractcore.adapter;

import android.app.Activity;
import android.content.Context;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.lang.ref.WeakReference;

/**
 * App environment handler: the environment index, the host tables per environment, the language
 * and the region code. The setters return the handler for chaining.
 */
public interface RegionConfig {

    /**
     * System property naming the backend to use in place of the built-in hosts: a URL such as
     * http://127.0.0.1:8080 (the local stand-in). Unset keeps the built-in hosts.
     */
    String BACKEND_PROPERTY = "app.backend";

    /**
     * The backend URL that BACKEND_PROPERTY names, or null when it is unset.
     */
    static String backendUrl() {
        String url = System.getProperty(BACKEND_PROPERTY);
        return url == null || url.isEmpty() ? null : url;
    }

    /**
     * The host of the backend setting; this machine when it is unset.
     */
    static String backendHost() {
        String url = backendUrl();
        return url == null ? "localhost" : java.net.URI.create(url).getHost();
    }

    void init(Context context);

    boolean isSupported(String host);

    RegionConfig setValue(int env, String host);

    boolean isDebug();

    boolean isActive();

    boolean isEnabledFlag();

    @Deprecated
    RegionConfig setEntry(int env, String host, String webHost);

    String getTimeZone();

    String getMessage(int env);

    String getTextByIndex(int env);

    String getAppKey();

    String getStringByIndex(int env);

    int getVersionCode();

    RegionConfig setLanguage(String host);

    String getVersionName();

    RegionConfig getValue(int env);

    String getPlatform();

    String[] getUrls();

    RegionConfig setCyCode(String cyCode);

    RegionConfig setCyCodes(String[] hosts);

    RegionConfig setPaths(String[] defaultHosts);

    String getBrand();

    String getCyCode();

    String getRegion();

    String getNameByIndex(int env);

    String getSdkName();

    String getPrimaryKey();

    String getLanguage();

    RegionConfig setSupportedValues(String[] urls);

    RegionConfig setTrackingUrls(String[] urls);

    RegionConfig reset();

    String getCountry();

    RegionConfig setTransifyUrls(String[] urls);

    /**
     * Sets the language; a handler that keeps no language ignores it.
     */
    default RegionConfig setAppKey(String language) {
        return this;
    }

    /**
     * Sets the cached language; a handler that keeps no language ignores it.
     */
    default RegionConfig updateLanguage(String language) {
        return this;
    }

    default boolean isInitialized() {
        return false;
    }

    default boolean isUAT() {
        return false;
    }

    /**
     * Applies the handler's settings (the saved language) to the application: as init.
     */
    default void setApplication(android.app.Application application) {
        init(application);
    }

    /**
     * Applies the handler's settings (the saved language) to a starting activity: as init.
     */
    default void registerActivity(Activity activity) {
        init(activity);
    }

    // The call forms used across the app, on top of the members above.

    /**
     * The environment index (0 live).
     */
    default int getEnv() {
        return getVersionCode();
    }

    default int getEnvIndex() {
        return getVersionCode();
    }

    default int getEnvType() {
        return getVersionCode();
    }

    default int getEnvMode() {
        return getVersionCode();
    }

    default int getEnvCode() {
        return getVersionCode();
    }

    default int getCurrentEnv() {
        return getVersionCode();
    }

    /**
     * True in the live environment.
     */
    default boolean isLive() {
        return isDebug();
    }

    default boolean isLiveEnv() {
        return isDebug();
    }

    default boolean isProduction() {
        return isDebug();
    }

    default boolean getEnvironment() {
        return isDebug();
    }

    /**
     * As isDebug, true in the live environment: its callers pass it on as the live flag.
     */
    default boolean isDebugMode() {
        return isDebug();
    }

    default boolean isDebugEnabled() {
        return isDebug();
    }

    default boolean isUat() {
        return isUAT();
    }

    default boolean isUatEnv() {
        return isUAT();
    }

    default boolean isStaging() {
        return isEnabledFlag();
    }

    /**
     * True in the test environments (neither live, uat nor staging).
     */
    default boolean isTest() {
        return !isActive();
    }

    default boolean isTestEnv() {
        return !isActive();
    }

    default boolean isDevEnv() {
        return !isActive();
    }

    /**
     * The environment name ("live", "uat1", ...).
     */
    default String getEnvName() {
        return getTimeZone();
    }

    default String getAppEnvironment() {
        return getTimeZone();
    }

    /**
     * The API host URL of the current environment.
     */
    default String getBaseUrl() {
        return getAppKey();
    }

    default String getApiBaseUrl() {
        return getAppKey();
    }

    default String getServerUrl() {
        return getAppKey();
    }

    /**
     * The app (static content) host URL of the current environment.
     */
    default String getStaticBaseUrl() {
        return getNameByIndex(getVersionCode());
    }

    /**
     * The host names of the current environment's API and app host URLs.
     */
    default java.util.Set<String> getWhitelistHosts() {
        java.util.Set<String> hosts = new java.util.HashSet<>();
        hosts.add(android.net.Uri.parse(getAppKey()).getHost());
        hosts.add(android.net.Uri.parse(getStaticBaseUrl()).getHost());
        return hosts;
    }

    /**
     * The host name of the API host URL.
     */
    default String getHost() {
        return android.net.Uri.parse(getAppKey()).getHost();
    }

    /**
     * The API host URL of the given environment index.
     */
    default String getBaseUrl(int env) {
        return getStringByIndex(env);
    }

    /**
     * The API host URL of the environment with the given name, else the current one.
     */
    default String getBaseUrlForEnv(String envName) {
        String[] urls = getUrls();
        for (int i = 0; urls != null && i < urls.length; i++) {
            if (getMessage(i).equals(envName)) {
                return getStringByIndex(i);
            }
        }
        return getAppKey();
    }

    /**
     * The web (app) host URL of the given environment index.
     */
    default String getWebUrl(int env) {
        return getNameByIndex(env);
    }

    /**
     * The RN hot-update API base ("<app host>/api/") of the given environment index; "" where that
     * index has no app host.
     */
    default String getRnManifestUrl(int env) {
        String host = getWebUrl(env);
        return android.text.TextUtils.isEmpty(host) ? "" : host + "/api/";
    }

    /**
     * The RN hot-update API base of the live environment.
     */
    default String getDefaultRnManifestUrl() {
        return getRnManifestUrl(0);
    }

    default String getTrackingUrl() {
        return getCountry();
    }

    default String getAppLanguage() {
        return getPlatform();
    }

    default void onLanguageChanged(String language) {
        updateLanguage(language);
    }

    default String getDeviceModel() {
        return android.os.Build.MODEL;
    }

    /**
     * Page tracking: reports the page being opened to the event center's activity tracker.
     */
    default void trackActivity(Activity activity) {
        final long startTime = System.currentTimeMillis();
        final String className = activity.getClass().getName();
        final String name = activity.getClass().getSimpleName();
        final WeakReference<Object> ref = new WeakReference<>(activity);
        AdapterCore.getEventCenterHandler().onActivityInfo(new ActivityTracker.ActivityInfo() {
            public long getStartTime() { return startTime; }
            public String getClassName() { return className; }
            public String getName() { return name; }
            public String getPageId() { return className; }
            public long getDuration() { return 0L; }
            public WeakReference<Object> getActivityRef() { return ref; }
            public String getTag() { return name; }
        });
    }
}
