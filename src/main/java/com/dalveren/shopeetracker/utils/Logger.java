package com.dalveren.shopeetracker.utils;

import android.util.Log;

import com.dalveren.shopeetracker.ShopeeTracker;

/**
 * Tracker logging to logcat. Errors also go to the ExceptionHandler given to the tracker.
 */
public class Logger {

    private static final String TAG = "ShopeeTracker";

    public static void debug(String tag, String message) {
        Log.d(TAG, tag + ": " + message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(Throwable throwable) {
        Log.e(TAG, "error", throwable);
        if (ShopeeTracker.isInitialized()) {
            ShopeeTracker.getInstance().handleException(throwable);
        }
    }
}
