/*
 * Interface through which the host supplies app, device, user and log-range values, each as a
 * String, with no defaults here.
 */
package com.dalveren.sz.loguploader.net;

public interface AppInfoProvider {
    String getAppBundleId();

    String getAppVersion();

    String getAppPlatform();

    String getDeviceModel();

    String getRomVersion();

    String getOsVersion();

    String getPhoneNumber();

    String getDeviceId();

    String getUserId();

    String getLogLevel();

    String getStartTime();

    String getEndTime();

    String getExtend();
}
