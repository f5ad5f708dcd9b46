package com.dalveren.sz.livechat.addon.getnetworkinfo.proto

/**
 * The connection kinds the getNetworkInfo bridge reports, with the number sent to the page.
 */
enum class NetworkType(val value: Int) {
    WIFI(1),
    CELLULAR(2),
    DISCONNECTED(0),
    UNKNOWN(-1)
}
