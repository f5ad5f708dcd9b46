/*
 * Implements AnalyticsLogger by forwarding each call unchanged to the APM layer. logEvent and
 * setUserProperty go to ApmManager, and the six single-argument calls go to StatisticsCenter
 * methods. Nothing is filtered or checked here, so null labels reach those methods as given.
 */
package com.dalveren.bke.digitalbank.implement;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dalveren.bke.lib.abstractcore.adapter.AnalyticsLogger;
import com.dalveren.bke.lib.apm.ApmManager;
import com.dalveren.bke.lib.apm.statistics.StatisticsCenter;

public class ApmStatisticsAdapter implements AnalyticsLogger {

    @Override
    public void logEvent(@Nullable String eventLabel, Bundle paramsMap) {
        ApmManager.getInstance().logEventWithData(eventLabel, paramsMap);
    }

    @Override
    public void logPageView(@Nullable String pageLabel) {
        StatisticsCenter.getInstance().rnPush(pageLabel);
    }

    @Override
    public void setUserProperty(String api, String rawCode) {
        // The api and rawCode arguments are passed straight through as the API name and the return
        // code.
        ApmManager.getInstance().setReturnCode(api, rawCode);
    }

    @Override
    public void logClick(@Nullable String action) {
        StatisticsCenter.getInstance().finishRnModule(action);
    }

    @Override
    public void logExpose(@Nullable String nativePageName) {
        StatisticsCenter.getInstance().startActivity(nativePageName);
    }

    @Override
    public void logError(@Nullable String errorEvent) {
        StatisticsCenter.getInstance().fragmentStart(errorEvent);
    }

    @Override
    public void logStart(@Nullable String nativePageName) {
        StatisticsCenter.getInstance().finishShowActivity(nativePageName);
    }

    @Override
    public void logEnd(@Nullable String location) {
        StatisticsCenter.getInstance().fragmentEnd(location);
    }
}
