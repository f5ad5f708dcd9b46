/*
 * Reads the device's current connection from ConnectivityManager and reports it both as a mobile
 * subtype name and as a NetworkType code. getNetworkType tries Wi-Fi, then cellular, then
 * disconnected through the private checks. Those checks use the active network's capabilities on
 * API 23 and later, and the older activeNetworkInfo type below that. getNetworkTypeName reads
 * activeNetworkInfo on every API level and names only mobile subtypes. A null context or a missing
 * service becomes a null manager, which every check tolerates.
 */
package com.dalveren.sz.library.livechat.bridgeprovider.getnetworkinfo

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import com.dalveren.sz.livechat.addon.getnetworkinfo.proto.NetworkType

class NetworkInfoUtils : NetworkInfoSource {
    private fun isCellularConnected(connectivityManager: ConnectivityManager?): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager?.activeNetwork
            val networkCapabilities = connectivityManager?.getNetworkCapabilities(network)
            // Any null along the chain (manager, active network or capabilities) ends as false
            // through the == true comparison.
            networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
        } else {
            // Before API 23 the legacy network type is compared instead, and no active network
            // info gives false.
            connectivityManager?.activeNetworkInfo?.type == ConnectivityManager.TYPE_MOBILE
        }
    }

    private fun isWifiConnected(connectivityManager: ConnectivityManager?): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager?.activeNetwork
            val networkCapabilities = connectivityManager?.getNetworkCapabilities(network)
            networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
        } else {
            connectivityManager?.activeNetworkInfo?.type == ConnectivityManager.TYPE_WIFI
        }
    }

    // No active network info at all also counts as disconnected
    private fun isDisconnected(connectivityManager: ConnectivityManager?): Boolean {
        // Unlike the transport checks, this reads activeNetworkInfo on every API level.
        val isConnected = connectivityManager?.activeNetworkInfo?.isConnected
        return isConnected == null || !isConnected
    }

    override fun getNetworkTypeName(context: Context?): String {
        val connectivityManager =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val activeNetListInfo = connectivityManager?.activeNetworkInfo
        // This default is kept for non-mobile connections, for no active network and for any
        // subtype not listed below.
        var networkTypeName = "NETWORK_TYPE_UNKNOWN"
        if (activeNetListInfo?.type == ConnectivityManager.TYPE_MOBILE) {
            networkTypeName =
                when (activeNetListInfo.subtype) {
                    TelephonyManager.NETWORK_TYPE_GPRS -> "NETWORK_TYPE_GPRS"
                    TelephonyManager.NETWORK_TYPE_EDGE -> "NETWORK_TYPE_EDGE"
                    TelephonyManager.NETWORK_TYPE_UMTS -> "NETWORK_TYPE_UMTS"
                    TelephonyManager.NETWORK_TYPE_CDMA -> "NETWORK_TYPE_CDMA"
                    TelephonyManager.NETWORK_TYPE_EVDO_0 -> "NETWORK_TYPE_EVDO_0"
                    TelephonyManager.NETWORK_TYPE_EVDO_A -> "NETWORK_TYPE_EVDO_A"
                    TelephonyManager.NETWORK_TYPE_1xRTT -> "NETWORK_TYPE_1xRTT"
                    TelephonyManager.NETWORK_TYPE_HSDPA -> "NETWORK_TYPE_HSDPA"
                    TelephonyManager.NETWORK_TYPE_HSUPA -> "NETWORK_TYPE_HSUPA"
                    TelephonyManager.NETWORK_TYPE_HSPA -> "NETWORK_TYPE_HSPA"
                    TelephonyManager.NETWORK_TYPE_IDEN -> "NETWORK_TYPE_IDEN"
                    TelephonyManager.NETWORK_TYPE_EVDO_B -> "NETWORK_TYPE_EVDO_B"
                    TelephonyManager.NETWORK_TYPE_LTE -> "NETWORK_TYPE_LTE"
                    TelephonyManager.NETWORK_TYPE_EHRPD -> "NETWORK_TYPE_EHRPD"
                    TelephonyManager.NETWORK_TYPE_HSPAP -> "NETWORK_TYPE_HSPAP"
                    else -> networkTypeName
                }
        }
        return networkTypeName
    }

    override fun getNetworkType(context: Context?): Int {
        val connectivityManager =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return when {
            isWifiConnected(connectivityManager) -> NetworkType.WIFI.value
            isCellularConnected(connectivityManager) -> NetworkType.CELLULAR.value
            isDisconnected(connectivityManager) -> NetworkType.DISCONNECTED.value
            else -> NetworkType.UNKNOWN.value
        }
    }
}
