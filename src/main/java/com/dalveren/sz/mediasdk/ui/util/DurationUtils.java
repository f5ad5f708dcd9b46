package com.dalveren.sz.mediasdk.ui.util;

import java.util.Locale;

/**
 * Duration labels ("m:ss") and unit changes of media durations (milliseconds).
 */
public final class DurationUtils {

    private DurationUtils() {
    }

    /**
     * "m:ss" of a duration in milliseconds, e.g. 65000 gives "1:05".
     */
    public static String formatDuration(long durationMs) {
        long seconds = Math.max(0, Math.round(durationMs / 1000.0));
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * The label of a video that will be cut to at most maxDuration (when positive).
     */
    public static String formatDuration(long durationMs, long minDuration, long maxDuration) {
        return formatDuration(maxDuration > 0 ? Math.min(durationMs, maxDuration) : durationMs);
    }

    public static double toSeconds(long durationMs) {
        return durationMs / 1000.0;
    }
}
