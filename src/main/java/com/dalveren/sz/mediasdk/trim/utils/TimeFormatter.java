package com.dalveren.sz.mediasdk.trim.utils;

import java.util.Locale;

/**
 * Formats trim times for the range labels.
 */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    /** Seconds as "mm:ss", e.g. 75 gives "01:15". */
    public static String formatTime(long seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
