/*
 * Receives exactly one of these three calls per delivered network type change.
 */
package com.dalveren.hamster.netquality.status

interface NetStatusCallback {
    fun onDisconnect()
    fun onWifiConnected()
    fun onMobileConnected()
}
