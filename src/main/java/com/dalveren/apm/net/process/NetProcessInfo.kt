/*
 * Turns one captured network call into a monitoring record. When report() is called, it drops
 * calls that are not network requests and calls whose URL contains an excluded host or a
 * configured filter entry. An IO coroutine then waits for the primary thread, checks that the task
 * name is allowed and fills the NetRequest with network-quality, operator, page, interceptor and
 * status data. It then derives a display name and category, flags a timeout, saves the record and
 * adds it to the per-task cache and debug cache. The timeout fields and isRequestNetwork must be
 * set before report() runs.
 */
package com.dalveren.apm.net.process

import androidx.annotation.VisibleForTesting
import com.facebook.network.connectionclass.ConnectionQuality
import com.google.gson.annotations.SerializedName
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.api.net.NetRequest
import com.dalveren.apm.base.extension.fastLazy
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.base.support.ThreadHolder
import com.dalveren.apm.base.thread.ApmDispatchers
import com.dalveren.apm.base.ui.DebugCacheManager
import com.dalveren.apm.base.ui.DebugView
import com.dalveren.apm.eventcenter.meta.PageRegistry
import com.dalveren.apm.net.meta.OkHttpCache
import com.dalveren.apm.net.meta.OkTcpCache
import com.dalveren.apm.net.record.NetLogManager
import com.dalveren.apm.netquality.NetQualityManager
import com.dalveren.apm.netquality.computeScore
import com.dalveren.apm.netquality.utils.ConnectivityUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.net.URL
import kotlin.jvm.Transient

data class NetProcessInfo(
    @SerializedName("netInfo")
    val netInfo: NetRequest,

    @SerializedName("requestHeader")
    var requestHeader: Map<String, List<String>>? = null,

    @SerializedName("contentType")
    var contentType: String? = null,

    @SerializedName("method")
    var method: String = "Get",

    @SerializedName("requestBody")
    var requestBody: String? = null,

    @SerializedName("responseHeader")
    var responseHeader: Map<String, List<String>>? = null,

    @SerializedName("responseBody")
    var responseBody: String? = null,

    @SerializedName("exceptionStack")
    var exceptionStack: String? = null,

    @SerializedName("isRequestNetwork")
    var isRequestNetwork: Boolean = false,

    @SerializedName("callTimeout")
    var callTimeout: Long = -1,

    @SerializedName("connectTimeout")
    var connectTimeout: Long = -1,

    @SerializedName("readTimeout")
    var readTimeout: Long = -1,

    @SerializedName("writeTimeout")
    var writeTimeout: Long = -1
) {
    companion object {
        const val DEFAULT_STATUS = "0"
        const val HTTP_OK = 200

        /**
         * Shared by all instances and keyed by traceId; report() reads the return code from it and
         * falls back to DEFAULT_STATUS when no entry exists.
         */
        val codeMap = HashMap<String, String>()

        const val CLIENT_NAME = "android-http"
        const val HTTP_PREFIX = "http_"
    }

    @Transient
    var retryCount = 0

    @Transient
    var sampled = false

    @Transient
    var reported = false

    /**
     * Seeded with localhost and ApmContext.enabledNames; each report() call adds the matching
     * filter list, and URLs are matched by substring.
     */
    @Transient
    val excludedHosts = hashSetOf("http://localhost").also {
        it.addAll(ApmContext.enabledNames)
    }

    // mapping to moduleConfig["okhttp"].filter
    @delegate:Transient
    private val httpFilter by fastLazy {
        // Read once per instance on first use; an empty list is used when the okhttp task has no
        // config.
        ApmContext.config.taskConfig["okhttp"]?.filter ?: arrayListOf()
    }

    // mapping to moduleConfig["oktcp"].filter
    @delegate:Transient
    private val tcpFilter by fastLazy {
        ApmContext.config.taskConfig["oktcp"]?.filter ?: arrayListOf()
    }

    /**
     * A positive callTimeout wins outright; otherwise the positive connect, read and write
     * timeouts are summed, e.g. -1, 10000, 10000, -1 gives 20000.
     */
    private fun getTotalTimeout(): Long = let {
        if (it.callTimeout > 0) {
            return@let it.callTimeout
        }

        var total = 0L
        if (it.connectTimeout > 0) {
            total += it.connectTimeout
        }
        if (it.readTimeout > 0) {
            total += it.readTimeout
        }
        if (it.writeTimeout > 0) {
            total += it.writeTimeout
        }
        if (total <= 0) {
            // No positive timeout means no limit, so markTimeoutError can never flag this call.
            return@let Long.MAX_VALUE
        }
        total
    }

    /**
     * Maps the connection class onto 0 to 4 so it can be stored in the numeric pendingFlag field.
     */
    private fun ConnectionQuality.qualityToScore(): Int {
        return when (this) {
            ConnectionQuality.EXCELLENT -> 4
            ConnectionQuality.GOOD -> 3
            ConnectionQuality.MODERATE -> 2
            ConnectionQuality.POOR -> 1
            ConnectionQuality.UNKNOWN -> 0
        }
    }

    @VisibleForTesting
    fun markTimeoutError() {
        val max = getTotalTimeout()
        val cost = netInfo.cost.totalCost
        // The comparison is inclusive, so a cost of 20000 with a max of 20000 is marked; the flag
        // is only ever set to 1 and never cleared.
        if (cost >= max) {
            netInfo.status.timeoutError = 1
            if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
                ApmLog.debug(
                    "NetProcessInfo",
                    "[markTimeoutError] cost[$cost] > max[$max]"
                )
            }
        }
    }

    /**
     * okhttp 网络请求
     */
    fun report() {
        // 1. 判断是网络请求
        if (!isRequestNetwork) {
            // Non-network records stop here and are never saved or cached.
            return
        }

        // 2. 判断 excludedHosts 和 filter：url 包含其中任一项时不上报
        when (netInfo.taskName) {
            "okhttp" -> {
                // url_connection also uses the okhttp filter, and any other task name skips
                // filtering entirely.
                excludedHosts.addAll(httpFilter)
                excludedHosts.forEach {
                    if (netInfo.url?.contains(it) == true) {
                        return
                    }
                }
            }
            "url_connection" -> {
                excludedHosts.addAll(httpFilter)
                excludedHosts.forEach {
                    if (netInfo.url?.contains(it) == true) {
                        return
                    }
                }
            }
            "oktcp" -> {
                excludedHosts.addAll(tcpFilter)
                excludedHosts.forEach {
                    if (netInfo.url?.contains(it) == true) {
                        return
                    }
                }
            }
        }

        // Everything below runs asynchronously, so report() returns before any field is enriched
        // or saved.
        GlobalScope.launch(ApmDispatchers.ioDispatcher) {
            // 1.第一主线程执行
            ThreadHolder.primaryThread.await()

            // 2. 判断 taskName 是否允许上报
            val taskName = netInfo.taskName
            // The allow check happens only after the primary thread has finished, so a disallowed
            // task still waits first.
            if (!ApmContext.isNameAllowed(taskName)) {
                return@launch
            }

            //=== 第一主线程 End ===========

            val netQualityInfo = NetQualityManager.getNetQualityInfo()

            netInfo.tag = CLIENT_NAME
            netInfo.netType = netQualityInfo.netType.info
            netInfo.ispType =
                ConnectivityUtils.getSimOperator(
                    ApmContext.appContext
                ) ?: ""
            netInfo.netSpeed = netQualityInfo.netSpeed
            netInfo.pendingFlag = netQualityInfo.speedQuality.qualityToScore()
            netInfo.callbackFlag = netQualityInfo.signalLevel
            netInfo.retryFlag = netQualityInfo.wifiInfo?.level ?: -1
            netInfo.sessionTag = netQualityInfo.computeScore().level.info
            // 1 marks that the network was unusable when the record was built.
            netInfo.netBlock = if (NetQualityManager.isNetworkUsable()) 0 else 1

            // 2. 拦截器信息
            val callKey = netInfo.url + (netInfo.urlParams ?: "")
            // Keyed by URL plus query params, which must match the key used when the interceptor
            // infos were stored.
            netInfo.interceptorInfos = OkHttpCache.takeInterceptorInfos(callKey)

            // 3. result_class errClass mapping
            netInfo.status.returnCode = codeMap[netInfo.traceId] ?: DEFAULT_STATUS

            // 4.pageId
            netInfo.detail = PageRegistry.currentPageName

            // 4. 调整displayName 把 path 的东西放在里面
            val url = URL(netInfo.url)
            // The path is used without the host or query, so different hosts with the same path
            // share a display name.
            val path = url.path
            // "/api/user" becomes "http_api/user", "/" keeps its slash as "http_/", and an empty
            // path gives "http_".
            if (path.length > 1 && path.first().toString() == "/") {
                netInfo.displayName = HTTP_PREFIX + path.substring(1)
            } else {
                netInfo.displayName = HTTP_PREFIX + path
            }

            // 5. category
            if (netInfo.status.statusCode != 200) {
                // Any HTTP status other than 200 is an error, whatever the return code is.
                netInfo.category = "error"
            } else {
                val errCode = netInfo.status.returnCode
                // A 200 response is info only when codeMap had no entry for the traceId or mapped
                // it to "0".
                if (errCode == DEFAULT_STATUS) {
                    netInfo.category = "info"
                } else {
                    netInfo.category = "error"
                }
            }

            // mark error
            markTimeoutError()

            if (!ApmContext.isForeground) {
                // Response bodies are dropped for calls that finish while the app is in the
                // background, before the record is saved.
                responseBody = null
            }

            // Saving comes after all the fields are filled and before caching, so the log sees the
            // final category and flags.
            NetLogManager.save(this@NetProcessInfo)

            when (taskName) {
                "okhttp" -> {
                    // okhttp and url_connection records share OkHttpCache, and only oktcp goes to
                    // OkTcpCache.
                    OkHttpCache.addRecord(netInfo)
                    // The debug cache is filled only in the foreground; the nullable cast means a
                    // missing cache is skipped silently.
                    if (ApmContext.isForeground) {
                        (DebugView.api
                            .getCache("okhttp") as DebugCacheManager?)
                            ?.put(netInfo.requestId, this@NetProcessInfo)
                    }
                }
                "url_connection" -> {
                    OkHttpCache.addRecord(netInfo)
                    if (ApmContext.isForeground) {
                        (DebugView.api
                            .getCache("url_connection") as DebugCacheManager?)
                            ?.put(netInfo.requestId, this@NetProcessInfo)
                    }
                }
                "oktcp" -> {
                    OkTcpCache.addRecord(netInfo)
                    if (ApmContext.isForeground) {
                        (DebugView.api.getCache("oktcp") as DebugCacheManager?)
                            ?.put(netInfo.requestId, this@NetProcessInfo)
                    }
                }
            }
        } // end of launch
    }
}
