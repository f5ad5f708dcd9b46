/*
 * Reports performance data off the calling thread by queuing tasks on the shared data executor. A
 * single record is wrapped and synced on its own. A batch is converted record by record and passed
 * to the event logger in one call, and only when the tracker says it is initialized. Exceptions
 * inside either task are logged and not rethrown, so callers never see them.
 */
package com.dalveren.monitor.network

import com.dalveren.monitor.network.model.PerformanceData
import com.dalveren.monitor.network.model.PerformanceLog
import com.dalveren.shopeetracker.ShopeeTracker
import com.dalveren.shopeetracker.eventhandler.EventLogger
import com.dalveren.shopeetracker.manager.ExecutorsManager
import com.dalveren.shopeetracker.utils.Logger

class PerformanceReporterImpl : PerformanceReporter {
    override fun report(data: PerformanceData?) {
        ExecutorsManager.dataService.execute(SyncLogTask(data))
    }

    override fun reportBatch(datas: List<PerformanceData>) {
        // An empty batch is dropped before any task is queued.
        if (datas.isEmpty()) {
            return
        }
        ExecutorsManager.dataService
            .execute(SyncBatchTask(datas))
    }

    private class SyncLogTask constructor(private val data: PerformanceData?) : Runnable {
        override fun run() {
            try {
                PerformanceLog(data).syncLog()
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    private class SyncBatchTask constructor(private val datas: List<PerformanceData>) :
        Runnable {
        override fun run() {
            try {
                val logs: MutableList<PerformanceLog> = ArrayList()
                for (data in datas) {
                    logs.add(PerformanceLog(data))
                }
                // If the tracker is not initialized, the logs built here are discarded.
                if (logs.isNotEmpty() && ShopeeTracker.isInitialized()) {
                    EventLogger.syncLogAction(logs)
                }
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }
}
