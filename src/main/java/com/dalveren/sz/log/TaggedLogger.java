package com.dalveren.sz.log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.orhanobut.logger.LogAdapter;

/**
 * Logging surface returned by SzLog.tag. OrhanbutLogger implements it by delegating each call to a
 * wrapped instance, and its NoOpLogger subclass discards everything.
 */
public abstract class TaggedLogger {
    /**
     * @param e       Throwable
     * @param message The message you would like logged.
     * @param args    Args to format the message.
     */
    public abstract void error(@Nullable Throwable e, @NonNull String message, @Nullable Object... args);

    /**
     * Log an debug message with optional format args.
     *
     * @param message The message you would like logged.
     * @param args    Args to format the message.
     */
    public abstract void debug(@NonNull String message, @Nullable Object... args);

    /**
     * Formats the json content and print it
     *
     * @param json the json content
     */
    public abstract void json(@Nullable String json);

    /**
     * Log a verbose message with optional format args.
     *
     * @param message The message you would like logged.
     * @param args    Args to format the message.
     */
    public abstract void verbose(@NonNull String message, @Nullable Object... args);

    /**
     * Log an info message with optional format args.
     *
     * @param message The message you would like logged.
     * @param args    Args to format the message.
     */
    public abstract void info(@NonNull String message, @Nullable Object... args);

    /**
     * Log a warning message with optional format args.
     *
     * @param message The message you would like logged.
     * @param args    Args to format the message.
     */
    public abstract void warning(@NonNull String message, @Nullable Object... args);


    /**
     * Formats the xml content and print it
     *
     * @param xml the xml content
     */
    public abstract void xml(@Nullable String xml);

    /**
     * Adds new log adapter.
     *
     * @param adapter for printing log
     */
    public abstract void addAdapter(@NonNull LogAdapter adapter);

    /**
     * Clears all the adapters for printing log
     */
    public abstract void clear();

    /**
     * 返回使用指定Tag的Logger。
     */
    public abstract TaggedLogger tag(@Nullable String tag);

    /**
     * Messages with an instance of a custom object.
     *
     * @param object the object to log
     */
    public abstract void logObject(@Nullable Object object);


    public abstract void wtf(@NonNull String message, @Nullable Object... args);


    /**
     * Takes an explicit level and tag per call instead of format arguments. The tag, message and
     * throwable may all be null.
     */
    public abstract void log(int logType, @Nullable String tag, @Nullable String message,
        @Nullable Throwable throwable);

    public abstract void fatal(@NonNull String message, @Nullable Object... args);
}
