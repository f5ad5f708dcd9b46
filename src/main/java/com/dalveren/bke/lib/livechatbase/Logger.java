/*
 * Logging contract with one method per level, each taking a tag and a message, plus a second error
 * form that also carries a Throwable; LogcatLogger implements it and LogProvider holds the active
 * instance.
 */
package com.dalveren.bke.lib.livechatbase;

import androidx.annotation.NonNull;

public interface Logger {
    void verbose(@NonNull String tag, @NonNull String msg);

    void warn(@NonNull String tag, @NonNull String msg);

    void debug(@NonNull String tag, @NonNull String msg);

    void error(@NonNull String tag, @NonNull String msg, @NonNull Throwable throwable);

    void info(@NonNull String tag, @NonNull String msg);

    void error(@NonNull String tag, @NonNull String msg);
}
