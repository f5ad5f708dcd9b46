/*
 * Detects a blocked thread by sending a ping Runnable through pingDeliverer and checking
 * thresholdMs later whether it has run. Each runWatchLoop() call is one round. A ping is sent only
 * while the app is in the foreground, the watchdog is enabled and no earlier ping is pending. When
 * the ping runs, it resets the state and reports its latency to pingCallback. If the ping is still
 * pending at the deadline, blockCallback gets its start time and the watched thread's stack.
 */
package com.dalveren.apm.base.thread

import android.app.Activity
import android.os.SystemClock
import com.dalveren.apm.base.activity.ActivityObserver
import com.dalveren.apm.base.activity.LifecycleManager
import com.dalveren.apm.base.extension.threadToStackString
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.delay

internal class ThreadBlockWatchDog(
    private val pingDeliverer: (Runnable) -> Unit,
) {
    companion object {
        private const val PING_STATE_READY = 1
        private const val PING_STATE_PINGED = 0
    }

    var watchedThread: Thread? = null

    var blockCallback: ((Long, String?) -> Unit)? = null

    var pingCallback: ((Long, Long) -> Unit)? = null

    private val pingState = AtomicInteger(PING_STATE_READY)

    @Volatile
    private var pingStartTime = -1L

    var thresholdMs = 2000L

    var isEnabled = true

    private var foreground = false

    private fun getThreadStackString() = watchedThread?.threadToStackString()

    suspend fun runWatchLoop() {
        // compareAndSet keeps at most one ping outstanding. For example, with thresholdMs 2000, a
        // ping that runs 3500 ms after it was sent is reported as blocked once, at 2000. The next
        // round sends no ping, finds it ready at 4000 and reports nothing new. pingCallback then
        // gets latency 3500.
        if (foreground && isEnabled && pingState.compareAndSet(PING_STATE_READY, PING_STATE_PINGED)) {
            val startTime = SystemClock.uptimeMillis()
            pingStartTime = startTime
            pingDeliverer(
                Runnable {
                    pingState.set(PING_STATE_READY)
                    pingCallback?.invoke(pingStartTime, SystemClock.uptimeMillis() - startTime)
                }
            )
        }
        delay(thresholdMs)
        if (pingState.get() != PING_STATE_READY) {
            blockCallback?.invoke(pingStartTime, getThreadStackString())
        }
    }

    private val lifecycleListener: ActivityObserver = object : ActivityObserver {
        override fun onBackground(activity: Activity) {
            foreground = false
        }

        override fun onForeground(activity: Activity) {
            foreground = true
        }
    }

    init {
        foreground = LifecycleManager.isInForeground()
        LifecycleManager.addListener(lifecycleListener)
    }
}
