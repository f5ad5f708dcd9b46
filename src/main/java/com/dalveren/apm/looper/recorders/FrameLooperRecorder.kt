/*
 * Extends LooperRecorder so that every dispatch-end, idle, log and clear event also reaches a
 * DoFrameMonitor. The monitor reports frame phase times back through onFrameTimes, and those times
 * are written onto the newest message record.
 */
package com.dalveren.apm.looper.recorders

import android.os.Message
import com.dalveren.apm.looper.meta.MessageTypes
import com.dalveren.apm.looper.utils.DoFrameMonitor
import com.dalveren.apm.looper.utils.StackTracer

class FrameLooperRecorder(tracer: StackTracer) :
    LooperRecorder(tracer, false), DoFrameMonitor.FrameCallback {
    private val doFrameMonitor = DoFrameMonitor()

    init {
        doFrameMonitor.frameCallback = this
    }

    override fun clear() {
        super.clear()
        doFrameMonitor.clear()
    }

    override fun dispatchMessage(msg: Message) {
        // The superclass runs first, so the record for this message is already in messageRecords
        // when the monitor sees the message.
        super.dispatchMessage(msg)
        doFrameMonitor.dispatchMessage(msg)
    }

    override fun onIdle() {
        super.onIdle()
        doFrameMonitor.onIdle()
    }

    override fun logEvent(msg: String?) {
        super.logEvent(msg)
        doFrameMonitor.logEvent(msg)
    }

    /**
     * Only the newest record is touched, and only if it is typeThree or typeOne. If the newest
     * record is an aggregated light record or a typeTwo record, these frame times are dropped.
     */
    override fun onFrameTimes(input: Long, anim: Long, traversal: Long) {
        val lastRecord = messageRecords.peekLast()
        lastRecord?.let {
            if (it.messageType == MessageTypes.typeThree || it.messageType == MessageTypes.typeOne) {
                it.isDoFrame = true
                it.inputDuration = input
                it.animDuration = anim
                it.traversalDuration = traversal
            }
        }
    }
}
