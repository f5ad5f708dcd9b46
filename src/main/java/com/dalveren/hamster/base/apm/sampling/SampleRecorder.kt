/*
 * Runs sampling windows for event recording: start() opens a session on the IO pool, each run()
 * keeps the sampling flag up for sampleTime milliseconds, and recordEvent() reports a SamplingInfo
 * only while that flag is up. isEnabled() counts down the remaining samples and marks the recorder
 * idle once they are used up, which lets start() begin a new session.
 */
package com.dalveren.hamster.base.apm.sampling

import android.os.SystemClock
import androidx.annotation.AnyThread
import androidx.annotation.MainThread
import com.dalveren.hamster.base.HamsterBase
import com.dalveren.hamster.base.apm.api.module.ext.Flusher
import com.dalveren.hamster.base.apm.api.module.ext.Monitor
import com.dalveren.hamster.base.apm.task.report
import com.dalveren.hamster.base.log.HamsterLog
import com.dalveren.hamster.base.thread.ThreadDispatchers
import com.dalveren.hamster.base.thread.runOrRepeat
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SampleRecorder : Flusher, Monitor {

    companion object {
        private const val TAG = "SamplingTask"
    }

    private val remainingSamples = AtomicInteger()
    private val idle = AtomicBoolean(true)
    private val sampling = AtomicBoolean(false)
    private val config = HamsterBase.instance.apmConfig.sampleConfig

    override suspend fun run() {
        if (HamsterBase.instance.isDebug()) {
            HamsterLog.debug(TAG, "startSample")
        }
        sampling.set(true)
        val send = config.sampleTime
        delay(send)
        if (HamsterBase.instance.isDebug()) {
            HamsterLog.debug(TAG, "stop task $send milliseconds later")
        }
        sampling.set(false)
    }

    @AnyThread
    fun recordEvent(name: String, hasHappened: Boolean) {
        if (!sampling.get()) return
        SamplingInfo(name, if (hasHappened) 1 else 0).report()
    }

    override fun isEnabled(): Boolean {
        // With count 3, start() leaves 2, so this returns true twice and then false at -1.
        val result = remainingSamples.decrementAndGet() >= 0
        if (!result) {
            idle.set(true)
        }
        return result
    }

    @MainThread
    fun start() {
        if (!config.enable) return
        // Continues only when the remainder is at least ration; with ration 30, that means
        // remainders 30 to 99.
        if (SystemClock.elapsedRealtime() % 100 < config.ration) return
        // Allows one session at a time: a second caller stops here until isEnabled() sets idle
        // back to true.
        if (!idle.compareAndSet(true, false)) return
        remainingSamples.set(config.count)
        if (remainingSamples.decrementAndGet() <= 0) return
        GlobalScope.launch(
            ThreadDispatchers.ioPool
        ) {
            runOrRepeat()
        }
    }

    override fun getTimestamp(): Long {
        // Random delay in [0, nextInterval), truncated to a whole number.
        return (Math.random() * config.nextInterval).toLong()
    }
}
