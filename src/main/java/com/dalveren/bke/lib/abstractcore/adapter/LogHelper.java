/*
 * Static bridges from Logger's default methods to its abstract level sinks. Format helpers run
 * String.format only when at least one argument is given, then call the matching sink. Trace
 * helpers append Log.getStackTraceString of the throwable to the text and pass the first text
 * argument on as the tag. Every call here reaches an abstract Logger method, so a default that
 * calls in cannot loop back into another default.
 */
package com.dalveren.bke.lib.abstractcore.adapter;

import android.util.Log;

public final class LogHelper {

    /**
     * The message is used as the tag for setTagEnabled, with the flag fixed to true.
     */
    public static void logSimple(Logger config, String message) {
        config.setTagEnabled(message, true);
    }

    @Deprecated
    public static void logFlush(Logger config, boolean flag, String tag, String format, Object... args) {
        // If args is null or empty, the format text is logged as is rather than parsed, so a
        // message such as "100%" passes unchanged. With arguments, logFlush(c, true, "T", "load
        // %d%%", 50) logs "load 50%".
        if (args != null && args.length > 0) {
            config.logFlag(tag, String.format(format, args), flag);
        } else {
            config.logFlag(tag, format, flag);
        }
    }

    public static void setLogListener(Logger config, String message, Logger.LogListener listener) {
    }

    /**
     * This always passes true as the flag; logExtendFlag below takes the flag from the caller
     * instead.
     */
    public static void logExtend(Logger config, String message, String explanation) {
        config.logExtendFlag(message, explanation, true);
    }

    public static void logExtendFlag(Logger config, String message, String explanation, boolean flag) {
    }

    public static void setToPlay(Logger config, String message, boolean flag) {
    }

    public static void logDebugTrace(Logger config, String errorMessage, String stackInfo, Throwable throwable) {
        // The stack trace is appended with no separator, so stackInfo should end with its own
        // spacing. Log.getStackTraceString returns an empty string for a null throwable, so only
        // stackInfo is logged in that case.
        config.logDebug(errorMessage, stackInfo + Log.getStackTraceString(throwable));
    }

    @Deprecated
    public static void logErrorFlag(Logger config, String errorMessage, String stackInfo, Throwable throwable, boolean flag) {
        // Same concatenation as logDebugTrace, but it goes to logFlag with the caller's flag.
        config.logFlag(errorMessage, stackInfo + Log.getStackTraceString(throwable), flag);
    }

    @Deprecated
    public static void logMainThreadError(Logger config, String errorMessage, String stackInfo, boolean flag) {
        // Ignores errorMessage, stackInfo and flag, and logs a fixed text under Logger.TAG.
        config.logMessage(Logger.TAG, "force main thread error log not implement");
    }

    public static void setSync(Logger config, boolean flag) {
    }

    /**
     * Warn level: like the others, it formats only when at least one argument is present.
     */
    public static void logWarnFormat(Logger config, String tag, String format, Object... args) {
        if (args != null && args.length > 0) {
            config.logWarn(tag, String.format(format, args));
        } else {
            config.logWarn(tag, format);
        }
    }

    public static void logVerboseFormat(Logger config, String tag, String format, Object... args) {
        if (args != null && args.length > 0) {
            config.logVerbose(tag, String.format(format, args));
        } else {
            config.logVerbose(tag, format);
        }
    }

    public static void logInfoFormat(Logger config, String tag, String format, Object... args) {
        if (args != null && args.length > 0) {
            config.logInfo(tag, String.format(format, args));
        } else {
            config.logInfo(tag, format);
        }
    }

    /**
     * The trace-level counterpart, reached from Logger.f.
     */
    public static void logTaggedFormat(Logger config, String tag, String format, Object... args) {
        if (args != null && args.length > 0) {
            config.logTrace(tag, String.format(format, args));
        } else {
            config.logTrace(tag, format);
        }
    }

    public static void logTiming(Logger config, String errorMessage, long expected, long actual) {
    }

    public static void logTimingFlag(Logger config, String errorMessage, long expected, long actual, boolean flag) {
    }

    public static void logInfoTrace(Logger config, String errorMessage, String stackInfo, Throwable throwable) {
        // Info-level form of the trace pattern: errorMessage becomes the tag.
        config.logInfo(errorMessage, stackInfo + Log.getStackTraceString(throwable));
    }

    public static void logErrorTrace(Logger config, String errorMessage, String stackInfo, Throwable throwable) {
        // The error level in this adapter is logMessage. Example: logErrorTrace(c, "Net", "failed:
        // ", e) logs "failed: " followed by e's stack trace under the tag "Net".
        config.logMessage(errorMessage, stackInfo + Log.getStackTraceString(throwable));
    }

    public static void logWarnTrace(Logger config, String errorMessage, String stackInfo, Throwable throwable) {
        config.logWarn(errorMessage, stackInfo + Log.getStackTraceString(throwable));
    }

    public static void logErrorSimpleTrace(Logger config, String errorMessage, String stackInfo, Throwable throwable) {
        // Despite its name, this goes to logVerbose.
        config.logVerbose(errorMessage, stackInfo + Log.getStackTraceString(throwable));
    }

    public static void logWarnTraceSimple(Logger config, String errorMessage, String stackInfo, Throwable throwable) {
        // Despite its name, this goes to logTrace.
        config.logTrace(errorMessage, stackInfo + Log.getStackTraceString(throwable));
    }

    /**
     * Reached from Logger's error, e, severe, logFailure and logError defaults, and sent on to
     * logMessage.
     */
    public static void logErrorFormat(Logger config, String tag, String format, Object... args) {
        if (args != null && args.length > 0) {
            config.logMessage(tag, String.format(format, args));
        } else {
            config.logMessage(tag, format);
        }
    }

    /**
     * Reached from Logger's debug-named defaults, except d with a Throwable.
     */
    public static void logDebugFormat(Logger config, String tag, String format, Object... args) {
        if (args != null && args.length > 0) {
            config.logDebug(tag, String.format(format, args));
        } else {
            config.logDebug(tag, format);
        }
    }
}
