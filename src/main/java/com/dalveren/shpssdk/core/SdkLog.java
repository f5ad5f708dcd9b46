package com.dalveren.shpssdk.core;

import android.util.Log;

/**
 * The SDK's log lines, under one tag.
 */
public final class SdkLog {

    private static final String TAG = "SHPSSDK";

    private SdkLog() {
    }

    public static void logDebug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logVerbose(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logError(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }

    public static void logErrorTrace(Throwable t) {
        Log.e(TAG, Log.getStackTraceString(t));
    }

    public static void logWarnTrace(Throwable t) {
        Log.w(TAG, Log.getStackTraceString(t));
    }

    /**
     * Marks a point of the flow with the caller's place.
     */
    public static void logMarker() {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        Log.v(TAG, stack.length > 3 ? stack[3].toString() : "");
    }
}
