/*
 * Converts a batch of NetRequest objects into a list of EventData entries, one per request.
 * collect walks batchInfo in order, builds a NetRequestItem from each request's status, cost,
 * timing, byte counts, speed and block values, wraps it in a new EventData stamped with the
 * request's startTime, and stores the finished list in the record's events.
 */
package com.dalveren.apm.dem.reporter.data.record

import com.google.gson.annotations.SerializedName
import com.dalveren.apm.base.api.net.NetRequest
import com.dalveren.apm.base.api.reporter.ReportPacket
import com.dalveren.apm.base.utils.TimeUtil
import com.dalveren.apm.dem.reporter.data.meta.EventData
import com.dalveren.apm.netquality.status.NetType

class NetRequestBatchRecord(
        @Transient
        var batchInfo: ArrayList<NetRequest>,
        reportInfo: ReportPacket
) : BaseRecord(reportInfo) {

    override fun collect() {
        val items = mutableListOf<EventData>()
        batchInfo.forEach {
            val eventData = EventData()
            // Inside run the receiver is eventData, so data, timestamp and this below refer to the
            // EventData, not to the record.
            eventData.run {
                val item = NetRequestItem()
                item.requestId = it.requestId
                item.url = it.url
                item.errorCode = it.status.errorCode
                item.errorMsg = it.status.errorMsg
                item.errorCause = it.status.errorCause
                item.returnCode = it.status.returnCode
                item.netType = it.netType
                item.totalCost = it.cost.totalCost

                item.startTime = it.startTime
                item.endTime = it.endTime
                item.sendBytes = it.sendBodyBytes
                item.receiveBytes = it.receiveBodyBytes
                item.netSpeed = it.netSpeed
                item.netBlock = it.netBlock
                item.fromPush = it.state

                data = item
                // The event time is the request's start, not its end; endTime is carried only
                // inside the item.
                timestamp = it.startTime
                items.add(this)
            }
        }

        // An empty batchInfo leaves events as an empty list; calling collect again replaces the
        // list rather than appending to it.
        this.events = items
    }

    /**
     * endTime's default reads TimeUtil.serverTime when the item is constructed, but collect then
     * replaces it with the request's own endTime.
     */
    inner class NetRequestItem {

        /** 请求ID  */
        @SerializedName("request_id")
        var requestId = ""

        /** 链路ID */
        @SerializedName("tracing_id")
        var tracingId = ""

        /** 请求URL  */
        @SerializedName("url")
        var url: String? = ""

        /** errorCode  */
        @SerializedName("error_code")
        var errorCode = 0

        /** errorMsg  */
        @SerializedName("error_msg")
        var errorMsg: String? = ""

        /** errorCause  */
        @SerializedName("error_cause")
        var errorCause: String? = ""

        @SerializedName("return_code")
        var returnCode = "0"

        /** 网络状态  */
        @SerializedName("net_type")
        var netType = NetType.NONE.info

        /** 耗时  */
        @SerializedName("total_cost")
        var totalCost: Long = -1

        /** 开始时间  */
        @SerializedName("start_time")
        var startTime: Long = 0

        /** 结束时间  */
        @SerializedName("end_time")
        var endTime = TimeUtil.serverTime

        /** 发送的大小  */
        @SerializedName("send_bytes")
        var sendBytes: Long = 0

        /** 接收的大小  */
        @SerializedName("receive_bytes")
        var receiveBytes: Long = 0

        /** 网络速度  */
        @SerializedName("net_speed")
        var netSpeed = 0.0

        /** 网络阻塞  */
        @SerializedName("net_block")
        var netBlock = 0

        /** 来自推送  */
        @SerializedName("from_push")
        var fromPush = 0
    }

}
