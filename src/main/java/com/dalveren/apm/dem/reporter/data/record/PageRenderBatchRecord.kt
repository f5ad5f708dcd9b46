/*
 * Converts a batch of ReactPageRenderItem entries into EventData events, one per entry in list
 * order. Each event holds a PageRenderItem with the render and interactive costs, page path and
 * rnRenderData string, is timestamped with the entry's recordTime, and the list is stored as the
 * record's events.
 */
package com.dalveren.apm.dem.reporter.data.record

import com.google.gson.annotations.SerializedName
import com.dalveren.apm.base.api.react.page.render.ReactPageRenderItem
import com.dalveren.apm.base.api.reporter.ReportPacket
import com.dalveren.apm.dem.reporter.data.meta.EventData

class PageRenderBatchRecord(
        @Transient
        var batchInfo: ArrayList<ReactPageRenderItem>,
        reportInfo: ReportPacket
) : BaseRecord(reportInfo) {

    /**
     * An empty batch yields an empty events list; each call rebuilds the list from batchInfo.
     */
    override fun collect() {
        val items = mutableListOf<EventData>()
        batchInfo.forEach {
            val eventData = EventData()
            eventData.run {
                val pageRenderItem = PageRenderItem()
                pageRenderItem.lcpCost = it.lcpCost
                pageRenderItem.interactiveCost = it.interactiveCost
                pageRenderItem.loginToHomeInteractiveCost = it.loginToHomePageInteractiveCostTime
                pageRenderItem.pagePath = it.pagePath
                pageRenderItem.rnRenderData = it.rnRenderData

                eventData.timestamp = it.recordTime
                data = pageRenderItem
                items.add(this)
            }
        }
        events = items
    }

    /**
     * The SerializedName keys, not the Kotlin names, become the JSON field names.
     */
    inner class PageRenderItem {

        @SerializedName("interactive_cost")
        var interactiveCost: Long = 0

        @SerializedName("lcp_cost")
        var lcpCost: Long = 0

        @SerializedName("login_to_home_page_interactive_cost_time")
        var loginToHomeInteractiveCost: Long = 0

        @SerializedName("rn_render_data")
        var rnRenderData = ""

        @SerializedName("page_path")
        var pagePath = ""
    }
}
