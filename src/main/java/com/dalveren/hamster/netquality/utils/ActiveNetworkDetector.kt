/*
 * Finds the device's current network and whether it passed connectivity validation, via the
 * ConnectivityManager of the shared app context; isNetworkValidated builds on getActiveNetwork.
 */
package com.dalveren.hamster.netquality.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import androidx.annotation.RequiresApi
import com.dalveren.hamster.netquality.NetQualityConfig

object ActiveNetworkDetector {

    @Suppress("NOTHING_TO_INLINE")
    private inline fun getConnectivityManager(context: Context = NetQualityConfig.appContext)
            : ConnectivityManager? = context.getSystemService(
        Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    @RequiresApi(Build.VERSION_CODES.M)
    fun isNetworkValidated(): Boolean {
        // A missing manager, network or capability set yields false rather than throwing.
        val connectivityManager = getConnectivityManager() ?: return false
        return getActiveNetwork()?.let { connectivityManager.getNetworkCapabilities(it) }
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true
    }

    /**
     * 获取绑定的网络
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun getActiveNetwork(): Network? {
        val connectivityManager = getConnectivityManager() ?: return null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // From M on, the system default network wins; exceptions are swallowed so the scan
                // below still runs.
                connectivityManager.activeNetwork?.let { return it }
            } catch (e: Exception) { }
        }
        // Otherwise this returns the first network in allNetworks order whose NetworkInfo reports
        // available, or null if none does.
        return connectivityManager.allNetworks?.find { network ->
            connectivityManager.getNetworkInfo(network)?.isAvailable == true
        }
    }
}
