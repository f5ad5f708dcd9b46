/*
 * Reports batches taken from OkTcpCache in awaitReady, but drops a batch when the previous call
 * was too long ago. start runs runOrRepeat just once, guarded by an atomic flag. duration gives
 * the current interval, while isActive is always true and isPaused always false.
 */
package com.dalveren.apm.net.repeat

import com.dalveren.apm.base.api.module.ext.ExtensionState
import com.dalveren.apm.base.api.module.ext.SuspendableExtension
import com.dalveren.apm.base.task.runReportTask
import com.dalveren.apm.base.thread.runOrRepeat
import com.dalveren.apm.base.utils.TimeUtil
import com.dalveren.apm.net.meta.OkTcpCache
import java.util.concurrent.atomic.AtomicBoolean

object RepeatReporter : ExtensionState, SuspendableExtension {

    private val started = AtomicBoolean(false)

    @Volatile
    private var lastReportTime = TimeUtil.serverTime

    private var maxGapMs = 3 * 30_000L

    // 30s
    private var interval = 30_000L

    /**
     * Measures the gap since the previous call and stores this call's time. With calls 30_000 ms
     * apart the gap is 30_000, below maxGapMs of 90_000, so it returns true; after a 120_000 ms
     * pause it returns false.
     */
    private fun isDue(): Boolean {
        val curTime = TimeUtil.serverTime
        val gap = curTime - lastReportTime
        lastReportTime = curTime
        return 1 <= gap && maxGapMs > gap
    }

    override suspend fun awaitReady() {
        val batch = OkTcpCache.batchRecord()
        if (isDue()) {
            batch?.runReportTask()
        } else {
            // A batch that is not due is emptied instead of reported.
            batch?.entries?.clear()
        }
    }

    suspend fun start() {
        if (started.compareAndSet(false, true)) {
            runOrRepeat()
        }
    }

    fun setInterval(interval: Long) {
        this.interval = interval
    }

    override val duration: Long
        get() = interval
    override val isActive: Boolean
        get() = true
    override val isPaused: Boolean
        get() = false

}
