/*
 * Measures one OkHttp call phase by phase and reports it to the APM pipeline. Each event callback
 * first runs the base EventListener, returns early when the "okhttp" name is not allowed by
 * ApmContext, updates the timing fields and the shared NetRequest, then forwards to the optional
 * delegate. callStart binds a NetProcessInfo wrapping the NetRequest to the Call in
 * NetProcessManager. callEnd or callFailed look that entry up again, finish the totals and hand it
 * to reportCompleted. Phase spans are differences of SystemClock.uptimeMillis readings, while
 * record and end times use TimeUtil.serverTime.
 */
package com.dalveren.apm.okhttp3.event

import android.os.SystemClock
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.api.net.UrlParamSplitter
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.utils.TimeUtil
import com.dalveren.apm.net.process.NetProcessInfo
import com.dalveren.apm.netquality.NetQualityManager
import com.dalveren.apm.okhttp3.code.NetExceptionClassifier
import com.dalveren.apm.okhttp3.process.NetProcessManager
import com.dalveren.apm.base.api.net.NetRequest
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

/**
 * Holds state for a single call: the factory builds a new instance per Call, so the start-time
 * fields and flags are never shared between calls. When urlSplitter is given, it takes precedence
 * over DefaultUrlSplitter for separating the query.
 */
internal class NetEventListener(
    private val processManager: NetProcessManager,
    private val urlSplitter: UrlParamSplitter?,
    private val delegate: EventListener?
) : EventListener() {
    /**
     * The start timestamps below are uptimeMillis values, so each cost is a difference of two
     * readings taken in this instance and is unaffected by wall-clock changes.
     */
    private var connectStartTime = 0L
    private var secureConnectStartTime = 0L
    private var requestHeadersStartTime = 0L
    private var responseHeadersStartTime = 0L
    private var responseBodyStartTime = 0L
    /**
     * Set by dnsStart, connectStart or requestHeadersStart. reportCall computes totalCost and
     * endTime only when it is true, so a call that never reached any of these keeps whatever those
     * fields held.
     */
    private var networkStarted = false
    private var dnsStarted = false
    /**
     * Decides where the TCP span ends: at secureConnectStart when TLS began, otherwise at
     * connectEnd or connectFailed. It is never cleared within the call.
     */
    private var secureConnectStarted = false
    private var callStartTime = 0L
    private var requestBodyStartTime = 0L
    /**
     * Written by requestHeadersEnd and again by requestBodyEnd, so ttfbCost is measured from
     * whichever of the two finished last.
     */
    private var requestEndTime = 0L
    private var dnsStartTime = 0L

    /**
     * A single record filled across the callbacks; callStart wraps it in the NetProcessInfo that
     * is later reported.
     */
    private val metrics: NetRequest = NetRequest("okhttp")
    private val defaultUrlSplitter = DefaultUrlSplitter()

    override fun callStart(call: Call) {
        super.callStart(call)
        // The allow check runs on every event, so if it changes during a call, only some phases
        // are recorded.
        if (!isApmEnabled()) return
        val urlWithParams = call.request().url.toString()

        // Baseline for queueingCost and totalCost.
        callStartTime = SystemClock.uptimeMillis()
        metrics.recordTime = TimeUtil.serverTime
        recordUrl(urlWithParams)

        val processInfo = NetProcessInfo(metrics)
        // Binding must happen here: reportCall and connectionAcquired look up this entry by the
        // same Call and do nothing for it if it is missing.
        processManager.bindProcess(call, processInfo)

        log("callStart: $urlWithParams")
        delegate?.callStart(call)
    }

    override fun dnsStart(call: Call, domainName: String) {
        super.dnsStart(call, domainName)
        if (!isApmEnabled()) return

        networkStarted = true
        dnsStarted = true
        dnsStartTime = SystemClock.uptimeMillis()
        val start = dnsStartTime
        // Example: callStart at 1000 ms and dnsStart at 1030 ms give a queueingCost of 30. When
        // there is no DNS lookup, connectionAcquired sets it instead.
        metrics.cost.queueingCost = start - callStartTime

        log("dnsStart: $domainName")
        delegate?.dnsStart(call, domainName)
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        super.dnsEnd(call, domainName, inetAddressList)
        if (!isApmEnabled()) return

        // Costs are added with += so that several DNS lookups, connects or transfers within one
        // call sum up; clampNonNegative is applied before each addition.
        metrics.cost.dnsCost = NetRequest.clampNonNegative(metrics.cost.dnsCost)
        metrics.cost.dnsCost += SystemClock.uptimeMillis() - dnsStartTime
        logDnsResult(inetAddressList)

        delegate?.dnsEnd(call, domainName, inetAddressList)
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        super.connectStart(call, inetSocketAddress, proxy)
        if (!isApmEnabled()) return

        networkStarted = true
        connectStartTime = SystemClock.uptimeMillis()

        val address = inetSocketAddress.address
        log("connectStart: addr=${address.hostAddress}")

        delegate?.connectStart(call, inetSocketAddress, proxy)
    }

    override fun secureConnectStart(call: Call) {
        super.secureConnectStart(call)
        if (!isApmEnabled()) return

        secureConnectStarted = true
        secureConnectStartTime = SystemClock.uptimeMillis()

        metrics.cost.tcpCost = NetRequest.clampNonNegative(metrics.cost.tcpCost)
        // Example: connectStart at 1050 and secureConnectStart at 1090 add 40 ms to tcpCost; the
        // handshake time is then kept apart in sslCost.
        metrics.cost.tcpCost += secureConnectStartTime - connectStartTime

        log("secureConnectStart")

        delegate?.secureConnectStart(call)
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        super.secureConnectEnd(call, handshake)
        if (!isApmEnabled()) return

        metrics.cost.sslCost = NetRequest.clampNonNegative(metrics.cost.sslCost)
        // Example: secureConnectEnd at 1150 after a start at 1090 adds 60 ms.
        metrics.cost.sslCost += SystemClock.uptimeMillis() - secureConnectStartTime
        logSecureConnectEnd(handshake)

        delegate?.secureConnectEnd(call, handshake)
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
        if (!isApmEnabled()) return
        // With TLS, the TCP span was already added at secureConnectStart, so it is skipped here to
        // avoid counting the handshake as TCP time.
        if (!secureConnectStarted) {
            metrics.cost.tcpCost = NetRequest.clampNonNegative(metrics.cost.tcpCost)
            metrics.cost.tcpCost += SystemClock.uptimeMillis() - connectStartTime
        }

        log("connectEnd")
        delegate?.connectEnd(call, inetSocketAddress, proxy, protocol)
    }

    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
        if (!isApmEnabled()) return
        // Uses the same split as connectEnd: a failed attempt still adds its elapsed time to
        // tcpCost unless TLS has begun.
        if (!secureConnectStarted) {
            metrics.cost.tcpCost = NetRequest.clampNonNegative(metrics.cost.tcpCost)
            metrics.cost.tcpCost += SystemClock.uptimeMillis() - connectStartTime
        }

        log("connectFailed")
        delegate?.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        super.connectionAcquired(call, connection)
        if (!isApmEnabled()) return
        try {
            // Any failure reading the socket address is ignored and leaves dstIp as it was.
            metrics.dstIp = connection.socket().inetAddress.hostAddress
        } catch (e: Exception) {
        }
        // Incremented on each connection acquisition, so a call that retries or follows up on a
        // connection counts each one.
        ++metrics.redirectCount
        // Marks the bound process as not sampled; reportCall sets it back to true at the end.
        processManager.findProcess(call)?.let { it.sampled = false }

        if (!dnsStarted) {
            // No DNS lookup was made for this call
            metrics.cost.queueingCost = SystemClock.uptimeMillis() - callStartTime
        }

        log("connectionAcquired")
        delegate?.connectionAcquired(call, connection)
    }

    override fun connectionReleased(call: Call, connection: Connection) {
        super.connectionReleased(call, connection)
        if (!isApmEnabled()) return
        log("connectionReleased")
        delegate?.connectionReleased(call, connection)
    }

    override fun requestHeadersStart(call: Call) {
        super.requestHeadersStart(call)
        if (!isApmEnabled()) return

        networkStarted = true
        requestHeadersStartTime = SystemClock.uptimeMillis()
        log("requestHeadersStart")

        delegate?.requestHeadersStart(call)
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        super.requestHeadersEnd(call, request)
        if (!isApmEnabled()) return

        requestEndTime = SystemClock.uptimeMillis()
        // byteCount covers the headers only; the body size arrives separately in requestBodyEnd.
        metrics.sendHeaderBytes = request.headers.byteCount()

        metrics.cost.reqCost = NetRequest.clampNonNegative(metrics.cost.reqCost)
        // reqCost is the header write span plus, when a body is sent, the body write span.
        metrics.cost.reqCost += requestEndTime - requestHeadersStartTime

        // Reads the header named by ApmContext.params.traceIdKey; an absent header yields an empty
        // string.
        metrics.traceId = request.header(ApmContext.params.traceIdKey).orEmpty()
        log("requestHeadersEnd")

        delegate?.requestHeadersEnd(call, request)
    }

    override fun responseBodyStart(call: Call) {
        super.responseBodyStart(call)
        if (!isApmEnabled()) return

        responseBodyStartTime = SystemClock.uptimeMillis()
        log("responseBodyStart")

        delegate?.responseBodyStart(call)
    }

    override fun requestBodyStart(call: Call) {
        super.requestBodyStart(call)
        if (!isApmEnabled()) return

        requestBodyStartTime = SystemClock.uptimeMillis()
        log("requestBodyStart")

        delegate?.requestBodyStart(call)
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        super.requestBodyEnd(call, byteCount)
        if (!isApmEnabled()) return

        requestEndTime = SystemClock.uptimeMillis()
        metrics.sendBodyBytes = byteCount

        metrics.cost.reqCost = NetRequest.clampNonNegative(metrics.cost.reqCost)
        metrics.cost.reqCost += requestEndTime - requestBodyStartTime
        log("requestBodyEnd")

        delegate?.requestBodyEnd(call, byteCount)
    }

    override fun responseHeadersStart(call: Call) {
        super.responseHeadersStart(call)
        if (!isApmEnabled()) return

        // Resets the speed baseline when the response starts arriving; reportCall samples traffic
        // at the end of the call. Before NetQualityManager is initialized, only a warning is
        // logged.
        if (NetQualityManager.isInitialized) {
            NetQualityManager.speed.resetBaseline()
        } else {
            ApmLog.warn("NetQualityManager", "call before init")
        }
        responseHeadersStartTime = SystemClock.uptimeMillis()
        // Example: a request finished at 1200 and this event at 1350 give a ttfbCost of 150. The
        // value is assigned, not added, so only the last response counts.
        metrics.cost.ttfbCost = responseHeadersStartTime - requestEndTime
        log("responseHeadersStart")

        delegate?.responseHeadersStart(call)
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        super.responseHeadersEnd(call, response)
        if (!isApmEnabled()) return

        metrics.receiveHeaderBytes = response.headers.byteCount()
        metrics.status.statusCode = response.code

        metrics.cost.downloadCost = NetRequest.clampNonNegative(metrics.cost.downloadCost)
        // downloadCost is the header read span plus, in responseBodyEnd, the body read span.
        metrics.cost.downloadCost += SystemClock.uptimeMillis() - responseHeadersStartTime

        log("responseHeadersEnd, byteCount=${metrics.receiveHeaderBytes}")

        delegate?.responseHeadersEnd(call, response)
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        super.responseBodyEnd(call, byteCount)
        if (!isApmEnabled()) return

        metrics.receiveBodyBytes = byteCount

        metrics.cost.downloadCost = NetRequest.clampNonNegative(metrics.cost.downloadCost)
        metrics.cost.downloadCost += SystemClock.uptimeMillis() - responseBodyStartTime

        log("responseBodyEnd, byteCount=$byteCount")

        delegate?.responseBodyEnd(call, byteCount)
    }

    override fun callFailed(call: Call, ioe: IOException) {
        super.callFailed(call, ioe)
        if (!isApmEnabled()) return

        // Fills the error fields from the exception before reporting. OkHttp ends a call with
        // either callEnd or callFailed, so reportCall runs once per call in either case.
        NetExceptionClassifier.fillNetInfo(ioe, metrics)
        reportCall(call)

        log("callFailed")

        delegate?.callFailed(call, ioe)
    }

    override fun callEnd(call: Call) {
        super.callEnd(call)
        if (!isApmEnabled()) return

        reportCall(call)
        log("callEnd")

        delegate?.callEnd(call)
    }

    /**
     * Finishes and submits the record. It returns without reporting when no process was bound, for
     * example when APM was disallowed at callStart. totalCost covers callStart to now, so it
     * includes queueing and every phase above.
     */
    private fun reportCall(call: Call) {
        val processInfo = processManager.findProcess(call) ?: return
        if (networkStarted) {
            if (NetQualityManager.isInitialized) {
                NetQualityManager.speed.sampleTraffic()
            } else {
                ApmLog.warn("NetQualityManager", "call before init")
            }
            metrics.cost.totalCost = SystemClock.uptimeMillis() - callStartTime
            metrics.endTime = TimeUtil.serverTime
        }
        // Records whether any network phase ran; sampled is set to true just before the hand-off.
        processInfo.isRequestNetwork = networkStarted
        processInfo.sampled = true
        logMetrics(metrics)

        processManager.reportCompleted(processInfo)
    }

    private fun isApmEnabled() = ApmContext.isNameAllowed("okhttp")

    private fun log(msg: String) {
        // Prefixes each message with the request id so that interleaved calls can be told apart in
        // the log.
        ApmLog.debugLazy(LOG_TAG) { "[rid=${metrics.requestId}] $msg" }
    }

    private fun logDnsResult(inetAddressList: List<InetAddress>) {
        if (!ApmContext.isForeground) return
        val sb = StringBuilder()
        for (inetAddress in inetAddressList) {
            sb.append(inetAddress.hostAddress)
                .append(',')
        }
        log("dnsEnd: [$sb]")
    }

    private fun logSecureConnectEnd(handshake: Handshake?) {
        if (!ApmContext.isForeground) return
        val sb = StringBuilder()
        handshake?.let { sb.append(": ").append(it) }
        log("secureConnectEnd$sb")
    }

    private fun recordUrl(urlWithParams: String) {
        // The order is the custom splitter, then DefaultUrlSplitter, then the full URL. A null
        // from either splitter means no split; in the last case urlParams is left untouched.
        val splitResult = urlSplitter?.split(urlWithParams)
        if (splitResult != null) {
            metrics.url = splitResult.first
            metrics.urlParams = splitResult.second
        } else {
            val defaultResult = defaultUrlSplitter.split(urlWithParams)
            if (defaultResult != null) {
                metrics.url = defaultResult.first
                metrics.urlParams = defaultResult.second
            } else {
                metrics.url = urlWithParams
            }
        }
    }

    /**
     * Dumps every field of the record on one debug line; reportCall calls it once per call.
     */
    internal fun logMetrics(metrics: NetRequest) {
        val builder = StringBuilder().apply {
            append("taskName: ").append(metrics.taskName)
            append(" rid: ").append(metrics.requestId)
            append(" url: ").append(metrics.url)
            append(" urlParams: ").append(metrics.urlParams)
            append(" sentHeaderBytes: ").append(metrics.sendHeaderBytes)
            append(" sentBodyBytes: ").append(metrics.sendBodyBytes)
            append(" dstIp: ").append(metrics.dstIp)
            append(" receivedHeaderBytes: ").append(metrics.receiveHeaderBytes)
            append(" receivedBodyBytes: ").append(metrics.receiveBodyBytes)
            append(" statusCode: ").append(metrics.status.statusCode)
            append(" errorCode: ").append(metrics.status.errorCode)
            append(" returnCode: ").append(metrics.status.returnCode)
            append(" startTime: ").append(metrics.startTime)
            append(" endTime: ").append(metrics.endTime)
            append(" queueingCost: ").append(metrics.cost.queueingCost)
            append(" totalCost: ").append(metrics.cost.totalCost)
            append(" dnsCost: ").append(metrics.cost.dnsCost)
            append(" tcpConnectCost: ").append(metrics.cost.tcpCost)
            append(" sslCost: ").append(metrics.cost.sslCost)
            append(" reqCost: ").append(metrics.cost.reqCost)
            append(" waitingTTFBCost: ").append(metrics.cost.ttfbCost)
            append(" contentDownloadCost: ").append(metrics.cost.downloadCost)
            append(" retryAndFollowUpCount: ").append(metrics.redirectCount)
            append(" errorMsg: ").append(metrics.status.errorMsg)
            append(" errorCause: ").append(metrics.status.errorCause)
            append(" timeoutError: ").append(metrics.status.timeoutError)
            append(" fromPush: ").append(metrics.state)
            append(" httpType: ").append(metrics.httpType)
        }
        log(builder.toString())
    }

    internal class DefaultUrlSplitter : UrlParamSplitter {
        override fun split(urlWithParams: String): Pair<String, String>? {
            val index = urlWithParams.indexOf('?')
            if (index < 0) return null
            return Pair(urlWithParams.substring(0, index), urlWithParams.substring(index + 1))
        }
    }

    companion object {
        private const val LOG_TAG = "NetEventListener"
    }
}
