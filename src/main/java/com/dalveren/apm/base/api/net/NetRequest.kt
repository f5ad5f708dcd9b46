/*
 * Holds one network request's performance report as a Gson-serialized record built on TaskInfo
 * with the given task name. Status and timing values live in the nested StatusInfo and CostTimings
 * objects, which serialize as the nested "status" and "cost" objects. Fields marked @Transient are
 * left out of Gson output and carry per-request bookkeeping flags. The companion object supplies
 * the default request id and a helper that clamps negative numbers to zero.
 */
package com.dalveren.apm.base.api.net

import android.os.SystemClock
import com.google.gson.annotations.SerializedName
import com.dalveren.apm.base.api.info.TaskInfo
import com.dalveren.apm.netquality.status.NetType
import java.util.concurrent.atomic.AtomicInteger

/**
 * 网络性能上报数据结构，一次 request 一个结构体
 */
class NetRequest(taskName: String, @field:SerializedName("request_id")
val requestId: String = generateRequestId()) : TaskInfo(taskName) {

    // 链路追踪 ID
    @SerializedName("shopee-banking-traceId")
    var traceId : String;

    // HTTP 状态状态码以及状态描述
    @SerializedName("status")
    var status: StatusInfo = StatusInfo()

    // 计时信息
    @SerializedName("cost")
    var cost: CostTimings = CostTimings()

    @SerializedName("dst_ip")
    var dstIp: String? = ""

    // 请求 URL
    @SerializedName("url")
    var url: String? = ""

    // 网络类型
    @SerializedName("net_type")
    var netType : String = NetType.NONE.info

    // 运营商类型
    @SerializedName("isp_type")
    var ispType: String? = ""

    // 重定向的次数
    @SerializedName("redirect_count")
    var redirectCount = -1

    // 发送的协议头大小，单位 byte
    @SerializedName("send_header_bytes")
    var sendHeaderBytes = 0L

    // 发送的包体大小，单位 byte
    @SerializedName("send_body_bytes")
    var sendBodyBytes = 0L

    // 接收的协议头大小，单位 byte
    @SerializedName("receive_header_bytes")
    var receiveHeaderBytes = 0L

    // 接收的包体大小，单位 byte
    @SerializedName("receive_body_bytes")
    var receiveBodyBytes = 0L

    // 网络传输速度
    @SerializedName("net_speed")
    var netSpeed : Double = 0.0

    @SerializedName("net_block")
    var netBlock = 0

    // http 类型 0:unknown/okhttp, 1:url_connection, 2:oktcp
    @SerializedName("http_type")
    var httpType = 0

    // URL 参数
    @SerializedName("url_params")
    var urlParams: String? = null

    // 请求级别的拦截器信息
    @SerializedName("interceptor_infos")
    var interceptorInfos: List<InterceptorInfo>? = null

    @Transient
   var sessionTag: String? = null


    @Transient
    var pendingFlag = -1

    @Transient
    var callbackFlag = -1

    @Transient
    var retryFlag = -1


    @Transient
    var state = 0

    /**
     * Error fields start at 0, while statusCode starts at -1 until a real HTTP code is written.
     */
    inner class StatusInfo {
        // 错误类别
        @SerializedName("error_code")
        var errorCode = 0

        // 请求是否超时
        @SerializedName("timeout_error")
        var timeoutError = 0

        // HTTP 状态码
        @SerializedName("status_code")
        var statusCode = -1

        // 业务的返回值
        @SerializedName("return_code")
        var returnCode = "0"

        // 描述的错误信息
        @SerializedName("error_msg")
        var errorMsg: String? = ""

        // 错误原因
        @SerializedName("error_cause")
        var errorCause: String? = ""
    }

    /**
     * Every timing starts at -1, so an unset phase can be told apart from a measured zero.
     */
    inner class CostTimings {
        // DNS 耗时
        @SerializedName("dns_cost")
        var dnsCost = -1L

        // tcp 建连耗时
        @SerializedName("tcp_cost")
        var tcpCost = -1L

        // ssl 建连耗时
        @SerializedName("ssl_cost")
        var sslCost = -1L

        // 排队发送的耗时
        @SerializedName("queueing_cost")
        var queueingCost = -1L

        // 第一包耗时
        @SerializedName("ttfb_cost")
        var ttfbCost = -1L

        // 下载耗时
        @SerializedName("download_cost")
        var downloadCost = -1L

        // 接口请求耗时
        @SerializedName("req_cost")
        var reqCost = -1L

        // 接口调用总耗时
        @SerializedName("total_cost")
        var totalCost = -1L
    }

    init {
        // Maps the task name to the http_type code; any unrecognised name falls back to 0, the
        // same as "okhttp", while "oktcp" gives 2.
        httpType = when (taskName) {
            "okhttp" -> 0
            "oktcp" -> 2
            "url_connection" -> 1
            else -> 0
        }
        // These assignments repeat the -1 initializers, so the flags are -1 whenever construction
        // finishes.
        pendingFlag = -1
        callbackFlag = -1
        retryFlag = -1
        // traceId has no initializer, so it must be assigned here for the class to compile.
        traceId = ""
    }

    companion object NetRequestFactory {

        private val requestCounter = AtomicInteger(0)

        /**
         * Joins a process-wide counter with uptime in milliseconds, e.g. the third call at 5000 ms
         * gives "r_3_5000". AtomicInteger makes concurrent calls get distinct counter values.
         */
        fun generateRequestId(): String = "r_${requestCounter.incrementAndGet()}_${SystemClock.elapsedRealtime()}"

        /**
         * Returns the value unchanged when it is zero or more, otherwise 0, e.g. -1 becomes 0 and
         * 12 stays 12.
         */
        fun clampNonNegative(originValue: Long): Long = if (originValue >= 0L) originValue else 0L

    }
}
