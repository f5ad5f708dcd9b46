/*
 * Deprecated static entry point that holds no state and hands each call to SzLog. init stores the
 * context through SzLog.setContext.
 */
package com.dalveren.sz.log;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Each method forwards its arguments unchanged to the SzLog method of the matching name, for
 * example warn to logWarning and notice to logNotice.
 */
@Deprecated
public class LogFacade {

    public static void init(Context context) {
        SzLog.setContext(context);
    }

    /**
     * json and xml take no format arguments, and a null string is passed on as it is.
     */
    public static void json(@Nullable String json) {
        SzLog.logJson(json);
    }

    public static void warn(@NonNull String message, @Nullable Object... args) {
        SzLog.logWarning(message, args);
    }

    public static void xml(@Nullable String xml) {
        SzLog.logXml(xml);
    }

    public static void logObject(@Nullable Object object) {
        SzLog.logObject(object);
    }

    public static void debug(@NonNull String message, @Nullable Object... args) {
        SzLog.logDebug(message, args);
    }

    public static void notice(@NonNull String message, @Nullable Object... args) {
        SzLog.logNotice(message, args);
    }

    /**
     * The throwable may be null; it is passed on together with the format string and the varargs
     * array, which is not copied or inspected here.
     */
    public static void error(@Nullable Throwable t, @NonNull String message, @Nullable Object... args) {
        SzLog.logError(t, message, args);
    }

    public static void verbose(@NonNull String message, @Nullable Object... args) {
        SzLog.logVerbose(message, args);
    }

    public static void fatal(@NonNull String message, @Nullable Object... args) {
        SzLog.logFatal(message, args);
    }

    public static void info(@NonNull String message, @Nullable Object... args) {
        SzLog.logInfo(message, args);
    }

}
