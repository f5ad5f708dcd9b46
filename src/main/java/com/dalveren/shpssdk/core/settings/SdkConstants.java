package com.dalveren.shpssdk.core.settings;

import com.dalveren.shpssdk.codec.StringDecoder;

/**
 * Fixed defaults read by SettingsSnapshot and SdkSettings. Every field is assigned once in the
 * static block and never changes after class load.
 */
public final class SdkConstants {
    public static final int DEFAULT_RETRY_COUNT;
    public static final int MAX_RETRY_ATTEMPTS;
    public static final int MIN_BATCH_COUNT;
    public static final int MAX_BATCH_SIZE;
    public static final long DEFAULT_POLL_INTERVAL_SECONDS;
    public static final long CACHE_TTL_SECONDS;
    public static final long SESSION_TTL_SECONDS;
    public static final int DEFAULT_MAX_ENTRIES;
    public static final int DEFAULT_TIMEOUT_MILLIS;
    public static final int DEFAULT_ENABLED_FLAG;
    public static final String[] DEFAULT_KEYS;

    static {
        DEFAULT_RETRY_COUNT = 3;
        MAX_RETRY_ATTEMPTS = 5;
        MIN_BATCH_COUNT = 10;
        MAX_BATCH_SIZE = 200;
        // Values named in seconds are multiplied by 1000 by their readers, so 300 becomes 300000
        // ms.
        DEFAULT_POLL_INTERVAL_SECONDS = 5L;
        CACHE_TTL_SECONDS = 300L;
        SESSION_TTL_SECONDS = 7200L;
        DEFAULT_MAX_ENTRIES = 10000;
        DEFAULT_TIMEOUT_MILLIS = 60000;
        DEFAULT_ENABLED_FLAG = 1;
        // This array seeds every SettingsSnapshot whitelist, ahead of any extra keys.
        DEFAULT_KEYS = new String[]{
                StringDecoder.decode("011C1B105B141913051A1C125B161A1A", "uuvuuuwww"),
                StringDecoder.decode("0510590719181A5819020759180410", "vwwwvwvvw"),
                StringDecoder.decode("1C11580719191B5B19010558180411", "uuvwvvwuw"),
                StringDecoder.decode("1419580518181A58190307581A0510", "wwvuwwvvw")
        };
    }
}
