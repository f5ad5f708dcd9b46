/*
 * Declares the events an observer pushes to listeners: capability, link-property and blocked-state
 * updates for a Network, plus NetworkInfo changes where both network and info may be null.
 */
package com.dalveren.hamster.netquality.status

import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo

interface NetworkStateListener {
    fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities)
    fun onNetworkInfoChanged(network: Network?, networkInfo: NetworkInfo?, available: Boolean)
    fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties)
    fun onBlockedStatusChanged(network: Network, blocked: Boolean)
}
