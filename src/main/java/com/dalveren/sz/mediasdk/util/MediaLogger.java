package com.dalveren.sz.mediasdk.util;

import android.util.Log;

/**
 * Log lines of the media SDK, by tag.
 */
public final class MediaLogger {

    private MediaLogger() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void logError(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
