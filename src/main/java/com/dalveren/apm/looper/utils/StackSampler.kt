/*
 * Contract for capturing a thread's stack, sampled every intervalMillis, 200 ms unless overridden.
 */
package com.dalveren.apm.looper.utils

import com.dalveren.apm.looper.meta.StackSampler as StackTraceInfo

interface StackSampler {
    val intervalMillis: Long
        get() = 200L

    suspend fun sample(thread: Thread, time: Long): StackTraceInfo?
}
