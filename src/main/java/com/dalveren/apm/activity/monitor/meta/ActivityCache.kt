/*
 * Records activity resume events and batches stored records into reports. addRecord fills in a
 * missing resume start time on the calling thread, then posts the info to EventCenter from a
 * coroutine on the IO dispatcher, so the caller does not wait for reporting. pollReport takes the
 * lock, snapshots all held records into one ActivityReport and empties the map.
 */
package com.dalveren.apm.activity.monitor.meta

import com.dalveren.apm.base.api.activity.ActivityInfo
import com.dalveren.apm.base.api.activity.ActivityReport
import com.dalveren.apm.base.extension.fastLazy
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.thread.ApmDispatchers
import com.dalveren.apm.eventcenter.EventCenter
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object ActivityCache {

    private const val TAG = "ActivityCache"

    private val lock by fastLazy { ReentrantLock() }

    fun addRecord(info: ActivityInfo) {
        // When not already measured, the resume start is stamped on the caller's thread, before the
        // event is handed to the IO dispatcher.
        if (info.activityResumeBegin == 0L) {
            info.activityResumeBegin = System.currentTimeMillis()
        }
        GlobalScope.launch(ApmDispatchers.ioDispatcher) {
            EventCenter.reportEvent(info)
        }
    }

    private val records = HashMap<Long, ActivityInfo>(5)

    /**
     * Returns null when the map is empty; otherwise it copies the values before clearing, so with
     * three records the report keeps three entries and the map is left empty.
     */
    fun pollReport(): ActivityReport? = lock.withLock {
        if (records.isEmpty()) {
            return null
        }
        val activity = ActivityReport()
        activity.activities = ArrayList(records.values)
        ApmLog.debug(TAG, "report event, count: ${records.values.size}")
        records.clear()
        return@withLock activity
    }

    private var maxSize: Int = 5

    fun setMaxSize(size: Int) {
        maxSize = size
    }
}
