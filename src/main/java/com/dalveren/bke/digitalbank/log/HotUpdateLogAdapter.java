package com.dalveren.bke.digitalbank.log;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.hotupdate.res.log.LogHandler;
import com.dalveren.bke.lib.log.SLog;

/**
 * Writes the hot-update library's log to SLog at the same levels; discard writes nothing.
 */
public class HotUpdateLogAdapter implements LogHandler {

    @Override
    public void debug(@NonNull String tag, @NonNull String message, Throwable throwable) {
        SLog.debug(tag, message);
    }

    @Override
    public void warn(@NonNull String tag, @NonNull String message, Throwable throwable) {
        SLog.warnThrowable(tag, message, throwable);
    }

    @Override
    public void discard(@NonNull String tag, @NonNull String message, Throwable throwable) {
    }

    @Override
    public void error(@NonNull String tag, @NonNull String message, Throwable throwable) {
        SLog.errorThrowable(tag, message, throwable);
    }

    @Override
    public void verbose(@NonNull String tag, @NonNull String message, Throwable throwable) {
        SLog.verboseThrowable(tag, message, throwable);
    }

    @Override
    public void info(@NonNull String tag, @NonNull String message, Throwable throwable) {
        SLog.infoThrowable(tag, message, throwable);
    }
}
