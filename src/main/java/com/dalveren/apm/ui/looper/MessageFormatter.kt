package com.dalveren.apm.ui.looper

import com.dalveren.apm.looper.meta.MessageType
import com.dalveren.apm.looper.meta.MessageTypes

/**
 * Texts of the looper message detail view.
 */
object MessageFormatter {
    fun formatType(type: MessageType): String = when (type) {
        MessageTypes.typeTwo -> "System"
        MessageTypes.typeOne -> "Fat"
        MessageTypes.typeZero -> "Aggregated"
        else -> "Rolling"
    }

    /**
     * The message's what; system messages also name the ActivityThread.H code when known.
     */
    fun formatWhat(type: MessageType, what: Int): String {
        if (type != MessageTypes.typeTwo) return what.toString()
        val name = when (what) {
            110 -> "BIND_APPLICATION"
            113 -> "RECEIVER"
            114 -> "CREATE_SERVICE"
            115 -> "SERVICE_ARGS"
            116 -> "STOP_SERVICE"
            159 -> "EXECUTE_TRANSACTION"
            160 -> "RELAUNCH_ACTIVITY"
            else -> return what.toString()
        }
        return "$what ($name)"
    }
}
