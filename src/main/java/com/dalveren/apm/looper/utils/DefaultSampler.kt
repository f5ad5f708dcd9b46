/*
 * Samples by wrapping the thread's current Thread.stackTrace in a JavaStackTraceHolder.
 */
package com.dalveren.apm.looper.utils

import com.dalveren.apm.looper.meta.StackSampler as StackTraceInfo

internal object DefaultSampler : StackSampler {
    override suspend fun sample(thread: Thread, time: Long): StackTraceInfo? {
        return JavaStackTraceHolder(thread.stackTrace)
    }
}
