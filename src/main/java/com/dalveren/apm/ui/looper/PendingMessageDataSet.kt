/*
 * Colors pending-message bars by their target handler, setting messages for ActivityThread's H
 * handler apart from all others.
 */
package com.dalveren.apm.ui.looper

import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.dalveren.apm.looper.meta.PendingMessage

class PendingMessageDataSet(values: List<BarEntry>, label: String?) : BarDataSet(values, label) {

    override fun getColor(i: Int): Int {
        // Out-of-range indexes and entries with a null handler get the first color; entry data
        // must be a PendingMessage.
        if (i >= mValues.size || i < 0) {
            return mColors[0]
        }
        val entry = mValues[i] as BarEntry
        val info = entry.data as PendingMessage
        val target = info.handler
        // Messages for ActivityThread's handler use the second color
        target?.let {
            if (it.contains("ActivityThread\$H")) return mColors[1]
        }
        return mColors[0]
    }
}
