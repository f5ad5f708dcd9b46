/*
 * Formats counts with an optional cap and parses strings to Long, falling back to zero.
 */
@file:JvmName("NumberUtils")

package com.dalveren.sz.chatbot.util

/**
 * With num_max 0 there is no cap. Otherwise, 120.formatCount(99) gives "99+" and 50 gives "50". A
 * negative receiver at or below the cap gives "".
 */
fun Long.formatCount(num_max: Long): String {
    var numStr = ""
    if (this >= 0){
        numStr = this.toString()
    }

    if (num_max == 0L) {
        return numStr
    }
    if (this > num_max) {
        numStr = "$num_max+"
    }
    return numStr
}


fun parseLongOrZero(number: String): Long {
    return try {
        number.toLong()
    } catch (e: Throwable) {
        0
    }
}
