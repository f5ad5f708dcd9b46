/*
 * Logcat implementation of Logger that LogProvider installs as the default until another Logger is
 * set.
 */
package com.dalveren.bke.lib.livechatbase;

import android.util.Log;

import androidx.annotation.NonNull;

/**
 * Default Logger that writes to Android logcat, mapping each level to the matching
 * android.util.Log call.
 */
public class LogcatLogger implements Logger{
    public LogcatLogger() {
    }

    @Override
    public void verbose(@NonNull String tag, @NonNull String msg) {
        Log.v(tag, msg);
    }

    @Override
    public void warn(@NonNull String tag, @NonNull String msg) {
        Log.w(tag, msg);
    }

    @Override
    public void debug(@NonNull String tag, @NonNull String msg) {
        Log.d(tag, msg);
    }

    /**
     * This overload passes the throwable to Log.e so its stack trace is written along with the
     * message.
     */
    @Override
    public void error(@NonNull String tag, @NonNull String msg, @NonNull Throwable throwable) {
        Log.e(tag, msg, throwable);
    }

    @Override
    public void info(@NonNull String tag, @NonNull String msg) {
        Log.i(tag, msg);
    }

    /**
     * The message-only error form, written without a stack trace.
     */
    @Override
    public void error(@NonNull String tag, @NonNull String msg) {
        Log.e(tag, msg);
    }
}
