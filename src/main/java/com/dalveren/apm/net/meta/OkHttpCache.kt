/*
 * Gathers OkHttp request timing. The mark methods stamp server time on an InterceptorInfo kept per
 * url and interceptor name, creating it on first use. takeInterceptorInfos hands a url's infos
 * back and forgets them. addRecord decodes url params and reports each NetRequest to EventCenter
 * on the IO dispatcher, and drainReport moves pending records into one OkHttpInfo under a lock.
 */
package com.dalveren.apm.net.meta

import com.dalveren.apm.base.api.net.InterceptorInfo
import com.dalveren.apm.base.api.net.NetRequest
import com.dalveren.apm.base.api.okhttp.OkHttpInfo
import com.dalveren.apm.base.extension.fastLazy
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.thread.ApmDispatchers
import com.dalveren.apm.base.utils.TimeUtil
import com.dalveren.apm.eventcenter.EventCenter
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.net.URLDecoder
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

object OkHttpCache {

    private const val TAG = "OkHttpCache"

    private val lock by fastLazy { ReentrantLock() }
    private var pendingRecords = ArrayList<NetRequest>()

    /**
     * Keyed by url, then by interceptor name; a url's entries stay until takeInterceptorInfos
     * removes them.
     */
    private val interceptorInfos: HashMap<String, HashMap<String, InterceptorInfo>> = hashMapOf()
    private var maxRecordCount: Int = 20

    @Synchronized
    private fun getOrCreateInterceptorInfo(interceptorName: String, url: String): InterceptorInfo {
        var info = InterceptorInfo().also { it.interceptorName = interceptorName }

        if (interceptorInfos.containsKey(url)) {
            if (interceptorInfos[url]!!.containsKey(interceptorName)) {
                info = interceptorInfos[url]!![interceptorName]!!
            } else {
                interceptorInfos[url]!![interceptorName] = info
            }
        } else {
            interceptorInfos[url] = HashMap<String, InterceptorInfo>().also { it[interceptorName] = info }
        }
        return info
    }

    fun markStart(interceptorName: String, url: String) {
        getOrCreateInterceptorInfo(interceptorName, url).interceptorRequestBegin = TimeUtil.serverTime
    }

    fun markEnd(interceptorName: String, url: String) {
        getOrCreateInterceptorInfo(interceptorName, url).interceptorRequestEnd = TimeUtil.serverTime
    }

    fun markResponse(interceptorName: String, url: String) {
        getOrCreateInterceptorInfo(interceptorName, url).interceptorResponseBegin = TimeUtil.serverTime
    }

    fun markFinish(interceptorName: String, url: String) {
        getOrCreateInterceptorInfo(interceptorName, url).interceptorResponseEnd = TimeUtil.serverTime
    }

    fun addRecord(info: NetRequest) {
        if (!info.urlParams.isNullOrEmpty()) {
            // decode the url-encoded params
            info.urlParams = try {
                // A malformed escape such as a lone "%" makes decode throw
                // IllegalArgumentException, and the raw params are kept.
                URLDecoder.decode(info.urlParams, "utf-8")
            } catch (e: IllegalArgumentException) {
                info.urlParams
            }
        }
        // The report is launched in a coroutine, so addRecord returns before the event is
        // delivered.
        GlobalScope.launch(ApmDispatchers.ioDispatcher) {
            EventCenter.reportEvent(info)
        }
    }

    fun drainReport(): OkHttpInfo? {
        lock.withLock {
            if (pendingRecords.isEmpty()) {
                return null
            }
            val info = OkHttpInfo().apply {
                // The copy is made before clear(), so the returned batch keeps its entries.
                entries = ArrayList(pendingRecords)
            }
            ApmLog.debug(TAG, "report event, count: ${pendingRecords.size}")
            pendingRecords.clear()
            return info
        }
    }

    /**
     * Returns the interceptor infos recorded for the url and removes them from the cache.
     */
    @Synchronized
    fun takeInterceptorInfos(url: String): List<InterceptorInfo>? {
        // The values are copied by toList() before also removes the url, so the returned list
        // survives the removal; an unknown url gives null.
        return interceptorInfos[url]?.values?.toList().also {
            interceptorInfos.remove(url)
        }
    }

    fun setMaxRecordCount(maxRecordCount: Int) {
        this.maxRecordCount = maxRecordCount
    }
}
