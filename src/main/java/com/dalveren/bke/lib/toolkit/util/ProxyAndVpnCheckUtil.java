/*
 * Reports whether traffic may be going through a VPN or an HTTP proxy. The VPN check looks at the
 * names of network interfaces that are up. The proxy check reads the JVM's http.proxyHost and
 * http.proxyPort system properties.
 */
package com.dalveren.bke.lib.toolkit.util;

import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class ProxyAndVpnCheckUtil {

    private static final String TAG = "ProxyAndVpnCheckUtil";

    public static boolean isVpnUsed() {
        try {
            // getNetworkInterfaces can return null when the device has no interfaces; that case
            // counts as no VPN.
            Enumeration<NetworkInterface> enumeration = NetworkInterface.getNetworkInterfaces();
            if (enumeration == null) {
                return false;
            }
            List<NetworkInterface> connectedVpn = Collections.list(enumeration);

            for (NetworkInterface networkInterface : connectedVpn) {
                // Interfaces that are down or have no addresses are skipped, so a configured but
                // inactive tunnel does not count.
                if (!networkInterface.isUp() || networkInterface.getInterfaceAddresses().size() == 0) {
                    continue;
                }
                AdapterCore.getLogHandler().debug(TAG, "isVpnUsed() NetworkInterface Name: " + networkInterface.getName());
                // Only the exact names "tun0" and "ppp0" count as a VPN; "tun1", for example, does
                // not match.
                if ("tun0".equals(networkInterface.getName()) || "ppp0".equals(networkInterface.getName())) {
                    return true;
                }
            }

        } catch (Throwable e) {
            AdapterCore.getLogHandler().error(TAG, "checkVpn throw: ", e);
        }
        return false;
    }

    public static boolean isProxyMode() {
        String proxyHost = System.getProperty("http.proxyHost");

        String port = System.getProperty("http.proxyPort");
        if (port == null) {
            port = "-1";
        }
        // A missing port becomes -1, which fails the check below; a port value that is not numeric
        // makes parseInt throw NumberFormatException, which is not caught here.
        int proxyPort = Integer.parseInt(port);
        boolean proxyMode = !TextUtils.isEmpty(proxyHost) && proxyPort != -1;
        AdapterCore.getLogHandler().debug(TAG, "is isProxyMode" + proxyMode);
        return proxyMode;
    }

    public static boolean isVpnOrProxy() {
        // The proxy check runs first, and the interface scan runs only when no proxy is set.
        return isProxyMode() || isVpnUsed();
    }
}
