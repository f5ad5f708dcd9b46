/*
 * Supplies the values that ApmConfigBuilder.build reads, one call per getter, and copies into the
 * config; implementations decide where each value comes from.
 */
package com.dalveren.bke.lib.apm.sdk;

import android.app.Application;

import com.dalveren.apm.base.api.reporter.ReportRequestBuilder;

import java.util.HashSet;
import java.util.List;

public interface SdkRequiredParams {

    String getRnProjectName();
    String getSdkAppId();
    boolean isLogEnabled();
    String getChannel();
    String getAppVersion();
    Application getApplication();
    String getAppKey();
    boolean isDebugEnabled();
    long getStartTime();
    String getCountry();
    /**
     * A null set leaves the enabled-task mask at 0.
     */
    HashSet<ApmConstant.EnableTask> getEnableTasks();
    String getRegion();
    String getSdkVersion();
    String getDeviceId();
    List<ReportRequestBuilder> getReporters();
    String getBundleId();
    String getUserId();
    String getAppName();
}
