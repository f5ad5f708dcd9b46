/*
 * Turns a batch of FpsInfo samples into report events. collect builds one EventData per sample, in
 * list order, holding an FpsFrameStats copy of the sample's fields, with the sample's recordTime
 * as its timestamp. The batch list is @Transient, so Gson skips it, and only the events filled by
 * collect are serialized.
 */
package com.dalveren.apm.dem.reporter.data.record

import com.google.gson.annotations.SerializedName
import com.dalveren.apm.base.api.fps.FpsInfo
import com.dalveren.apm.base.api.reporter.ReportPacket
import com.dalveren.apm.dem.reporter.data.meta.EventData

class FpsBatchRecord(@Transient var batchInfo: ArrayList<FpsInfo>, reportInfo: ReportPacket) :
    BaseRecord(reportInfo) {

    override fun collect() {
        // Sized to the batch, so an empty batch gives an empty, non-null events list.
        events = ArrayList<EventData>(batchInfo.size).apply {
            batchInfo.forEach { info ->
                add(EventData().apply {
                    data = FpsFrameStats().apply {
                        state = info.state
                        lastPage = info.lastPage
                        currentPage = info.currentPage
                        dropCount = info.dropCount
                        dropCostNs = info.dropCostNs
                        frameCostNs = info.frameCostNs
                        // copyOf gives each event its own array, so later writes to the sample's
                        // blockRange don't change what is reported.
                        blockRange = info.blockRange.copyOf()
                    }
                    timestamp = info.recordTime
                })
            }
        }
    }

    inner class FpsFrameStats {
        @SerializedName("state")
        var state: String? = null

        @SerializedName("last_page")
        var lastPage: String? = null

        @SerializedName("current_page")
        var currentPage: String? = null

        @SerializedName("drop_count")
        var dropCount: Long = 0L

        @SerializedName("drop_cost_ns")
        var dropCostNs: Long = 0L

        @SerializedName("frame_cost_ns")
        var frameCostNs: Long = 0L

        /**
         * Never assigned in collect, so it is serialized as an empty string.
         */
        @SerializedName("tracing_id")
        var tracingId: String = ""

        @SerializedName("block_range")
        var blockRange: LongArray = longArrayOf(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L)
    }
}
