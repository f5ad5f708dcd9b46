package com.dalveren.libdeviceinfo.network

import android.content.Context
import android.telephony.TelephonyManager

/**
 * Tells whether the phone is roaming on its mobile network.
 */
class NetworkRoamingChecker(private val context: Context) {

    /**
     * False without a telephony service or when the read is refused.
     */
    fun isRoaming(): Boolean {
        return try {
            (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.isNetworkRoaming ?: false
        } catch (e: Exception) {
            false
        }
    }
}
