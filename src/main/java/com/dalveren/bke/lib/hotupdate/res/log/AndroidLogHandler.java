/*
 * LogHandler that passes debug, warn, error, verbose and info to the matching android.util.Log
 * method with the same tag, message and optional throwable, and drops discard calls.
 */
package com.dalveren.bke.lib.hotupdate.res.log;

import android.util.Log;

import androidx.annotation.NonNull;

public class AndroidLogHandler implements LogHandler {


    @Override
    public void debug(@NonNull String tag, @NonNull String message, Throwable tr) {
        Log.d(tag,message,tr);
    }

    @Override
    public void warn(@NonNull String tag, @NonNull String message, Throwable tr) {
        Log.w(tag,message,tr);
    }

    @Override
    public void error(@NonNull String tag, @NonNull String message, Throwable tr) {
        Log.e(tag,message,tr);
    }

    @Override
    public void verbose(@NonNull String tag, @NonNull String message, Throwable tr) {
        Log.v(tag,message,tr);
    }

    @Override
    public void info(@NonNull String tag, @NonNull String message, Throwable tr) {
        Log.i(tag,message,tr);
    }

    /**
     * Messages sent to discard never reach Logcat under this handler, so moving a call to discard
     * silences it.
     */
    @Override
    public void discard(@NonNull String tag, @NonNull String message, Throwable tr) {
        //nothing
    }
}
