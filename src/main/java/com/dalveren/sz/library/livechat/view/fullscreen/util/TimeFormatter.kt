/*
 * Formats durations as minutes and zero-padded seconds; minutes are not capped, so 3600 seconds
 * gives "60:00".
 */
package com.dalveren.sz.library.livechat.view.fullscreen.util

object TimeFormatter {
    fun formatSeconds(durationInSecs: Int): String {
        // Example: 125 seconds gives 2 minutes and 5 seconds, and the padding yields "2:05".
        val minutes = durationInSecs / 60
        val seconds = durationInSecs % 60
        val sb = StringBuilder()
        sb.append(minutes.toString())
                .append(":")
                .append(if(seconds < 10) "0" else "")
                .append(seconds.toString())
        return sb.toString()
    }

    fun formatMillis(durationInMillis: Long): String {
        // Rounds to the nearest second: 1500 ms is 1.5 seconds, rounds to 2, and gives "0:02".
        return formatSeconds(Math.round(durationInMillis / 1000F))
    }
}
