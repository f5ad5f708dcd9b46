package com.dalveren.bke.lib.abstractcore.adapter;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * APM handler: analytics events, page views and page start/end marks.
 */
public interface AnalyticsLogger {
    void logEvent(@Nullable String eventName, Bundle data);

    void logPageView(@Nullable String pageName);

    void setUserProperty(String name, String value);

    void logClick(@Nullable String name);

    void logExpose(@Nullable String pageName);

    void logError(@Nullable String name);

    void logStart(@Nullable String pageName);

    void logEnd(@Nullable String pageName);

    // The call forms used across the app: React Native pages start when their url is pushed and
    // end when their module loads; native pages start when launched and end when shown; bundles
    // are tracked as fragments.

    default void recordUrl(String url) {
        logPageView(url);
    }

    default void recordModuleLoad(String moduleName) {
        logClick(moduleName);
    }

    default void recordActivityStart(String className) {
        logExpose(className);
    }

    default void onActivityLaunch(String className) {
        logExpose(className);
    }

    default void recordPage(String className) {
        logStart(className);
    }

    default void recordPageLoad(String className) {
        logStart(className);
    }

    default void onActivityIdle(String className) {
        logStart(className);
    }

    default void markBundleStart(String bundle) {
        logError(bundle);
    }

    default void markBundleEnd(String bundle) {
        logEnd(bundle);
    }

    /**
     * The return code of a request to an API.
     */
    default void onInterceptorRequestBegin(String api, String code) {
        setUserProperty(api, code);
    }
}
