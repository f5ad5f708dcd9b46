package com.ixtefen.android.appkit.logging;

import android.util.Log;

/**
 * The UI kit's logger (logcat).
 */
public class Logger
{
    private static final String TAG = "appkit";

    public static void log(String message)
    {
        Log.d(TAG, message);
    }

    public static void logException(Throwable e)
    {
        Log.e(TAG, "exception", e);
    }
}
