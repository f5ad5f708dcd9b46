/*
 * Network types with their log labels. INIT means not yet resolved and NONE means disconnected.
 * available, isMobile and isWifi group the types, and UNKNOWN counts as mobile.
 */
package com.dalveren.apm.netquality.status

enum class NetType(val info: String) {
    INIT("INIT"),
    NONE("NONE"),
    WIFI("WIFI"),
    M_2G("2G"),
    M_3G("3G"),
    M_4G("4G"),
    M_5G("5G"),
    UNKNOWN("UNKNOWN");

    private fun <T> T.equalsAny(vararg dstArgs: T): Boolean {
        return dstArgs.any { it == this }
    }

    fun available(): Boolean {
        return !this.equalsAny(INIT, NONE)
    }

    fun isMobile(): Boolean {
        return this.equalsAny(M_2G, M_3G, M_4G, M_5G, UNKNOWN)
    }

    fun isWifi(): Boolean {
        return this == WIFI
    }
}
