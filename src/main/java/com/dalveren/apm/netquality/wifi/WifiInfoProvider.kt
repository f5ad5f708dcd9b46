/*
 * Supplies the current Wi-Fi connection's RSSI, a 0–4 signal level and link speed. After
 * register() on Android 10+, capability changes from NetStatusObserver reach the listener. The
 * listener caches the WifiInfo found in NetworkCapabilities.transportInfo in a volatile field.
 * getWifiInfo() and getSignal() read that cache first. When nothing is cached, for example before
 * any callback or below Android 10, they fall back to a one-off WifiManager.connectionInfo query.
 * unregister() stops further updates but keeps the last cached snapshot.
 */
package com.dalveren.apm.netquality.wifi

import android.content.Context
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager

import com.dalveren.apm.base.ApmGlobal
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.utils.SdkVersion
import com.dalveren.apm.netquality.status.NetStatusObserver
import com.dalveren.apm.netquality.status.NetworkEventListener

object WifiInfoProvider {

    /**
     * RSSI at or below this value maps to level 0.
     */
    private const val RSSI_MIN = -100
    /**
     * RSSI at or above this value maps to the top level.
     */
    private const val RSSI_MAX = -55

    @Volatile
    private var lastWifiInfo: WifiInfo? = null

    data class WifiSignal(val rssi: Int, val level: Int, val speedMbps: Int) {
        override fun toString(): String = "WifiInfo(rssi=$rssi, level=$level, speedMbps=$speedMbps)"
    }

    /** 使用 WifiManager 的回退获取方式，仅在缓存无值时用于取一次当前连接快照 */
    private fun fetchWifiInfo(): WifiInfo? = try {
        val context = ApmGlobal.appContext.applicationContext
        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        // connectionInfo is deprecated on newer platforms and is used here only when the cache is
        // empty.
        @Suppress("DEPRECATION")
        wifiManager?.connectionInfo
    } catch (e: Exception) {
        // Any exception becomes null, so callers see the same result as having no Wi-Fi info.
        ApmLog.warn("getWifiInfo error.")
        null
    }

    private val networkCallback = object : NetworkEventListener {
        override fun onNetworkInfoChanged(network: Network?, networkInfo: NetworkInfo?, isWifiChanged: Boolean) { /* no-op */ }
        override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) { /* no-op */ }
        // Only capability changes refresh the cache; the other events are ignored.
        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) { updateWifiInfo(capabilities) }
        override fun onBlockedStatusChanged(network: Network, blocked: Boolean) { /* no-op */ }
    }

    /**
     * 将 RSSI 映射到 [0, numLevels-1]
     */
    private fun calculateLevel(rssi: Int, numLevels: Int = 5): Int {
        val level = when {
            rssi <= RSSI_MIN -> 0
            rssi >= RSSI_MAX -> numLevels - 1
            else -> ((rssi - RSSI_MIN).toFloat() * (numLevels - 1) / (RSSI_MAX - RSSI_MIN)).toInt()
        }
        return level
    }

    private fun updateWifiInfo(capabilities: NetworkCapabilities) {
        // transportInfo needs API 29, so on older versions the cache stays null.
        if (SdkVersion.isAtLeastQ()) {
            val transportInfo = capabilities.transportInfo
            // When transportInfo is not a WifiInfo, the previous snapshot is kept rather than
            // cleared.
            if (transportInfo is WifiInfo) {
                lastWifiInfo = transportInfo
            }
        }
    }

    /**
     * The fallback result is not stored, so every call made while the cache is empty queries
     * WifiManager again.
     */
    fun getWifiInfo(): WifiInfo? = lastWifiInfo ?: fetchWifiInfo()

    /**
     * 注册 WiFi 网络监听（需 Android 10+）。通过回调刷新缓存的 WifiInfo 快照。
     * 由 API 调用方控制生命周期：注册后监听回调；不需要时请调用 [unregister] 释放资源。
     */
    fun register() {
        // Below Android 10 nothing is registered, and the getters rely only on the WifiManager
        // fallback.
        if (SdkVersion.isAtLeastQ()) {
            NetStatusObserver.register(networkCallback)
        }
    }

    /**
     * 取消注册并释放 WiFi 网络监听。
     */
    fun unregister() {
        if (SdkVersion.isAtLeastQ()) {
            NetStatusObserver.unregister(networkCallback)
        }
    }

    fun getSignal(): WifiSignal? {
        val info = lastWifiInfo ?: fetchWifiInfo()
        return info?.let {
            val rssi = it.rssi
            // linkSpeed is WifiInfo's link speed in Mbps; e.g. rssi -60 gives level (40 * 4 / 45)
            // = 3.
            WifiSignal(rssi = rssi, level = calculateLevel(rssi), speedMbps = it.linkSpeed)
        }
    }

}
