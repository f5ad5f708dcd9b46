/*
 * AnalyticsLogger that drops all events, page views, clicks, exposures, errors and user
 * properties, since every method body is empty. The @Nullable name parameters accept null without
 * any effect.
 */
package com.dalveren.bke.lib.abstractcore;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dalveren.bke.lib.abstractcore.adapter.AnalyticsLogger;

public class NoOpTrackingAdapter implements AnalyticsLogger {

    @Override
    public void logEvent(@Nullable String eventName, Bundle data) {

    }

    @Override
    public void logPageView(@Nullable String rnModuleName) {

    }

    @Override
    public void setUserProperty(String traceId, String returnCode) {

    }

    @Override
    public void logClick(@Nullable String rnModuleName) {

    }

    @Override
    public void logExpose(@Nullable String pageClsName) {

    }

    @Override
    public void logError(@Nullable String fragmentTag) {

    }

    @Override
    public void logStart(@Nullable String pageClsName) {
    }

    @Override
    public void logEnd(@Nullable String fragmentTag) {
    }
}
