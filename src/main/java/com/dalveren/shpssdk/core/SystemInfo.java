package com.dalveren.shpssdk.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.os.Build;

/**
 * Radio, OpenGL ES and kernel versions.
 */
public final class SystemInfo {

    private SystemInfo() {
    }

    public static String getBasebandVersion(Context context) {
        String radio = Build.getRadioVersion();
        return radio == null ? "" : radio;
    }

    /**
     * The GL ES version the device reports, e.g. "3.0", or "" without an ActivityManager.
     */
    public static String getOpenGlesVersion(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return "";
        }
        ConfigurationInfo info = am.getDeviceConfigurationInfo();
        return info == null ? "" : info.getGlEsVersion();
    }

    public static String getKernelVersion() {
        String version = System.getProperty("os.version");
        return version == null ? "" : version;
    }
}
