/*
 * Runs tasks on one shared background thread, either immediately or after a delay in milliseconds,
 * so tasks never overlap. Any Exception a task throws is caught and dropped, which keeps the
 * thread alive for later tasks.
 */
package com.dalveren.sz.livechatcontainer

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

object DelayedExecutor {
    private val executor = Executors.newSingleThreadScheduledExecutor()

    private fun runSafely(call: Runnable) {
        try {
            call.run()
        } catch (e: Exception) {
        }
    }

    private fun runSafelyOnExecutor(call: Runnable) {
        try {
            call.run()
        } catch (e: Exception) {
        }
    }

    fun post(call: Runnable) {
        executor.execute {
            runSafelyOnExecutor(call)
        }
    }

    fun postDelayed(call: Runnable, ts: Long) {
        executor.schedule({
            runSafely(call)
        }, ts, TimeUnit.MILLISECONDS)
    }
}
