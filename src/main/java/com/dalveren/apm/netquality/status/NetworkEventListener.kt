/*
 * Receiver for platform network events. NetStatusManager implements it to cache capabilities and
 * link properties, store the blocked flag and recompute the type from network info.
 */
package com.dalveren.apm.netquality.status

import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo

interface NetworkEventListener {
    fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities)

    fun onNetworkInfoChanged(network: Network?, networkInfo: NetworkInfo?, available: Boolean)

    fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties)

    fun onBlockedStatusChanged(network: Network, blocked: Boolean)
}
