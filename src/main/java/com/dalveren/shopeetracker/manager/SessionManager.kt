package com.dalveren.shopeetracker.manager

import com.dalveren.shopeetracker.utils.SystemClock
import java.util.UUID

/**
 * Session of the v3 events. A new session starts after 30 minutes without events, and the
 * sequence counts the events within it.
 */
object SessionManager {
    private const val SESSION_TIMEOUT_MS = 30 * 60 * 1000L
    private val clock = SystemClock()
    private var currentSessionId = ""
    private var lastEventTime = 0L
    private var sequence = 0L

    /** Read once per event, before sequenceId. */
    val sessionId: String
        @Synchronized get() {
            val now = clock.currentTime()
            if (currentSessionId.isEmpty() || now - lastEventTime > SESSION_TIMEOUT_MS) {
                currentSessionId = UUID.randomUUID().toString()
                sequence = 0
            }
            lastEventTime = now
            return currentSessionId
        }

    /** Each read gives the next number: 1 for the first event of a session. */
    val sequenceId: Long
        @Synchronized get() = ++sequence
}
