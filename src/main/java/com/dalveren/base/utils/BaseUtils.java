package com.dalveren.base.utils;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Device helpers for the net library, which is given no Context: the running Application is
 * taken from the process's ActivityThread.
 */
public final class BaseUtils {

    private BaseUtils() {
    }

    /** True when the active network is connected; false also when no Application is running. */
    public static boolean isNetworkAvailable() {
        Application app = ActivityThread.currentApplication();
        if (app == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
