package com.dalveren.log;

import android.util.Log;

/**
 * Static log facade of the net and easyrpc libraries, written to the platform log.
 */
public final class AppLog {

    private static final String DEFAULT_TAG = "AppLog";

    private AppLog() {
    }

    public static void i(String msg) {
        Log.i(DEFAULT_TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, Throwable throwable, String msg) {
        Log.w(tag, msg, throwable);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, Throwable throwable, String msg) {
        Log.e(tag, msg, throwable);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String msg, Throwable throwable) {
        Log.e(DEFAULT_TAG, msg, throwable);
    }

    public static void logMessage(String msg) {
        Log.d(DEFAULT_TAG, msg);
    }

    public static void logException(Throwable throwable) {
        Log.e(DEFAULT_TAG, "exception", throwable);
    }

    public static void logException(String msg, Throwable throwable) {
        Log.e(DEFAULT_TAG, msg, throwable);
    }
}
