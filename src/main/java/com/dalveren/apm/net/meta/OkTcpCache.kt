/*
 * Buffers TCP NetRequest records for batch reporting: addRecord appends in a coroutine on the IO
 * dispatcher, and batchRecord takes everything buffered as one OkTcpInfo, both holding the same
 * Mutex.
 */
package com.dalveren.apm.net.meta

import com.dalveren.apm.base.api.net.NetRequest
import com.dalveren.apm.base.api.oktcp.OkTcpInfo
import com.dalveren.apm.base.extension.fastLazy
import com.dalveren.apm.base.thread.ApmDispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal object OkTcpCache {

    // 互斥锁用于异步方法
    private val mutex by fastLazy { Mutex() }
    private var records = ArrayList<NetRequest>()

    fun addRecord(info: NetRequest) {
        // Because the append is launched, a batchRecord run right after addRecord may not see that
        // record yet.
        GlobalScope.launch(ApmDispatchers.ioDispatcher) {
            mutex.withLock {
                records.add(info)
            }
        }
    }

    suspend fun batchRecord(): OkTcpInfo? {
        mutex.withLock {
            if (records.isEmpty()) {
                return null
            }
            return OkTcpInfo().apply {
                // Copying before clear() keeps the batch's entries intact.
                entries = ArrayList(records)
                records.clear()
            }
        }
    }
}
