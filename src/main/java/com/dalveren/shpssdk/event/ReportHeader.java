/*
 * Carries the header fields of a report, each bound to a key by ApiField, with a getter and a
 * setter for every field. Each instance starts with empty strings for region, app version, app
 * name and module, platform 1, sdk version 3550, log level 2, report time 0 and null content.
 * Model and OS version are taken from android.os.Build on the running device.
 */
package com.dalveren.shpssdk.event;

import android.os.Build;

import com.dalveren.shpssdk.annotation.ApiField;

import java.util.HashMap;

public class ReportHeader {
    /**
     * Field names and keys differ in places, so osVersion is read under osver and sdkVersion under
     * sdk_version. Renaming a field therefore leaves its key unchanged.
     */
    @ApiField(key = "region")
    private String region = "";
    @ApiField(key = "platform")
    private int platform = 1;
    @ApiField(key = "app_version")
    private String appVersion = "";
    @ApiField(key = "app_name")
    private String appName = "";
    @ApiField(key = "sdk_version")
    private int sdkVersion = 3550;
    /**
     * Stays 0 until setReportTime is called, because nothing here fills in the current time.
     */
    @ApiField(key = "report_time")
    private long reportTime = 0;
    @ApiField(key = "log_level")
    private int logLevel = 2;
    @ApiField(key = "func_module")
    private String funcModule = "";
    /**
     * Null until setContent is called. getContent returns the stored map itself, so a change made
     * through either side is seen by both.
     */
    @ApiField(key = "content")
    private HashMap<String, Object> content = null;
    /**
     * Build is read once per instance when it is constructed, and setModel or setOsVersion change
     * the value for that instance only.
     */
    @ApiField(key = "model")
    private String model = Build.MODEL;
    @ApiField(key = "osver")
    private String osVersion = Build.VERSION.RELEASE;

    public String getRegion() {
        return region;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public String getAppName() {
        return appName;
    }

    public void setReportTime(long reportTime) {
        this.reportTime = reportTime;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setFuncModule(String funcModule) {
        this.funcModule = funcModule;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public int getPlatform() {
        return platform;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public HashMap<String, Object> getContent() {
        return content;
    }

    public String getFuncModule() {
        return funcModule;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSdkVersion(int sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getSdkVersion() {
        return sdkVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public long getReportTime() {
        return reportTime;
    }

    public void setContent(HashMap<String, Object> content) {
        this.content = content;
    }

    public String getModel() {
        return model;
    }
}
