package com.dalveren.sz.mediasdk.ui.util;

import java.util.Locale;

/**
 * Duration labels ("m:ss") and unit changes of media durations (milliseconds).
 */
public final class DurationUtils {

    private DurationUtils() {
    }

    /**
     * "m:ss" of a duration in seconds (as a song's), e.g. 65 gives "1:05".
     */
    public static String formatDuration(long seconds) {
        return String.format(Locale.US, "%d:%02d", Math.max(0, seconds) / 60, Math.max(0, seconds) % 60);
    }

    /**
     * The label of a video (milliseconds) that will be cut to at most maxDuration (when positive).
     */
    public static String formatDuration(long durationMs, long minDuration, long maxDuration) {
        return formatDuration(Math.round((maxDuration > 0 ? Math.min(durationMs, maxDuration) : durationMs) / 1000.0));
    }

    public static double toSeconds(long durationMs) {
        return durationMs / 1000.0;
    }
}
