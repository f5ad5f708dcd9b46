/*
 * Callbacks that NetStatusManager fires on the main thread after a change in network type settles.
 */
package com.dalveren.apm.netquality.status

interface NetChangeListener {
    fun onDisconnect()

    fun onWifiConnected()

    fun onMobileConnected()
}
