/*
 * Gives each thread its own SimpleDateFormat for the pattern in the default locale, since one
 * instance must not be shared across threads; every helper formats through fetch.
 */
package com.dalveren.apm.filecache.service.common

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ThreadLocalDateFormat(private val pattern: String) : ThreadLocal<SimpleDateFormat>() {
    fun formatNow(): String {
        return fetch().format(Date())
    }

    fun fetch(): SimpleDateFormat {
        // get calls initialValue on a thread's first use, so it is never null here.
        return get()!!
    }

    fun formatTime(time: Long): String {
        return fetch().format(Date(time))
    }

    fun formatDate(date: Date): String {
        return fetch().format(date)
    }

    override fun initialValue(): SimpleDateFormat {
        return SimpleDateFormat(pattern, Locale.getDefault())
    }
}
