/*
 * Reports whether the device has a connected active network, by asking the system connectivity
 * service.
 */
package com.dalveren.sz.mediasdk.sticker.framwork.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * NetworkUtils
 */
@SuppressLint("DefaultLocale")
public final class NetworkUtils {

    /**
     * 获取激活的网络
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        // A null context yields null here, which isNetworkConnected treats as not connected.
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }


    public static boolean isNetworkConnected(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        // Both checks are needed: with no active network the info is null, and an active network
        // may still be connecting.
        return (networkInfo != null) && (networkInfo.isConnected());
    }
}
