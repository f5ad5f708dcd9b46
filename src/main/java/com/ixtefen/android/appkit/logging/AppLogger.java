package com.ixtefen.android.appkit.logging;

import android.util.Log;

/**
 * Tagged app log lines (logcat).
 */
public class AppLogger
{
    public static void info(String tag, String message)
    {
        Log.i(tag, message);
    }

    public static void error(String tag, String message)
    {
        Log.e(tag, message);
    }
}
