/*
 * Buffers event records built from activity tracker entries and hands them to the reporter in
 * batches. Each add runs as a coroutine on the I/O dispatcher, converting the entry and appending
 * it under the shared lock, and reaching the size limit starts a flush. A flush is its own
 * coroutine that takes the same lock, reports a copy of the buffer and then empties it, so adds
 * and flushes never touch the list together.
 */
package com.dalveren.apm.eventcenter.meta

import com.dalveren.apm.eventcenter.bean.EventRecord
import com.dalveren.apm.eventcenter.report.EventCenterReporter
import com.dalveren.apm.eventcenter.utils.EventCenterDispatchers
import com.dalveren.bke.lib.abstractcore.adapter.ActivityTracker
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@OptIn(DelicateCoroutinesApi::class)
internal object EventCenterCache {

    private val cacheLock: ReentrantLock = ReentrantLock()

    private val cachedEvents: ArrayList<EventRecord> = ArrayList()

    private var maxCacheSize: Int = 20


    /**
     * endTime is start plus duration, e.g. start 1000 with duration 250 gives 1250.
     */
    private fun createEventData(outerData: ActivityTracker.ActivityInfo): EventRecord {
        return EventRecord().also {
            it.serviceId = PageRegistry.lastTraceTime
            it.eventId = PageRegistry.newUuid()
            // Prefer the page of the event's own activity, fall back to the current page
            it.pageId = outerData.activityRef?.get()?.let { page -> PageRegistry.findPageName(page) } ?: PageRegistry.findCurrentPageName().toString()
            it.page = outerData.className
            it.name = outerData.name
            it.tag = outerData.tag
            it.startTime = outerData.startTime
            it.endTime = outerData.startTime + outerData.duration
            it.level = outerData.pageId
            it.data = outerData
        }
    }

    fun addEventData(data: ActivityTracker.ActivityInfo) {
        GlobalScope.launch(EventCenterDispatchers.ioDispatcher) {
            cacheLock.withLock {
                cachedEvents.add(createEventData(data))
                if (cachedEvents.size >= maxCacheSize) {
                    // The flush runs in a separate coroutine that waits for this lock, so records
                    // added in the meantime may join the same batch.
                    batchReport()
                }
            }
        }
    }


    fun batchReport() {
        GlobalScope.launch(EventCenterDispatchers.ioDispatcher) {
            cacheLock.withLock {
                if (cachedEvents.isNotEmpty()) {
                    // A copy is passed so clearing the buffer right after does not empty the
                    // reported list.
                    EventCenterReporter.report(cachedEvents.toMutableList())
                    cachedEvents.clear()
                }
            }
        }
    }

    fun setMaxCacheSize(maxCount:Int) {
        // Zero or negative limits are ignored, keeping the previous value (20 by default).
        if(maxCount <= 0) {
            return
        }
        this.maxCacheSize = maxCount
    }
}
