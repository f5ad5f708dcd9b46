/*
 * Formats doubles to at most two decimals, e.g. 3.14159 as "3.14" and 2.0 as "2".
 */
package com.dalveren.apm.base.utils

import java.text.DecimalFormat

object NumberFormatUtil {
    /**
     * Per-thread instance, as DecimalFormat is not thread-safe.
     */
    private val df = object : ThreadLocal<DecimalFormat>() {
        override fun initialValue(): DecimalFormat {
            return DecimalFormat("#.##")
        }
    }

    fun formatDecimal(data: Double): String {
        return df.get()!!.format(data)
    }
}
