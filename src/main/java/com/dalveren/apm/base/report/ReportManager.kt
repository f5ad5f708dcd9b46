package com.dalveren.apm.base.report

import com.dalveren.apm.base.api.reporter.ReportPacket
import com.dalveren.apm.base.api.reporter.ReportRequest
import com.dalveren.apm.base.api.reporter.ReportRequestBuilder
import com.dalveren.apm.base.log.ApmLog
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands every report packet to each reporter the app added. Packets sent before the gate opens
 * ([ReportFactory.start]) are held, at most [MAX_PENDING], and flushed when it does.
 */
object ReportManager {
    private const val TAG = "ReportManager"
    private const val MAX_PENDING = 100

    private val builders = CopyOnWriteArrayList<ReportRequestBuilder>()
    private val reporters = CopyOnWriteArrayList<ReportRequest>()
    private val pending = ArrayList<ReportPacket>()

    @Volatile
    private var opened = false

    fun addReporter(builder: ReportRequestBuilder) {
        builders.add(builder)
    }

    /**
     * Builds a reporter from each builder added so far.
     */
    fun init() {
        builders.forEach { reporters.add(it.build()) }
        builders.clear()
    }

    internal fun open() {
        val held = synchronized(pending) {
            opened = true
            ArrayList(pending).also { pending.clear() }
        }
        held.forEach { dispatch(it) }
    }

    fun send(packet: ReportPacket) {
        synchronized(pending) {
            if (!opened) {
                if (pending.size < MAX_PENDING) pending.add(packet)
                return
            }
        }
        dispatch(packet)
    }

    private fun dispatch(packet: ReportPacket) {
        reporters.forEach {
            try {
                it.send(packet)
            } catch (e: Exception) {
                ApmLog.logThrowable(TAG, e)
            }
        }
    }
}
