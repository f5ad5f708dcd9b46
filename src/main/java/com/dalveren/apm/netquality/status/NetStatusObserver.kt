package com.dalveren.apm.netquality.status

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import com.dalveren.apm.netquality.utils.ConnectivityUtils
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Registers one default-network callback with the system and hands its events to every
 * [NetworkEventListener] registered here.
 */
object NetStatusObserver {
    private val listeners = CopyOnWriteArraySet<NetworkEventListener>()
    private var context: Context? = null

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            val info = context?.let { ConnectivityUtils.getNetworkInfo(it, network) }
            listeners.forEach { it.onNetworkInfoChanged(network, info, true) }
        }

        override fun onLost(network: Network) {
            listeners.forEach { it.onNetworkInfoChanged(network, null, false) }
        }

        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
            listeners.forEach { it.onCapabilitiesChanged(network, capabilities) }
        }

        override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
            listeners.forEach { it.onLinkPropertiesChanged(network, linkProperties) }
        }

        override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
            listeners.forEach { it.onBlockedStatusChanged(network, blocked) }
        }
    }

    @Synchronized
    fun register(context: Context) {
        if (this.context != null) return
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        try {
            manager.registerDefaultNetworkCallback(callback)
            this.context = context.applicationContext
        } catch (ignore: Exception) {
        }
    }

    @Synchronized
    fun unregister(context: Context) {
        if (this.context == null) return
        try {
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)
                ?.unregisterNetworkCallback(callback)
        } catch (ignore: Exception) {
        }
        this.context = null
    }

    fun register(listener: NetworkEventListener) {
        listeners.add(listener)
    }

    fun unregister(listener: NetworkEventListener) {
        listeners.remove(listener)
    }
}
