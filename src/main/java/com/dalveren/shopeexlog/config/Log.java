package com.dalveren.shopeexlog.config;

/**
 * android.util.Log-style entry points that write through XLogHelper.
 */
public class Log {

    public static void w(String tag, String msg) {
        XLogHelper.warn(tag, msg);
    }
}
