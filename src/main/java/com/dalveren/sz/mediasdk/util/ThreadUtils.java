package com.dalveren.sz.mediasdk.util;

import android.os.Looper;

/**
 * Thread checks of the media SDK.
 */
public final class ThreadUtils {

    private ThreadUtils() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
