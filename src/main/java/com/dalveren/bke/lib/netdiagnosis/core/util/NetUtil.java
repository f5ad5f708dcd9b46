/*
 * Static helpers for URL checks and connectivity state. The URL helpers parse with java.net.URL
 * and on failure return false or the raw input. The connectivity helpers query ConnectivityManager
 * through the given Context, using the capability API on Android M and later and NetworkInfo
 * before it.
 */
package com.dalveren.bke.lib.netdiagnosis.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import java.net.MalformedURLException;
import java.net.URL;

public class NetUtil {

    public static boolean isValidUrl(String address) {
        try {
            URL url = new URL(address);
            return true;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String extractHost(String address) {

        try {
            URL url = new URL(address);
            return url.getHost();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return address;
    }


    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return false;
            } else {
                // From M on, the active network counts only if it is validated. Null capabilities,
                // as when there is no active network, fall through to false.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Network network = cm.getActiveNetwork();
                    NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(network);
                    if (null != networkCapabilities) {
                        return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
                    }
                } else {
                    //noinspection deprecation
                    NetworkInfo[] info = cm.getAllNetworkInfo();
                    if (info != null) {
                        // Before M, any one network in the CONNECTED state is enough.
                        for (NetworkInfo anInfo : info) {
                            if (anInfo.getState()
                                    == NetworkInfo.State.CONNECTED) {
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {}
        // Reached when no check succeeds or when any step throws, since the exception is swallowed
        // above.
        return false;
    }

    public static boolean isWifiConnected(Context context) {
        boolean isWifiConnected = false;
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr != null) {
            NetworkInfo info = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (info != null) {
                // A Wi-Fi network that is still connecting counts as connected.
                isWifiConnected = info.isConnectedOrConnecting();
            }
        }
        return isWifiConnected;
    }

    public static String normalizeUrl(String url) {
        String hostAndPath = url;
        if (hostAndPath == null) {
            return "";
        }
        hostAndPath = hostAndPath.trim();
        if (!hostAndPath.startsWith("http://") && !hostAndPath.startsWith("https://"))
            hostAndPath = "http://" + hostAndPath;
        if (hostAndPath.startsWith("https")) {
            hostAndPath = hostAndPath.replaceFirst("https", "http");
        }
        return hostAndPath;
    }
}
