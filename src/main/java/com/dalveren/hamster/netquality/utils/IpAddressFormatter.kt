/*
 * Turns an int IPv4 address into dotted text, low byte first: 0x0100A8C0 gives 192.168.0.1.
 */
package com.dalveren.hamster.netquality.utils

object IpAddressFormatter {

    @JvmStatic
    fun formatIpAddress(ipAddress: Int): String {
        return listOf(
            ipAddress and 0xFF,
            ipAddress shr 8 and 0xFF,
            ipAddress shr 16 and 0xFF,
            ipAddress shr 24 and 0xFF,
        ).joinToString(separator = ".")
    }

}
