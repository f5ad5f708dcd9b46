package com.dalveren.apm.base.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats a millisecond timestamp as local date and time, e.g. "2024-01-31 13:05:09.123".
 */
object TimeFormatter {
    fun format(time: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(Date(time))
}
