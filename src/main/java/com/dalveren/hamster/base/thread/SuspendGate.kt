/*
 * A one-way gate: coroutines calling await suspend until open is called, then all resume with
 * true, and later callers pass straight through.
 */
package com.dalveren.hamster.base.thread

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SuspendGate {

    @Volatile
    var opened = false

    private val waiters = arrayListOf<Continuation<Boolean>>()

    suspend fun await(): Boolean = suspendCoroutine { continuation ->
        if (!opened) {
            synchronized(waiters) {
                // Rechecked under the lock so that an open between the first check and here cannot
                // leave this waiter unresumed.
                if (!opened) {
                    waiters += continuation
                    return@suspendCoroutine
                }
            }
        }
        continuation.resume(true)
    }

    fun open() {
        val pendingList = synchronized(waiters) {
            opened = true
            val pendingList = waiters.toList()
            waiters.clear()
            return@synchronized pendingList
        }
        pendingList.forEach { it.resume(true) }
    }
}
