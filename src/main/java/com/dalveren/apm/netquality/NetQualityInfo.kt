/*
 * Immutable snapshot of the current network state, built by NetQualityManager.getNetQualityInfo
 * and scored by computeScore.
 */
package com.dalveren.apm.netquality

import android.net.LinkProperties
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import com.facebook.network.connectionclass.ConnectionQuality
import com.dalveren.apm.netquality.status.NetType
import com.dalveren.apm.netquality.wifi.WifiInfoProvider

/**
 * wifiInfo is filled only when the network type is Wi-Fi, and blocked holds the status manager's
 * isCapabilitiesChecked result.
 */
data class NetQualityInfo(
    val speedQuality: ConnectionQuality,
    val netSpeed: Double,
    val netType: NetType,
    @Deprecated("Callers should instead use the [capabilities] or [linkProperties]")
    val netInfo: NetworkInfo?,
    val capabilities: NetworkCapabilities?,
    val linkProperties: LinkProperties?,
    val blocked: Boolean,
    val signalLevel: Int,
    val signalStrength: Int,
    val wifiInfo: WifiInfoProvider.WifiSignal?
)
