/*
 * Reports the device's network state and lets callers subscribe to connectivity changes.
 * getNetworkClass uses a caller's Context and returns a numeric class. getNetworkType,
 * isNetworkAvailable and isWifiConnected read the active network through the application context
 * from MediaSDKSupportLibrary. The static listener list and one shared BroadcastReceiver work
 * together: adding the first listener registers the receiver for CONNECTIVITY_ACTION, removing the
 * last one unregisters it, and each broadcast after registration calls every listener.
 * resolveHostAddress and getIpAddress are separate lookups that return null on failure.
 */
package com.dalveren.sz.mediasdk.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.dalveren.sz.log.SzLog;
import com.dalveren.sz.mediasdk.MediaSDKSupportLibrary;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;

public final class NetworkUtils {

  // Network class and mobile subtype codes.
  public static final int NETWORK_CODE_0A = 0;
  public static final int NETWORK_CODE_0B = 0;
  public static final int NETWORK_CODE_1A = 1;
  public static final int NETWORK_CODE_1B = 1;
  public static final int NETWORK_CODE_2A = 2;
  public static final int NETWORK_CODE_2B = 2;
  public static final int NETWORK_CODE_3A = 3;
  public static final int NETWORK_CODE_3B = 3;
  public static final int NETWORK_CODE_4A = 4;
  public static final int NETWORK_CODE_4B = 4;
  public static final int NETWORK_CODE_5  = 5;
  public static final int NETWORK_CODE_6  = 6;
  public static final int NETWORK_CODE_7  = 7;
  public static final int NETWORK_CODE_8  = 8;
  public static final int NETWORK_CODE_9  = 9;
  public static final int NETWORK_CODE_10A = 10;
  public static final int NETWORK_CODE_10B = 10;
  public static final int NETWORK_CODE_11 = 11;
  public static final int NETWORK_CODE_12 = 12;
  public static final int NETWORK_CODE_13 = 13;
  public static final int NETWORK_CODE_14 = 14;
  public static final int NETWORK_CODE_15 = 15;
  private static final int NETWORK_CODE_16 = 16;
  private static final int NETWORK_CODE_17 = 17;
  private static final int NETWORK_CODE_18 = 18;
  public static final int NETWORK_CODE_19 = 19;

  private NetworkUtils() {
    throw new UnsupportedOperationException("u can't instantiate me...");
  }

  /**
   * @return 0: unknown, 1: 2g, 2: 3g, 3: 4g, 4: 5g, 10: WIFI
   */
  public static int getNetworkClass(Context context) {
    // Returns 0 when the connectivity service or the active network is missing, or for types other
    // than mobile and Wi-Fi. Mobile subtypes map to 1 to 4 and Wi-Fi maps to 10.
    ConnectivityManager manager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info;
    if (null != manager) {
      info = manager.getActiveNetworkInfo();
      if (null != info) {
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
          int networkType = info.getSubtype();
          switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:     // 1
            case TelephonyManager.NETWORK_TYPE_EDGE:     // 2
            case TelephonyManager.NETWORK_TYPE_1xRTT:    // 7
            case TelephonyManager.NETWORK_TYPE_CDMA:     // 4
            case TelephonyManager.NETWORK_TYPE_IDEN:     // 11
              return 1;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:   // 5
            case TelephonyManager.NETWORK_TYPE_EVDO_A:   // 6
            case TelephonyManager.NETWORK_TYPE_HSPA:     // 10
            case TelephonyManager.NETWORK_TYPE_HSPAP:    // 15
            case TelephonyManager.NETWORK_TYPE_HSDPA:    // 8
            case TelephonyManager.NETWORK_TYPE_HSUPA:    // 9
            case TelephonyManager.NETWORK_TYPE_UMTS:     // 3
            case TelephonyManager.NETWORK_TYPE_EVDO_B:   // 12
            case TelephonyManager.NETWORK_TYPE_EHRPD:    // 14
              return 2;
            case TelephonyManager.NETWORK_TYPE_LTE:      // 13
              return 3;
            case 20:                                     // NR (5G)
              return 4;
            // Any subtype not listed above, including NETWORK_TYPE_UNKNOWN, gives 0.
            default:
              return 0;
          }
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
          return 10;
        } else {
          return 0;
        }
      } else {
        // No net work.
        return 0;
      }
    } else {
      return 0;
    }
  }

  /**
   * The network type.
   */
  public enum NetworkType {
    NETWORK_WIFI("wifi"),
    NETWORK_4G("4G"),
    NETWORK_3G("3G"),
    NETWORK_2G("2G"),
    NETWORK_UNKNOWN("unknown"),
    NETWORK_NO("no");

    private String name;

    NetworkType(String name) {
      this.name = name;
    }
  }

  /**
   * The network listener.
   */
  public interface NetworkListener {
    /**
     * On network changed.
     */
    void onNetworkChanged();
  }

  /**
   * Shared between the add and remove methods and the receiver. Whether it is empty decides
   * whether connectivityReceiver is registered.
   */
  private static final ArrayList<NetworkListener> listeners = new ArrayList<>();

  private static final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // Ignore sticky broadcast.
      if (isInitialStickyBroadcast()) {
        // Because of this, a new listener is not told about the state at the moment of
        // registration, only about later changes.
        return;
      }

      // Without a handler, registerReceiver delivers on the main thread. The loop runs over a
      // copy, so a callback may add or remove listeners.
      for (NetworkListener listener : new ArrayList<>(listeners)) {
        listener.onNetworkChanged();
      }
    }
  };

  /**
   * Get the network type of the device.
   */
  public static NetworkType getNetworkType() {
    // NETWORK_NO is kept when there is no active network or the network reports itself
    // unavailable.
    NetworkType networkType = NetworkType.NETWORK_NO;
    NetworkInfo info = getActiveNetworkInfo();
    if (info != null && info.isAvailable()) {
      if (info.getType() == ConnectivityManager.TYPE_WIFI) {
        networkType = NetworkType.NETWORK_WIFI ;
      } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
        switch (info.getSubtype()) {
          case TelephonyManager.NETWORK_TYPE_GSM: // Work as 2G.
          case TelephonyManager.NETWORK_TYPE_GPRS:
          case TelephonyManager.NETWORK_TYPE_EDGE:
          case TelephonyManager.NETWORK_TYPE_CDMA:
          case TelephonyManager.NETWORK_TYPE_1xRTT:
          case TelephonyManager.NETWORK_TYPE_IDEN:
            networkType = NetworkType.NETWORK_2G;
            break;

          case TelephonyManager.NETWORK_TYPE_TD_SCDMA: // Work as 3G.
          case TelephonyManager.NETWORK_TYPE_UMTS:
          case TelephonyManager.NETWORK_TYPE_EVDO_0:
          case TelephonyManager.NETWORK_TYPE_EVDO_A:
          case TelephonyManager.NETWORK_TYPE_HSDPA:
          case TelephonyManager.NETWORK_TYPE_HSUPA:
          case TelephonyManager.NETWORK_TYPE_HSPA:
          case TelephonyManager.NETWORK_TYPE_HSPAP:
          case TelephonyManager.NETWORK_TYPE_EHRPD:
          case TelephonyManager.NETWORK_TYPE_EVDO_B:
            networkType = NetworkType.NETWORK_3G;
            break;

          case TelephonyManager.NETWORK_TYPE_IWLAN: // Work as 4G.
          case TelephonyManager.NETWORK_TYPE_LTE:
            networkType = NetworkType.NETWORK_4G;
            break;

          default:
            // Fall back to the subtype name for other 3G variants.
            String type = info.getSubtypeName();
            // This name match catches 3G networks whose numeric subtype is not listed. Subtype 20,
            // which getNetworkClass maps to 4, also lands here and becomes NETWORK_UNKNOWN unless
            // its name matches.
            if (type.equalsIgnoreCase("TD-SCDMA") || type
                .equalsIgnoreCase("WCDMA") || type.equalsIgnoreCase("CDMA2000")) {
              networkType = NetworkType.NETWORK_3G;
            } else {
              networkType = NetworkType.NETWORK_UNKNOWN;
            }
            break;
        }
      } else {
        // An available active network of another type, such as ethernet, counts as unknown rather
        // than none, so isNetworkAvailable still returns true for it.
        networkType = NetworkType.NETWORK_UNKNOWN;
      }
    }

    return networkType;
  }

  /**
   * Unlike getNetworkClass, this takes no context and does not null-check the manager.
   */
  private static NetworkInfo getActiveNetworkInfo() {
    ConnectivityManager manager = (ConnectivityManager) MediaSDKSupportLibrary.get()
        .getApplicationContext()
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    return manager.getActiveNetworkInfo();
  }

  /**
   * Is the network available.
   */
  public static boolean isNetworkAvailable() {
    // True for any available active network, including ones classed as NETWORK_UNKNOWN.
    return getNetworkType() != NetworkType.NETWORK_NO;
  }

  /**
   * Add the network listener.
   *
   * @param listener network listener
   */
  public static void addNetworkListener(NetworkListener listener) {
    // Registration happens only when the list goes from empty to non-empty. Running it before the
    // duplicate check is harmless, because a listener already in the list means the list is not
    // empty.
    if (listeners.isEmpty()) {
      registerConnectivityReceiver();
    }
    if (listeners.contains(listener)) {
      return;
    }
    // Duplicates are rejected, so one removeNetworkListener call fully detaches a listener.
    listeners.add(listener);
  }

  private static void registerConnectivityReceiver() {
    IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    MediaSDKSupportLibrary.get()
        .getApplicationContext()
        .registerReceiver(connectivityReceiver, filter);
  }

  /**
   * Remove the network listener.
   *
   * @param listener network listener.
   */
  public static void removeNetworkListener(NetworkListener listener) {
    // Removing the last listener unregisters the receiver. A call that removes nothing leaves the
    // registration as it is.
    if (listeners.remove(listener) && listeners.isEmpty()) {
      // Reached only after a successful removal empties the list, which can only follow a
      // registration made by addNetworkListener. This keeps unregisterReceiver from being called
      // on a receiver that is not registered.
      unregisterConnectivityReceiver();
    }
  }

  private static void unregisterConnectivityReceiver() {
    MediaSDKSupportLibrary.get()
        .getApplicationContext()
        .unregisterReceiver(connectivityReceiver);
  }

  /**
   * Get all the network listeners.
   *
   * @return ArrayList.
   */
  public static ArrayList getListeners() {
    // Returns the live list itself. Adding or removing through it skips the receiver registration
    // that addNetworkListener and removeNetworkListener perform.
    return listeners;
  }

  /**
   * Is current active and connected to wifi.
   *
   * @return true for connected to wifi, false for otherwise.
   */
  public static boolean isWifiConnected() {
    return getNetworkType() == NetworkType.NETWORK_WIFI;
  }

  /**
   * Resolves the host address on a background thread and waits for the result.
   */
  public static String resolveHostAddress(final String host) {
    try {
      // Each call creates a new cached thread pool and blocks the caller in get() until the DNS
      // lookup finishes. The result is null for an unknown host or when the wait fails.
      return Executors.newCachedThreadPool().submit(new Callable<String>() {
        @Override
        public String call() throws Exception {
          try {
            InetAddress inetAddress = InetAddress.getByName(host);
            return inetAddress.getHostAddress();
          } catch (UnknownHostException e) {
            SzLog.logError(e, "Internal Error!!!!");
          }
          return null;
        }
      }).get();
    } catch (InterruptedException e) {
      SzLog.logError(e, "Internal Error!!!!");
      // Catching InterruptedException clears the thread's interrupt flag; setting it again lets
      // callers further up still see the interruption.
      Thread.currentThread().interrupt();
    } catch (ExecutionException e) {
      SzLog.logError(e, "Internal Error!!!!");
    }
    return null;
  }

  /**
   * Return ip address.
   *
   * @param useIPv4 If ipv4 return, false for ipv6
   * @return If found, return ip, else return null
   */
  public static String getIpAddress(final boolean useIPv4) {
    try {
      // Interfaces and addresses are scanned in the order the system gives them, and the first
      // non-loopback address of the requested family on an up interface wins. An address counts as
      // IPv4 when its text contains no ':'.
      Enumeration interfaces = NetworkInterface.getNetworkInterfaces();
      while (interfaces.hasMoreElements()) {
        NetworkInterface nif = (NetworkInterface) interfaces.nextElement();
        if (!nif.isUp()) {
          continue;
        }
        Enumeration addresses = nif.getInetAddresses();
        while (addresses.hasMoreElements()) {
          InetAddress address = (InetAddress) addresses.nextElement();
          if (!address.isLoopbackAddress()) {
            String hostAddress = address.getHostAddress();
            boolean isIPv4 = hostAddress.indexOf(':') < 0;
            if (useIPv4) {
              if (isIPv4) {
                return hostAddress;
              }
            } else {
              if (!isIPv4) {
                int percentIndex = hostAddress.indexOf('%');
                // A scope suffix is cut and the rest upper-cased, so fe80::1%wlan0 becomes
                // FE80::1.
                return percentIndex < 0 ? hostAddress.toUpperCase() : hostAddress.substring(0, percentIndex).toUpperCase();
              }
            }
          }
        }
      }
    } catch (SocketException e) {
      SzLog.logError(e, "Internal Error!!!!");
    }
    return null;
  }
}
