package com.dalveren.react.sdk.util;

import android.app.Application;
import android.content.pm.ApplicationInfo;

/**
 * Remembers whether the SDK runs in debug mode (asked for, and the app debuggable).
 */
public final class DevUtil {

    private static boolean sDebug;

    private DevUtil() {
    }

    public static void init(Application application, boolean isDebug) {
        sDebug = isDebug && (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebug() {
        return sDebug;
    }
}
