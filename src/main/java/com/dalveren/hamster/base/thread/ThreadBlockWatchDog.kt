package com.dalveren.hamster.base.thread

import com.dalveren.hamster.base.extension.stackTraceToString
import kotlinx.coroutines.delay
import java.util.concurrent.atomic.AtomicInteger

abstract class ThreadBlockWatchDog {

    companion object {
        private const val TAG = "ThreadBlockWatchDog"
        private const val IDLE = 0
    }

    var watchedThread: Thread? = null
    var timeoutMs = 2 * 1000L

    private val pendingTicks = AtomicInteger(IDLE)

    var lastStack: String? = null
    private fun captureStack(): String? = watchedThread?.stackTraceToString()

    abstract fun post(job: Runnable)

    abstract fun onBlock(stack: String?)

    // Posts a tick to the watched thread; if it has not run after the timeout, the thread is reported as blocked.
    suspend fun watch() {
        // The counter only rises once the watched thread actually runs this tick.
        post {
            pendingTicks.incrementAndGet()
        }
        delay(timeoutMs)
        // getAndSet also resets the counter for the next watch; zero means no tick ran within
        // timeoutMs.
        if (IDLE == pendingTicks.getAndSet(IDLE)) {
            onBlock(captureStack())
        }
    }
}
