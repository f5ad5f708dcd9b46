package com.dalveren.apm.netquality.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkInfo
import android.telephony.TelephonyManager
import com.dalveren.apm.base.ApmGlobal

/**
 * Connectivity lookups that answer null instead of throwing (e.g. without the permission).
 */
object ConnectivityUtils {
    private fun connectivity(context: Context): ConnectivityManager? =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    @Suppress("DEPRECATION")
    fun getActiveNetworkInfo(context: Context = ApmGlobal.appContext): NetworkInfo? = try {
        connectivity(context)?.activeNetworkInfo
    } catch (e: Exception) {
        null
    }

    @Suppress("DEPRECATION")
    fun getNetworkInfo(context: Context, network: Network): NetworkInfo? = try {
        connectivity(context)?.getNetworkInfo(network)
    } catch (e: Exception) {
        null
    }

    /**
     * The SIM operator's MCC+MNC, or null when there is none.
     */
    fun getSimOperator(context: Context): String? = try {
        (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)
            ?.simOperator?.takeIf { it.isNotEmpty() }
    } catch (e: Exception) {
        null
    }
}
