/*
 * Enumerates network states with labels; INIT means not yet read and counts as unavailable, while
 * UNKNOWN counts as available and mobile.
 */
package com.dalveren.hamster.netquality.status

enum class NetType(val info: String) {
    INIT("init"),
    NONE("none"),
    WIFI("wifi"),
    M_2G("2g"),
    M_3G("3g"),
    M_4G("4g"),
    M_5G("5g"),
    UNKNOWN("unknown");


    private fun <T> T.equalsAny(vararg dstArgs: T) = dstArgs.any {it == this}

    fun available() = this.equalsAny(INIT, NONE).not()
    fun isMobile() = this.equalsAny(M_2G, M_3G, M_4G, M_5G, UNKNOWN)
    fun isWifi() = WIFI.equalsAny(this)
}
