/*
 * Maps a NetworkInfo to a NetType, leaving mobile generations to NetworkUtils by subtype.
 */
package com.dalveren.apm.netquality.extension

import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.dalveren.apm.netquality.status.NetType
import com.dalveren.apm.netquality.utils.NetworkUtils

fun NetworkInfo.toNetType(): NetType {
    // Checked before type, so a disconnected Wi-Fi or mobile network still maps to NONE.
    if (!isConnected) {
        return NetType.NONE
    }
    return when (type) {
        ConnectivityManager.TYPE_WIFI -> NetType.WIFI
        ConnectivityManager.TYPE_MOBILE -> NetworkUtils.getNetType(subtype)
        else -> NetType.UNKNOWN
    }
}
