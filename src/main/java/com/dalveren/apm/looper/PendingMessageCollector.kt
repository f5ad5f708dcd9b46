/*
 * Snapshots up to 200 messages waiting in a looper's queue, walking it from the head through next
 * links via LooperReflector.
 */
package com.dalveren.apm.looper

import android.os.Looper
import android.os.SystemClock
import com.dalveren.apm.looper.meta.PendingMessage
import java.util.LinkedList

object PendingMessageCollector {

    fun collectPendingMessages(looper: Looper): LinkedList<PendingMessage> {
        val pendingMessages = LinkedList<PendingMessage>()
        var msg = LooperReflector.getMessageQueueHead(looper)
        val now = SystemClock.uptimeMillis()
        while (msg != null && pendingMessages.size < 200) {
            val what = msg.what
            val target = msg.target?.toString()
            val callback = msg.callback?.toString()
            // The time is relative to now: a message due at 1500 with now at 1000 gives 500, and
            // overdue messages give negative values.
            val dispatchTs = msg.`when` - now
            pendingMessages.add(PendingMessage(dispatchTs, what, target, callback))
            msg = LooperReflector.getNextMessage(msg)
        }

        return pendingMessages
    }
}
