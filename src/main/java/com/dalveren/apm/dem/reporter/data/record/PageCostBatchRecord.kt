/*
 * Converts a batch of ReactPageCostItem entries into EventData events, one per entry, in list
 * order. collect copies each entry's page name, cost, CPU and memory figures into a PageCostItem,
 * stamps the event with the entry's recordTime and stores the list as the record's events; the
 * short SerializedName keys define the JSON field names.
 */
package com.dalveren.apm.dem.reporter.data.record

import com.google.gson.annotations.SerializedName
import com.dalveren.apm.base.api.react.page.cost.ReactPageCostItem
import com.dalveren.apm.base.api.reporter.ReportPacket
import com.dalveren.apm.dem.reporter.data.meta.EventData

class PageCostBatchRecord(
        @Transient
        var batchInfo: ArrayList<ReactPageCostItem>,
        reportInfo: ReportPacket
) : BaseRecord(reportInfo) {

    /**
     * An empty batchInfo produces an empty events list, and a repeated call replaces the list.
     */
    override fun collect() {
        val items = mutableListOf<EventData>()
        batchInfo.forEach {
            val eventData = EventData()
            eventData.run {
                val pageCostItem = PageCostItem()
                pageCostItem.page = it.page
                pageCostItem.appCost = it.alloc
                pageCostItem.bundleCost = it.bufferUsage
                pageCostItem.assetCost = it.appUsage
                pageCostItem.tti = it.totalUsage
                pageCostItem.loadCost = it.loadTime
                pageCostItem.firstTimeCost = it.firstTime
                pageCostItem.networkCost = it.count
                pageCostItem.cpuUsage = it.cpuUsage
                pageCostItem.freeMemory = it.freeMemory
                pageCostItem.usedMemory = it.usedMemory
                pageCostItem.totalMemory = it.totalMemory

                // Written through eventData explicitly, but that is the same object as the run
                // receiver, so data and items.add below also target it.
                eventData.timestamp = it.recordTime
                data = pageCostItem
                items.add(this)
            }
        }
        events = items
    }

    inner class PageCostItem {
        @SerializedName("PAGE")
        var page: String? = ""

        @SerializedName("A")
        var appCost: Long? = 0

        @SerializedName("BU")
        var bundleCost: Long? = 0

        @SerializedName("AU")
        var assetCost: Long? = 0

        @SerializedName("TU")
        var tti: Long? = 0

        @SerializedName("L")
        var loadCost: Long? = 0

        @SerializedName("FT")
        var firstTimeCost: Long? = 0

        @SerializedName("N")
        var networkCost: Long? = 0

        @SerializedName("CPU")
        var cpuUsage: Double? = 0.toDouble()

        @SerializedName("FM")
        var freeMemory: Long? = 0

        @SerializedName("UM")
        var usedMemory: Long? = 0

        @SerializedName("TM")
        var totalMemory: Long? = 0
    }


}
