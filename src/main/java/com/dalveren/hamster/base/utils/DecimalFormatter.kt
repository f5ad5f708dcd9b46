/*
 * Formats a double to at most two decimal places, keeping one DecimalFormat per thread because
 * DecimalFormat is not thread-safe.
 */
package com.dalveren.hamster.base.utils

import java.text.DecimalFormat

object DecimalFormatter {
    private val formatter = object : ThreadLocal<DecimalFormat>() {
        override fun initialValue(): DecimalFormat {
            // Drops trailing zeros, for example 3.14159 gives "3.14" and 2.0 gives "2".
            return DecimalFormat("#.##")
        }
    }

    fun format2(data: Double): String {
        return formatter.get()!!.format(data)
    }
}
