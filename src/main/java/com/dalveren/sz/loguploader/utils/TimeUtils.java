package com.dalveren.sz.loguploader.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time values of the log server requests and log file names.
 */
public class TimeUtils {

    /**
     * Current time in seconds, as text.
     */
    public static String currentTimestamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * Seconds since the epoch as yyyy-MM-dd-HH-mm-ss in the default time zone.
     */
    public static String formatTime(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.ENGLISH).format(new Date(seconds * 1000));
    }
}
