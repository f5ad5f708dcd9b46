package com.dalveren.apm.looper

import android.os.Looper
import android.os.SystemClock
import androidx.annotation.AnyThread
import com.dalveren.apm.looper.meta.LooperRunningInfo
import com.dalveren.apm.looper.utils.StackSampler

/**
 * Looper 消息回调接口
 */
interface LooperListener {

    /**
     * Callable from any thread. With a null stacktraceCatcher, LooperMonitor builds its stack
     * tracer without a sampler.
     */
    @AnyThread
    fun observe(
        looper: Looper,
        stacktraceCatcher: StackSampler? = null,
        multiStackTracer: Boolean = false,
    )

    /**
     * Callable from any thread. LooperMonitor unhooks and clears the recorder for this looper's
     * thread.
     */
    @AnyThread
    fun detachObserver(looper: Looper)

    /**
     * Fetch the messages currently in Looper Recorder
     *
     * [rangeMs] is used to specify time range.
     * [deadline] determines where this time range is located along the timeline.
     *
     * @param looper An instance of [Looper] to fetch the recorder events
     * @param fetchPending Fetch pending messages that have not start to process
     * @param fetchFat Fetch stores fat records as paired records
     * @param deadline The cut-off time of the time range
     * @param rangeMs Time range
     * @param skipLatestMsg Skip the latest message(maybe not completed)
     * @return
     * returns null if [looper] is not observed,
     * or the recorder returned nothing.
     */
    suspend fun fetch(
        looper: Looper,
        fetchPending: Boolean = false,
        fetchFat: Boolean = false,
        deadline: Long = SystemClock.uptimeMillis(),
        rangeMs: Long? = null,
        skipLatestMsg: Boolean = false,
    ): LooperRunningInfo?
}
