package com.dalveren.bke.lib.abstractcore.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface Logger2 {
    /**
     * Set by a method call, so TAG is not a compile-time constant and is not inlined into callers;
     * it is read once when the interface initializes.
     */
    String TAG = beginTag();

    static String beginTag() {
        return "s";
    }

    @Deprecated
    void logFlag(String tag, String message, boolean flag);

    void logVerboseArgs(String tag, String format, Object... args);

    void logTiming(@Nullable String tag, long expected, long actual);

    void setEnabled(boolean flag);

    void setToPlay(@Nullable String tag, boolean flag);

    @Deprecated
    void logTagged(boolean flag, String tag, String format, Object... args);

    void logExtendFlag(@Nullable String tag, @Nullable String flatter, boolean flag);

    void logInfoArgs(String tag, String format, Object... args);

    void logWarnArgs(String tag, String format, Object... args);

    /**
     * The level methods take non-null tag and text. The LogHelper trace helpers always meet this,
     * because string concatenation never yields null.
     */
    void logVerbose(@NonNull String tag, @NonNull String flatter);

    void logDebugArgs(String tag, String format, Object... args);

    void logFormatted(String tag, String format, Object... args);

    void logFatalError(@NonNull String tag, @NonNull String flatter, Throwable throwable);

    void logInfoError(@NonNull String tag, @NonNull String flatter, Throwable throwable);

    @Deprecated
    void logErrorFlag(@NonNull String tag, @NonNull String flatter, Throwable throwable, boolean flag);

    void logMessage(@NonNull String tag, @NonNull String flatter);

    void logVerboseError(@NonNull String tag, @NonNull String flatter, Throwable throwable);

    void logDebug(@NonNull String tag, @NonNull String flatter);

    void logError(@NonNull String tag, @NonNull String flatter, Throwable throwable);

    void logTimingFlag(@Nullable String tag, long expected, long actual, boolean flag);

    void logWithListener(@Nullable String tag, LogListener listener);

    void logInfo(@NonNull String tag, @NonNull String flatter);

    void logDebugError(@NonNull String tag, @NonNull String flatter, Throwable throwable);

    void logTrace(@NonNull String tag, @NonNull String flatter);

    void logWarnError(@NonNull String tag, @NonNull String flatter, Throwable throwable);

    void logWarn(@NonNull String tag, @NonNull String flatter);

    void logErrorArgs(String tag, String format, Object... args);

    void setToPlayNext(@Nullable String tag);

    void logExtend(@Nullable String tag, @Nullable String flatter);

    /**
     * Callbacks are keyed by the same string across start, success and failed.
     */
    interface LogListener {
        void failed(String key);

        void start(String key);

        void success(String key);
    }
}
