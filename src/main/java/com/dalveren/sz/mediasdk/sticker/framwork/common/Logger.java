/*
 * Static logging facade: each method forwards to the current LogSink, which starts as a
 * NoOpLogSink that discards everything.
 */
package com.dalveren.sz.mediasdk.sticker.framwork.common;

import androidx.annotation.NonNull;

public class Logger {
    private static LogSink sink = new NoOpLogSink();
    private static boolean initialized;

    public static void log(String tag, String str) {
        sink.logTagged(tag, str);
    }

    public static void info(@NonNull String msg) {
        sink.logInfo(msg);
    }

    public static void debug(@NonNull String msg) {
        sink.logDebug(msg);
    }

    public static void error(Throwable e, @NonNull String msg) {
        sink.logError(e, msg);
    }

    /**
     * The first call always installs its sink. After that, a call changes the sink only when
     * override is true, so setSink(a, false) followed by setSink(b, false) leaves a, while
     * setSink(b, true) replaces it.
     */
    public static void setSink(@NonNull LogSink v, boolean override) {
        if (override || !initialized) {
            sink = v;
            initialized = true;
        }
    }

    /**
     * Receives every Logger call; a single instance serves all callers because the sink field is
     * static.
     */
    public interface LogSink {
        void logTagged(String tag, String str);

        void logInfo(@NonNull String msg);

        void logDebug(@NonNull String msg);

        void logError(Throwable e, @NonNull String msg);
    }

    public static class NoOpLogSink implements LogSink {
        /**
         * Private, so only Logger creates the default sink.
         */
        private NoOpLogSink() {
        }

        @Override
        public void logTagged(String tag, String str) {

        }

        @Override
        public void logInfo(@NonNull String msg) {

        }

        @Override
        public void logDebug(@NonNull String msg) {

        }

        @Override
        public void logError(Throwable e, @NonNull String msg) {

        }
    }
}
