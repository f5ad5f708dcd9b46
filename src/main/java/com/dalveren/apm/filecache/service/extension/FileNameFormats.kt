/*
 * Holds the separator characters, the start timestamp and the date patterns shared by the cache
 * file name builders.
 */
package com.dalveren.apm.filecache.service.extension

import com.dalveren.apm.filecache.service.common.ThreadLocalDateFormat

object FileNameFormats {
    const val UNDERSCORE = '_'

    const val DOT = '.'

    /**
     * This is read once when FileNameFormats is first initialized and stays fixed afterwards.
     */
    val START_TIME_MILLIS = System.currentTimeMillis()

    val DAY_FORMAT = ThreadLocalDateFormat("yyyy-MM-dd")

    val TIME_FORMAT = ThreadLocalDateFormat("HH-mm-ss-SSS")

    /**
     * The underscore between date and time mirrors the prefix separator.
     */
    val DATE_TIME_FORMAT = ThreadLocalDateFormat("yyyy-MM-dd_HH-mm-ss-SSS")
}
