package com.dalveren.bke.digitalbank.log;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.livechatbase.Logger;
import com.dalveren.bke.lib.log.SLog;

/**
 * Writes the live chat library's log to SLog at the same levels.
 */
public class LiveChatLogAdapter implements Logger {

    @Override
    public void verbose(@NonNull String tag, @NonNull String msg) {
        SLog.verbose(tag, msg);
    }

    @Override
    public void warn(@NonNull String tag, @NonNull String msg) {
        SLog.warn(tag, msg);
    }

    @Override
    public void debug(@NonNull String tag, @NonNull String msg) {
        SLog.debug(tag, msg);
    }

    @Override
    public void error(@NonNull String tag, @NonNull String msg, @NonNull Throwable throwable) {
        SLog.errorThrowable(tag, msg, throwable);
    }

    @Override
    public void info(@NonNull String tag, @NonNull String msg) {
        SLog.info(tag, msg);
    }

    @Override
    public void error(@NonNull String tag, @NonNull String msg) {
        SLog.error(tag, msg);
    }
}
