/*
 * Shared sampling limits, thresholds and millisecond timings for looper monitoring;
 * DEFAULT_INTERVAL_MS equals StackSampler's 200 ms default.
 */
package com.dalveren.apm.looper.utils

object LooperConstants {
    const val MAX_SAMPLE_COUNT = 10000
    const val DEFAULT_INTERVAL_MS: Long = 200
    const val MIN_SAMPLE_COUNT = 10
    const val SMALL_THRESHOLD = 20
    const val MEDIUM_THRESHOLD = 200
    const val LARGE_THRESHOLD = 500
    const val WINDOW_MS = 200
    const val TIMEOUT_MS = 200
}
