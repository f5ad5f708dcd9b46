/*
 * Static helpers that read the Wi-Fi address, active network info and SIM operator from system
 * services, defaulting to the shared app context, and bucket a mobile network subtype into a
 * NetType generation. getActiveNetworkInfo relies on ActiveNetworkDetector, and IpAddressFormatter
 * formats the Wi-Fi address.
 */
package com.dalveren.hamster.netquality.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager
import com.dalveren.hamster.netquality.NetQualityConfig
import com.dalveren.hamster.netquality.status.NetType

object NetworkInfoUtils {

    @JvmStatic
    fun getWifiIpAddress(context: Context = NetQualityConfig.appContext): String? {
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE)
                as WifiManager
        val wifiInfo = wifiManager.connectionInfo
        if (wifiInfo != null) {
            val ip = wifiInfo.ipAddress
            // An address of 0 means none is assigned, so null is returned instead of 0.0.0.0.
            return if (ip == 0) null else IpAddressFormatter.formatIpAddress(ip)
        }
        return null
    }

    @JvmStatic
    fun getActiveNetworkInfo(context: Context = NetQualityConfig.appContext): NetworkInfo? {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE)
                as ConnectivityManager

        // From Lollipop on, the info of the network ActiveNetworkDetector picks is preferred; the
        // legacy lookup below runs only when that is null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActiveNetworkDetector.getActiveNetwork()?.let {
                connectivityManager.getNetworkInfo(it)
            }?.let {
                return it
            }
        }

        // Exceptions from the legacy lookup become null.
        return try {
            connectivityManager.activeNetworkInfo
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun getSimOperatorName(context: Context = NetQualityConfig.appContext): String? {
        // The nullable cast makes a missing telephony service yield null instead of a crash.
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        return telephonyManager?.simOperatorName
    }

    @JvmStatic
    fun getNetType(subType: Int): NetType {
        // Groups subtypes by generation; IWLAN counts as 4G and any unlisted value maps to
        // UNKNOWN. Example: NETWORK_TYPE_HSPAP gives M_3G.
        return when (subType) {
            TelephonyManager.NETWORK_TYPE_1xRTT,
            TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_IDEN,
            TelephonyManager.NETWORK_TYPE_GSM,
            TelephonyManager.NETWORK_TYPE_GPRS -> NetType.M_2G
            TelephonyManager.NETWORK_TYPE_EVDO_0,
            TelephonyManager.NETWORK_TYPE_EVDO_A,
            TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_HSUPA,
            TelephonyManager.NETWORK_TYPE_UMTS,
            TelephonyManager.NETWORK_TYPE_EHRPD,
            TelephonyManager.NETWORK_TYPE_EVDO_B,
            TelephonyManager.NETWORK_TYPE_HSPAP,
            17 /* TelephonyManager.NETWORK_TYPE_TD_SCDMA */ -> NetType.M_3G
            TelephonyManager.NETWORK_TYPE_LTE
            ,18 /* TelephonyManager.NETWORK_TYPE_IWLAN */-> NetType.M_4G
            20 /* TelephonyManager.NETWORK_TYPE_NR */ -> NetType.M_5G
            else -> NetType.UNKNOWN
        }
    }
}
