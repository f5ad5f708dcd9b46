/*
 * Logging contract with six levels, each taking a tag, a message and an optional throwable;
 * LogManager holds the active implementation, and AndroidLogHandler is the default one.
 */
package com.dalveren.bke.lib.hotupdate.res.log;

import androidx.annotation.NonNull;

public interface LogHandler {
    void debug(@NonNull String tag, @NonNull String message, Throwable throwable);
    void warn(@NonNull String tag, @NonNull String message, Throwable throwable);
    void discard(@NonNull String tag, @NonNull String message, Throwable throwable);
    void error(@NonNull String tag, @NonNull String message, Throwable throwable);
    void verbose(@NonNull String tag, @NonNull String message, Throwable throwable);
    void info(@NonNull String tag, @NonNull String message, Throwable throwable);
}
