/*
 * Deprecated single-record path that queues a task on the shared data executor, where the record
 * is wrapped and logged; exceptions from logging are caught and logged, so callers never see them.
 */
package com.dalveren.monitor.network

import com.dalveren.monitor.network.model.PerformanceData
import com.dalveren.monitor.network.model.PerformanceLog
import com.dalveren.shopeetracker.manager.ExecutorsManager
import com.dalveren.shopeetracker.utils.Logger

object PerformanceTracker {
    @Deprecated(
        message = "Please use TrackerFactory"
    )
    fun track(data: PerformanceData?) {
        ExecutorsManager.dataService.execute(LogTask(data))
    }

    private class LogTask constructor(private val data: PerformanceData?) : Runnable {
        override fun run() {
            try {
                PerformanceLog(data).log()
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }
}
