/*
 * Wraps android.util.Log with five levels (error, warn, debug, verbose, info). Each level has four
 * overloads that all funnel into a (tag, throwable, message) form. That form drops the call when
 * the shared static debugEnabled switch is off. It then replaces a null or empty tag with the
 * default tag and picks the Log overload with or without a throwable. The switch gates every
 * level, error included, and setDebugEnabled can flip it at any time.
 */
package com.dalveren.bke.lib.netdiagnosis.core.util;

import android.text.TextUtils;
import android.util.Log;

public class NetLog {
    private static final String DEFAULT_TAG = "NetDiagnosis";
    /**
     * Starts true, so every level logs until setDebugEnabled(false) is called.
     */
    private static boolean debugEnabled = true;

    public static void error(String message) {
        error(null, null, message);
    }

    /**
     * In the two-String overload the first argument is the tag, not the message; in error(String,
     * Throwable) the string is the message.
     */
    public static void error(String tag, String message) {
        error(tag, null, message);
    }

    public static void error(String message, Throwable tr) {
        error(null, tr, message);
    }

    /**
     * Parameter order is tag, throwable, message. For example, error("", null, "x") logs "x" under
     * the default tag, because TextUtils.isEmpty treats an empty tag like null.
     */
    public static void error(String tag, Throwable tr, String message) {
        if (!isDebugEnabled()) return;
        if (TextUtils.isEmpty(tag)) {
            tag = DEFAULT_TAG;
        }
        if (tr == null) {
            Log.e(tag, message);
        } else {
            // With a throwable, Log prints its stack trace after the message.
            Log.e(tag, message, tr);
        }
    }

    public static void warn(String message) {
        warn(null, null, message);
    }

    public static void warn(String tag, String message) {
        warn(tag, null, message);
    }

    public static void warn(String message, Throwable tr) {
        warn(null, tr, message);
    }

    /**
     * Uses the same gating and tag fallback as the error form, at warning level.
     */
    public static void warn(String tag, Throwable tr, String message) {
        if (!isDebugEnabled()) return;
        if (TextUtils.isEmpty(tag)) {
            tag = DEFAULT_TAG;
        }
        if (tr == null) {
            Log.w(tag, message);
        } else {
            Log.w(tag, message, tr);
        }
    }

    public static void debug(String message) {
        debug(null, null, message);
    }

    public static void debug(String tag, String message) {
        debug(tag, null, message);
    }

    public static void debug(String message, Throwable tr) {
        debug(null, tr, message);
    }

    public static void debug(String tag, Throwable tr, String message) {
        if (!isDebugEnabled()) return;
        if (TextUtils.isEmpty(tag)) {
            tag = DEFAULT_TAG;
        }
        if (tr == null) {
            Log.d(tag, message);
        } else {
            Log.d(tag, message, tr);
        }
    }


    public static void verbose(String message) {
        verbose(null, null, message);
    }

    public static void verbose(String tag, String message) {
        verbose(tag, null, message);
    }

    public static void verbose(String message, Throwable tr) {
        verbose(null, tr, message);
    }

    public static void verbose(String tag, Throwable tr, String message) {
        if (!isDebugEnabled()) return;
        if (TextUtils.isEmpty(tag)) {
            tag = DEFAULT_TAG;
        }
        if (tr == null) {
            Log.v(tag, message);
        } else {
            Log.v(tag, message, tr);
        }
    }

    public static void info(String message) {
        info(null, null, message);
    }

    public static void info(String tag, String message) {
        info(tag, null, message);
    }

    public static void info(String message, Throwable tr) {
        info(null, tr, message);
    }

    public static void info(String tag, Throwable tr, String message) {
        if (!isDebugEnabled()) return;
        if (TextUtils.isEmpty(tag)) {
            tag = DEFAULT_TAG;
        }
        if (tr == null) {
            Log.i(tag, message);
        } else {
            Log.i(tag, message, tr);
        }
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    /**
     * Takes effect on the next logging call at every level, including error.
     */
    public static void setDebugEnabled(boolean debugEnabled) {
        NetLog.debugEnabled = debugEnabled;
    }
}
