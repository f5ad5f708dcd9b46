/*
 * Colors each bar of a message-execution chart by the message type stored in its entry, mapping
 * each known MessageTypes value to a fixed slot of the set's color list.
 */
package com.dalveren.apm.ui.looper

import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.dalveren.apm.looper.meta.MessageExecutionInfo
import com.dalveren.apm.looper.meta.MessageTypes

class ExecutionInfoDataSet(values: List<BarEntry>, label: String?) : BarDataSet(values, label) {

    override fun getColor(i: Int): Int {
        // Out-of-range indexes fall back to the second color; the type mapping needs at least four
        // colors set.
        if (i >= mValues.size || i < 0) {
            return mColors[1]
        }
        val entry = mValues[i] as BarEntry
        // Each entry's data must be a MessageExecutionInfo, or this cast fails.
        val info = entry.data as MessageExecutionInfo
        val type = info.messageType
        return when {
            type == MessageTypes.typeTwo -> mColors[0]
            type == MessageTypes.typeZero -> mColors[3]
            type == MessageTypes.typeThree -> mColors[1]
            type == MessageTypes.typeOne -> mColors[2]
            else -> mColors[1]
        }
    }
}
