/*
 * Periodically captures a looper thread's stack while its recorder is busy and hands each capture
 * to the recorder. start() runs a loop on a private single-thread dispatcher, ticking every
 * sampler interval; resetStartTime delays sampling and restarts the back-off counters that
 * catchStack advances; stop() cancels the loop.
 */
package com.dalveren.apm.looper.utils

import android.os.Looper
import android.os.SystemClock
import com.dalveren.apm.base.extension.fastLazy
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.looper.LooperMonitor
import com.dalveren.apm.looper.recorders.LooperRecorder
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StackTracer(private val mTarget: Looper, private val mStackTraceCatcher: StackSampler = DefaultSampler) {
    companion object {
        private const val TAG = "StackTracer"
        /**
         * Shared by every instance: after the nth capture lastSampleCount becomes n + 1 and each
         * tick decrements it, so from a reset captures fall on ticks 1, 3, 6 and 10.
         */
        private val sampleCounter: AtomicInteger = AtomicInteger(1)
        private val lastSampleCount: AtomicInteger = AtomicInteger(1)
    }

    private var job: Job? = null
    val targetThread by fastLazy { mTarget.thread }
    private var startTime = AtomicLong(0)
    private val stopped: AtomicBoolean = AtomicBoolean(false)
    private val started = AtomicBoolean(false)
    /**
     * Looked up once by the looper thread's id; when null, catchStack captures nothing but still
     * advances the counters.
     */
    private val mTargetRecorderForLooper: LooperRecorder? by fastLazy { LooperMonitor.recorderMap[mTarget.thread.id]?.recorder }
    private val mSingleDispatcher by lazy { Executors.newSingleThreadExecutor().asCoroutineDispatcher() }

    /**
     * With a 200 ms interval, resetStartTime(10_000) keeps the loop from sampling until uptime
     * passes 10_200.
     */
    fun resetStartTime(timeStamps: Long) {
        startTime.set(timeStamps + mStackTraceCatcher.intervalMillis)
        sampleCounter.set(1)
        lastSampleCount.set(1)
    }

    suspend fun catchStack() {
        // Returns before the counters change, so lastSampleCount stays at or below zero and the
        // next tick tries again.
        if (mTargetRecorderForLooper?.isIdle() == true) {
            return
        }
        if (LooperMonitor.enabled && ApmLog.intLevel >= ApmLogState.DEBUG.value) {
            val lag = SystemClock.uptimeMillis() - startTime.get()
            ApmLog.debug(TAG, "catchStack(), lag: $lag")
        }

        // 执行采样操作
        mTargetRecorderForLooper?.let {
            mStackTraceCatcher.sample(targetThread, it.dispatchStartTime)?.let(it::setStackTrace)
        }
        sampleCounter.incrementAndGet()
        lastSampleCount.set(sampleCounter.get())
    }

    fun start() {
        // Only the first start() since the last stop() launches a loop.
        if (started.compareAndSet(false, true)) {
            stopped.set(false)
            startTime.set(SystemClock.uptimeMillis())

            if (job?.isActive == true) {
                job?.cancel("Canceled then reStart")
            }

            ApmLog.debug(TAG, "start()")
            job = GlobalScope.launch(mSingleDispatcher) {
                if (stopped.get()) return@launch
                delay(mStackTraceCatcher.intervalMillis)

                while (true) {
                    // The decrement runs only once the time gate passes, since && short-circuits.
                    if (SystemClock.uptimeMillis() > startTime.get() && lastSampleCount.decrementAndGet() <= 0) {
                        catchStack()
                    }

                    if (stopped.get()) {
                        break // Just return from the launch block
                    }
                    delay(mStackTraceCatcher.intervalMillis)
                }
            }
        }
    }

    fun stop() {
        started.set(false)
        job?.cancel()
        // A later start() clears stopped again, so sampling resumes.
        stopped.set(true)
        sampleCounter.set(1)
        lastSampleCount.set(1)
    }

}
