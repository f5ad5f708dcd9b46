/*
 * Acts as a one-way gate: once release() sets isClosed, every pending and later await() call
 * resumes with true.
 */
package com.dalveren.apm.base.thread

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Suspends callers of await() until release() is called.
 */
class SuspendGate {
    @Volatile
    var isClosed: Boolean = false
    private val waiters = mutableListOf<Continuation<Boolean>>()

    suspend fun await(): Boolean = suspendCoroutine { cont ->
        val opening = synchronized(waiters) {
            if (!isClosed) {
                waiters += cont
                false
            } else {
                true
            }
        }
        if (opening) {
            cont.resume(true)
        }
    }

    fun release() {
        val freeze: List<Continuation<Boolean>> = synchronized(waiters) {
            isClosed = true
            waiters.toList().apply {
                waiters.clear()
            }
        }

        // Waiters resume outside the lock, so resumed code can call back into the gate without
        // deadlocking.
        freeze.forEach {
            it.resume(true)
        }
    }
}
