/*
 * Reports whether the device's API level is strictly below 23, 24 or 29 by comparing
 * Build.VERSION.SDK_INT with each version code.
 */
package com.dalveren.bke.lib.media.util;

import android.os.Build;

public class SdkVersionChecks {
    /**
     * android 23:Android 6.0
     */
    public static boolean isApiBelow23() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    public static boolean isApiBelow24() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
    }

    public static boolean isApiBelow29() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }
}
