package com.dalveren.shpssdk.core;

import android.os.Build;

/**
 * Whether the platform supports binding the isolated check service (Android 10 and later, where
 * app-zygote isolated services exist).
 */
public final class PlatformCheck {

    private PlatformCheck() {
    }

    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
