/*
 * Maps a NetworkInfo to a NetType: disconnected gives NONE, Wi-Fi gives WIFI, mobile defers to
 * NetworkInfoUtils by subtype, and any other connected type gives UNKNOWN.
 */
package com.dalveren.hamster.netquality.extension

import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.dalveren.hamster.netquality.status.NetType
import com.dalveren.hamster.netquality.utils.NetworkInfoUtils

fun NetworkInfo.toNetType(): NetType {
    return if (isConnected) {
        when (type) {
            ConnectivityManager.TYPE_MOBILE -> NetworkInfoUtils.getNetType(subtype)
            ConnectivityManager.TYPE_WIFI -> NetType.WIFI
            else -> NetType.UNKNOWN
        }
    } else {
        NetType.NONE
    }
}
