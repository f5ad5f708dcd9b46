/*
 * Turns a batch of NetInfo requests into report events. collect makes one EventData per request,
 * in list order, each holding a NetRequest whose status, cost, address, traffic and type fields
 * are copied from the request, with the URL params decoded. NetStatus and NetCost are nested
 * holders owned by each NetRequest. The batch list is @Transient, so Gson skips it, and only the
 * events filled by collect are serialized.
 */
package com.dalveren.apm.dem.reporter.data.record

import com.google.gson.annotations.SerializedName
import com.dalveren.apm.base.api.net.InterceptorInfo
import com.dalveren.apm.base.api.net.NetRequest as NetInfo
import com.dalveren.apm.base.api.reporter.ReportPacket
import com.dalveren.apm.base.utils.TimeUtil
import com.dalveren.apm.dem.reporter.data.meta.EventData
import com.dalveren.apm.netquality.status.NetType
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

class NetBatchRecord(@Transient var batchInfo: ArrayList<NetInfo>, reportInfo: ReportPacket) :
    BaseRecord(reportInfo) {

    /**
     * URLDecoder.decode with a charset name declares UnsupportedEncodingException, and the
     * annotation exposes it to Java callers; "utf-8" is a charset every Java platform must
     * support.
     */
    @Throws(UnsupportedEncodingException::class)
    override fun collect() {
        // Sized to the batch, so an empty batch gives an empty list; unlike the FPS batch, no
        // EventData timestamp is set here.
        events = ArrayList<EventData>(batchInfo.size).apply {
            batchInfo.forEach { request ->
                add(EventData().apply {
                    data = NetRequest().apply {
                        requestId = request.requestId
                        // Status and cost are copied member by member into this NetRequest's own
                        // NetStatus and NetCost, so the event doesn't hold the request's status or
                        // cost objects.
                        status.statusCode = request.status.statusCode
                        status.errorCode = request.status.errorCode
                        status.returnCode = request.status.returnCode
                        status.timeoutError = request.status.timeoutError
                        status.errorMsg = request.status.errorMsg
                        status.errorCause = request.status.errorCause
                        cost.dnsCost = request.cost.dnsCost
                        cost.downloadCost = request.cost.downloadCost
                        cost.queueingCost = request.cost.queueingCost
                        cost.reqCost = request.cost.reqCost
                        cost.sslCost = request.cost.sslCost
                        cost.ttfbCost = request.cost.ttfbCost
                        cost.tcpCost = request.cost.tcpCost
                        cost.totalCost = request.cost.totalCost
                        dstIp = request.dstIp
                        // The url is copied as it is; only the params below are decoded.
                        url = request.url
                        // Null or empty params are passed through unchanged, others are URL-decoded
                        urlParams = if (request.urlParams.isNullOrEmpty()) {
                            request.urlParams
                        } else {
                            // A "+" or "%20" decodes to a space, so "q=a%20b+c" becomes "q=a b c".
                            // A malformed % sequence leaves the params as they were.
                            try {
                                // Charset names are matched case-insensitively, so "utf-8"
                                // resolves to UTF-8.
                                URLDecoder.decode(request.urlParams, "utf-8")
                            } catch (e: IllegalArgumentException) {
                                request.urlParams
                            }
                        }
                        netType = request.netType
                        ispType = request.ispType
                        sendHeaderBytes = request.sendHeaderBytes
                        sendBodyBytes = request.sendBodyBytes
                        receiveHeaderBytes = request.receiveHeaderBytes
                        receiveBodyBytes = request.receiveBodyBytes
                        redirectCount = request.redirectCount
                        netSpeed = request.netSpeed
                        netBlock = request.netBlock
                        httpType = request.httpType
                        interceptorInfos = request.interceptorInfos
                    }
                })
            }
        }
    }

    /**
     * Serialized shape of one request; collect never touches tracingId, startTime or endTime, so
     * they keep their initializers.
     */
    inner class NetRequest {
        @SerializedName("tracing_id")
        var tracingId: String = ""

        @SerializedName("request_id")
        var requestId: String = ""

        @SerializedName("status")
        var status: NetStatus = NetStatus()

        @SerializedName("cost")
        var cost: NetCost = NetCost()

        @SerializedName("dst_ip")
        var dstIp: String? = ""

        @SerializedName("url")
        var url: String? = ""

        @SerializedName("net_type")
        var netType: String = NetType.NONE.info

        @SerializedName("isp_type")
        var ispType: String? = ""

        @SerializedName("redirect_count")
        var redirectCount: Int = -1

        /**
         * Stays 0 in events built by collect.
         */
        @SerializedName("start_time")
        var startTime: Long = 0L

        /**
         * Set from TimeUtil.serverTime when the NetRequest is constructed inside collect and not
         * reassigned there, so it holds the collection time, not the time the request finished.
         */
        @SerializedName("end_time")
        var endTime: Long = TimeUtil.serverTime

        @SerializedName("url_params")
        var urlParams: String? = null

        @SerializedName("send_body_bytes")
        var sendBodyBytes: Long = 0L

        @SerializedName("receive_header_bytes")
        var receiveHeaderBytes: Long = 0L

        @SerializedName("receive_body_bytes")
        var receiveBodyBytes: Long = 0L

        @SerializedName("net_speed")
        var netSpeed: Double = 0.0

        @SerializedName("send_header_bytes")
        var sendHeaderBytes: Long = 0L

        @SerializedName("http_type")
        var httpType: Int = 0

        @SerializedName("net_block")
        var netBlock: Int = 0

        @SerializedName("interceptor_infos")
        var interceptorInfos: List<InterceptorInfo>? = null
    }

    /**
     * Every cost defaults to -1, but collect overwrites all eight from the request's cost.
     */
    inner class NetCost {
        @SerializedName("dns_cost")
        var dnsCost: Long = -1L

        @SerializedName("queueing_cost")
        var queueingCost: Long = -1L

        @SerializedName("ttfb_cost")
        var ttfbCost: Long = -1L

        @SerializedName("download_cost")
        var downloadCost: Long = -1L

        @SerializedName("total_cost")
        var totalCost: Long = -1L

        @SerializedName("ssl_cost")
        var sslCost: Long = -1L

        @SerializedName("tcp_cost")
        var tcpCost: Long = -1L

        @SerializedName("req_cost")
        var reqCost: Long = -1L
    }

    /**
     * Defaults are -1 for statusCode and "0" for returnCode; collect overwrites all six fields
     * from the request's status.
     */
    inner class NetStatus {
        @SerializedName("status_code")
        var statusCode: Int = -1

        @SerializedName("error_code")
        var errorCode: Int = 0

        @SerializedName("return_code")
        var returnCode: String = "0"

        @SerializedName("timeout_error")
        var timeoutError: Int = 0

        @SerializedName("error_msg")
        var errorMsg: String? = ""

        @SerializedName("error_cause")
        var errorCause: String? = ""
    }
}
