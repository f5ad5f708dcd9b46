/*
 * Repeatedly asks the event cache to flush, waiting a configurable interval between flushes.
 */
package com.dalveren.apm.eventcenter.report

import com.dalveren.apm.eventcenter.meta.EventCenterCache
import kotlinx.coroutines.delay

internal object EventCenterReportTask {

    private var reportIntervalMillis: Long = 30000L

    private fun flushCache() {
        EventCenterCache.batchReport()
    }

    suspend fun runRepeatably() {
        // Flushes at once on start, then once per interval (30 s by default), until the calling
        // coroutine is cancelled during delay.
        while (true) {
            flushCache()
            delay(reportIntervalMillis)
        }
    }

    fun setReportIntervalMillis(milliseconds: Long) {
        if (milliseconds <= 0) {
            return
        }
        this.reportIntervalMillis = milliseconds
    }
}
