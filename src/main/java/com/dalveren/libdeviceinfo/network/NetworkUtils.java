/*
 * Static helpers that answer questions about the device's active connection. Most of them go
 * through getActiveNetworkInfo and read the returned type and subtype. getNetworkType picks a VPN
 * check by API level: NetworkCapabilities transports on Marshmallow and later, and a scan of
 * interface names before that. Both routes report results with the TYPE_* codes.
 */
package com.dalveren.libdeviceinfo.network;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.RequiresPermission;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Helper class with useful methods for work with network
 */
public class NetworkUtils {

	/**
	 * These equal ConnectivityManager.TYPE_MOBILE (0) and TYPE_WIFI (1), so isMobileConnected and
	 * isWifiConnected compare them directly with NetworkInfo.getType(). TYPE_NONE marks a failed
	 * lookup.
	 */
	public static final int TYPE_MOBILE = 0;
	public static final int TYPE_WIFI = 1;
	public static final int TYPE_NONE = -1;

	@RequiresApi(api = Build.VERSION_CODES.M)
	@RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
	@CompatibilityCheck
	private static int getTransportType(@NonNull final Context context) {
		final ConnectivityManager cm = (ConnectivityManager)
				context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service, or no capabilities for the active network, yields TYPE_NONE instead
		// of a transport answer.
		if (cm == null) return TYPE_NONE;

		final Network activeNetwork = cm.getActiveNetwork();
		final NetworkCapabilities capabilities = cm.getNetworkCapabilities(activeNetwork);
		if (capabilities == null) return TYPE_NONE;

		// 1 when the active network runs over a VPN, 0 otherwise
		return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ? 1 : 0;
	}

	/**
	 * Only the EVDO revision 0 subtype counts; EVDO_A and EVDO_B give false.
	 */
	public static boolean isEvdo(Context context) {
		final NetworkInfo networkInfo = getActiveNetworkInfo(context);
		return (networkInfo != null) && (networkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_EVDO_0);
	}

	public static boolean isNetworkConnected(Context context) {
		// This is the only helper that passes the application context to the lookup.
		final NetworkInfo networkInfo = getActiveNetworkInfo(context.getApplicationContext());
		return networkInfo != null && networkInfo.isConnected();
	}



	public static boolean isFastMobile(Context context) {
		final NetworkInfo networkInfo = getActiveNetworkInfo(context);
		// A Wi-Fi connection also returns true here, because isFastNetworkType treats type 1 as
		// fast whatever the subtype.
		return networkInfo != null && isFastNetworkType(networkInfo.getType(), networkInfo.getSubtype());
	}

	public static String getNetworkTypeName(Context context) {
		final NetworkInfo networkInfo = getActiveNetworkInfo(context);
		if (networkInfo == null) return "NETWORK_TYPE_UNKNOWN";

		// Non-mobile connections are reported as unknown. Subtypes are matched by literals equal
		// to the TelephonyManager constants (13 is LTE), and anything above 15 falls to the
		// default.
		if (networkInfo.getType() != ConnectivityManager.TYPE_MOBILE) return "NETWORK_TYPE_UNKNOWN";

		switch (networkInfo.getSubtype()) {
			case 1: return "NETWORK_TYPE_GPRS";
			case 2: return "NETWORK_TYPE_EDGE";
			case 3: return "NETWORK_TYPE_UMTS";
			case 4: return "NETWORK_TYPE_CDMA";
			case 5: return "NETWORK_TYPE_EVDO_0";
			case 6: return "NETWORK_TYPE_EVDO_A";
			case 7: return "NETWORK_TYPE_1xRTT";
			case 8: return "NETWORK_TYPE_HSDPA";
			case 9: return "NETWORK_TYPE_HSUPA";
			case 10: return "NETWORK_TYPE_HSPA";
			case 11: return "NETWORK_TYPE_IDEN";
			case 12: return "NETWORK_TYPE_EVDO_B";
			case 13: return "NETWORK_TYPE_LTE";
			case 14: return "NETWORK_TYPE_EHRPD";
			case 15: return "NETWORK_TYPE_HSPAP";
			default: return "NETWORK_TYPE_UNKNOWN";
		}
	}

	public static NetworkInfo getActiveNetworkInfo(Context context) {
		// Returns null when no network is active, which every caller checks before reading type or
		// subtype.
		return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
	}

	public static String getOperatorName(@NonNull Context context) {
		final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// No telephony service gives an empty name rather than null.
		if (tm == null) return "";

		return tm.getNetworkOperatorName();
	}

	@RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
	@CompatibilityCheck
	public static int getNetworkType(@NonNull Context context) {
		// Either branch returns 1 when a VPN is detected and 0 otherwise. Either can also return
		// TYPE_NONE, when capabilities are missing or interfaces cannot be listed.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			return getTransportType(context);
		} else {
			return hasVpnInterface();
		}
	}

	public static boolean isMobileConnected(Context context) {
		final NetworkInfo networkInfo = getActiveNetworkInfo(context);
		return (networkInfo != null)
				&& networkInfo.isConnected()
				&& (networkInfo.getType() == TYPE_MOBILE);
	}

	public static boolean isWifiConnected(Context context) {
		final NetworkInfo networkInfo = getActiveNetworkInfo(context);
		return (networkInfo != null)
				&& networkInfo.isConnected()
				&& (networkInfo.getType() == TYPE_WIFI);
	}

	@CompatibilityCheck
	private static int hasVpnInterface() {
		try {
			for (final NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				// Interfaces that are down are skipped, so only live tunnels count.
				if (!intf.isUp()) continue;

				final String name = intf.getName();
				if (name == null) continue;

				// Matching is by substring, so names such as "tun0" or "ppp1" match.
				if (name.contains("tun") || name.contains("ppp") || name.contains("pptp")) {
					return TYPE_WIFI;
				}
			}
			// No live interface matched, which is reported as 0.
			return TYPE_MOBILE;
		} catch (SocketException e) {
			e.printStackTrace();
			// Failing to enumerate interfaces is reported as TYPE_NONE.
			return TYPE_NONE;
		}
	}

	/**
	 * The networkType is compared with this class's own codes (1 for Wi-Fi, 0 for mobile). Wi-Fi
	 * is always fast. For mobile, the listed 3G and 4G subtypes are fast while GPRS, EDGE, CDMA,
	 * 1xRTT, iDEN and unknown are slow. Any other type returns false.
	 */
	public static boolean isFastNetworkType(final int networkType, final int networkSubtype) {

		switch (networkType) {
			case TYPE_WIFI: {
				return true;
			}
			case TYPE_MOBILE:
				switch (networkSubtype) {
					case TelephonyManager.NETWORK_TYPE_1xRTT:
						return false;
					case TelephonyManager.NETWORK_TYPE_CDMA:
						return false;
					case TelephonyManager.NETWORK_TYPE_EDGE:
						return false;
					case TelephonyManager.NETWORK_TYPE_EVDO_0:
						return true;
					case TelephonyManager.NETWORK_TYPE_EVDO_A:
						return true;
					case TelephonyManager.NETWORK_TYPE_GPRS:
						return false;
					case TelephonyManager.NETWORK_TYPE_HSDPA:
						return true;
					case TelephonyManager.NETWORK_TYPE_HSPA:
						return true;
					case TelephonyManager.NETWORK_TYPE_HSUPA:
						return true;
					case TelephonyManager.NETWORK_TYPE_UMTS:
						return true;
					case TelephonyManager.NETWORK_TYPE_EHRPD:
						return true;
					case TelephonyManager.NETWORK_TYPE_EVDO_B:
						return true;
					case TelephonyManager.NETWORK_TYPE_HSPAP:
						return true;
					case TelephonyManager.NETWORK_TYPE_IDEN:
						return false;
					case TelephonyManager.NETWORK_TYPE_LTE:
						return true;
					case TelephonyManager.NETWORK_TYPE_UNKNOWN:
					default:
						return false;
				}
			default:
				return false;
		}
	}

	/**
	 * Marker annotation with no members and the default CLASS retention. It only tags the methods
	 * that carry it.
	 */
	public @interface CompatibilityCheck {}
}
