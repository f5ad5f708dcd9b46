package com.dalveren.bke.lib.toolkit.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Network state checks through ConnectivityManager, and the environment name of an API host.
 */
public class NetworkUtils {

    private NetworkUtils() {
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * True when there is an active network that is connected.
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * True when there is an active network that is available.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isAvailable();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * The environment name of an API host: the first label of its host name without the "api-"
     * prefix ("https://api-uat1.uat.x" gives "uat1"); the bare "api" label is "live".
     */
    public static String getEnvName(String host) {
        if (TextUtils.isEmpty(host)) {
            return "";
        }
        String name = Uri.parse(host).getHost();
        if (TextUtils.isEmpty(name)) {
            return host;
        }
        String label = name.split("\\.")[0];
        if ("api".equals(label)) {
            return "live";
        }
        return label.startsWith("api-") ? label.substring(4) : label;
    }
}
