/*
 * Sends React Native render and cost items to EventCenter on the IO dispatcher and drains two
 * lock-guarded stacks into batch reports. The add methods stamp a time and report the item right
 * away. Each drain method takes its matching lock, copies the stack bottom-first (oldest push
 * first), clears it and returns the batch.
 */
package com.dalveren.apm.react.page.monitor.meta

import com.dalveren.apm.base.api.react.page.cost.ReactPageCostItem
import com.dalveren.apm.base.api.react.page.cost.ReactPageCostReport
import com.dalveren.apm.base.api.react.page.render.ReactPageRenderItem
import com.dalveren.apm.base.api.react.page.render.ReactPageRenderReport
import com.dalveren.apm.base.extension.fastLazy
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.thread.ApmDispatchers
import com.dalveren.apm.eventcenter.EventCenter
import java.util.Stack
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object RnPageCache {

    private const val TAG = "RnPageCache"

    private val renderLock by fastLazy { ReentrantLock() }
    private val costLock by fastLazy { ReentrantLock() }

    private val renderRecords = Stack<ReactPageRenderItem>()
    private val costRecords = Stack<ReactPageCostItem>()
    var maxRecords = 10

    /**
     * Returns to the caller before the timestamp is set, because stamping and reporting run in a
     * GlobalScope coroutine on ApmDispatchers.ioDispatcher. At that point cpuTime is overwritten
     * with the current wall-clock milliseconds.
     */
    fun addRenderRecord(info: ReactPageRenderItem) {
        GlobalScope.launch(ApmDispatchers.ioDispatcher) {
            info.cpuTime = System.currentTimeMillis()
            EventCenter.reportEvent(info)
        }
    }

    fun addCostRecord(info: ReactPageCostItem) {
        GlobalScope.launch(ApmDispatchers.ioDispatcher) {
            info.loadTime = System.currentTimeMillis()
            EventCenter.reportEvent(info)
        }
    }

    /**
     * Returns null when the stack is empty, so callers can skip an empty report. Copying before
     * clear keeps the returned list intact. Holding renderLock stops another drain from
     * interleaving between the copy and the clear.
     */
    fun drainRenderEvents(): ReactPageRenderReport? {
        renderLock.withLock {
            if (renderRecords.isEmpty()) {
                return null
            }
            return ReactPageRenderReport().apply {
                renderInfos = ArrayList(renderRecords)
                ApmLog.debug(TAG, "report rn render event, count: ${renderRecords.size}")
                renderRecords.clear()
            }
        }
    }

    /**
     * Same steps as drainRenderEvents, but guarded by costLock, so render and cost drains do not
     * block each other.
     */
    fun drainCostEvents(): ReactPageCostReport? {
        costLock.withLock {
            if (costRecords.isEmpty()) {
                return null
            }
            return ReactPageCostReport().apply {
                costInfos = ArrayList(costRecords)
                ApmLog.debug(TAG, "report rn cost event, count: ${costRecords.size}")
                costRecords.clear()
            }
        }
    }
}
