/*
 * Gives each thread its own SimpleDateFormat for one pattern in the default locale, because
 * SimpleDateFormat keeps mutable state and is not meant to be shared between threads.
 */
package com.dalveren.android.filecache.service.common

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ThreadLocalDateFormat(private val pattern: String) : ThreadLocal<SimpleDateFormat>() {
    fun fetch(): SimpleDateFormat {
        return this.get()!!
    }

    fun formatNow(): String {
        return fetch().format(Date())
    }

    fun formatTime(time: Long): String {
        return fetch().format(Date(time))
    }

    /**
     * ThreadLocal calls this the first time a thread calls get, which is what fetch relies on.
     */
    public override fun initialValue(): SimpleDateFormat {
        return SimpleDateFormat(pattern, Locale.getDefault())
    }
}
