/*
 * Final utility class with one static entry point that receives a React Native network callback
 * and a data string.
 */
package com.dalveren.bke.lib.compactmodule.rn.net;

import android.annotation.SuppressLint;

public final class RnNetUtils {

    @SuppressLint("NewApi")
    public static void postCallback(final ReactNativeNetModule.IRNNetCallback callback, final String data) {
    }
}
