package com.dalveren.sz.log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Message methods take a format string with optional args, error also accepts a nullable
 * throwable, and withTag returns a TaggedLogger for a tag that may be null.
 */
public interface LogTree {

    void verbose(@NonNull String message, @Nullable Object... args);

    void debug(@NonNull String message, @Nullable Object... args);

    void info(@NonNull String message, @Nullable Object... args);

    void warn(@NonNull String message, @Nullable Object... args);

    void error(@Nullable Throwable t, @NonNull String message, @Nullable Object... args);

    void wtf(@NonNull String message, @Nullable Object... args);

    void json(@Nullable String json);

    void xml(@Nullable String xml);

    void fatal(@NonNull String message, @Nullable Object... args);

    void logObject(@Nullable Object object);

    TaggedLogger withTag(@Nullable String tag);

    void log(int priority, @Nullable String tag, @Nullable String message, @Nullable Throwable t);
}
