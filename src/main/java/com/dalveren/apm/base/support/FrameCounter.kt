/*
 * Sorts frame intervals into nine buckets by length and turns the counts into a fluency ratio.
 * Each record call adds one to frameCount and to exactly one bucket, getFluencyScore reads the
 * buckets, and reset zeroes everything. The nanosecond and millisecond recorders share the same
 * buckets, so mixed units add up into one histogram. State is held in plain mutable fields with no
 * locking in this class.
 */
package com.dalveren.apm.base.support

class FrameCounter {

    companion object {

        private const val MILLI_BOUND_16 = 16.67
        const val FRAME_INTERVAL_60FPS_NANOS = 16666667L
        /**
         * Bounds sit at half-frame multiples, so each bucket holds frames that are nearest to a
         * given count of frame intervals; this one is 25,000,000.5 ns, and a 30 ms frame
         * (30,000,000 ns) lands in bucket 1.
         */
        private const val NANO_BOUND_25 = FRAME_INTERVAL_60FPS_NANOS * 1.5
        private const val NANO_BOUND_41 = FRAME_INTERVAL_60FPS_NANOS * 2.5
        private const val NANO_BOUND_75 = FRAME_INTERVAL_60FPS_NANOS * 4.5
        private const val NANO_BOUND_108 = FRAME_INTERVAL_60FPS_NANOS * 6.5
        private const val NANO_BOUND_141 = FRAME_INTERVAL_60FPS_NANOS * 8.5
        private const val NANO_BOUND_275 = FRAME_INTERVAL_60FPS_NANOS * 16.5
        private const val NANO_BOUND_408 = FRAME_INTERVAL_60FPS_NANOS * 24.5
        private const val NANO_BOUND_541 = FRAME_INTERVAL_60FPS_NANOS * 32.5

        /**
         * Millisecond bounds are Doubles built the same way; this one is 25.005 ms.
         */
        private const val MILLI_BOUND_25 = MILLI_BOUND_16 * 1.5
        private const val MILLI_BOUND_41 = MILLI_BOUND_16 * 2.5
        private const val MILLI_BOUND_75 = MILLI_BOUND_16 * 4.5
        private const val MILLI_BOUND_108 = MILLI_BOUND_16 * 6.5
        private const val MILLI_BOUND_141 = MILLI_BOUND_16 * 8.5
        private const val MILLI_BOUND_275 = MILLI_BOUND_16 * 16.5
        private const val MILLI_BOUND_408 = MILLI_BOUND_16 * 24.5
        private const val MILLI_BOUND_541 = MILLI_BOUND_16 * 32.5
    }

    var frameCount = 0L
    val buckets = longArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0)

    /**
     * Smooth buckets 0 and 1 weigh 1 and bucket 2 weighs 2 in both numerator and denominator,
     * while slower buckets add only to the denominator with weights 2, 4, 4, 8, 16, 32, so the
     * result lies in 0..1. Example: 8 frames in bucket 0, 1 in bucket 2 and 1 in bucket 8 give
     * (8+2)/(10+32) ≈ 0.238.
     */
    fun getFluencyScore(): Double {
        if (frameCount == 0L) return 0.0
        return ((buckets[0] + buckets[1] + (buckets[2] shl 1))
                .toDouble()
                / (
                buckets[0] + buckets[1] + (buckets[2] shl 1) +
                        (buckets[3] shl 1) +
                        (buckets[4] shl 2) +
                        (buckets[5] shl 2) +
                        (buckets[6] shl 3) +
                        (buckets[7] shl 4) +
                        (buckets[8] shl 5)
                ))
    }

    /**
     * Comparing a Long against a Double bound is done in floating point; zero or negative
     * intervals fall into bucket 0.
     */
    fun recordFrameNanos(frameIntervalNanos: Long) {
        ++frameCount
        when {
            frameIntervalNanos < NANO_BOUND_25 -> ++buckets[0]
            frameIntervalNanos < NANO_BOUND_41 -> ++buckets[1]
            frameIntervalNanos < NANO_BOUND_75 -> ++buckets[2]
            frameIntervalNanos < NANO_BOUND_108 -> ++buckets[3]
            frameIntervalNanos < NANO_BOUND_141 -> ++buckets[4]
            frameIntervalNanos < NANO_BOUND_275 -> ++buckets[5]
            frameIntervalNanos < NANO_BOUND_408 -> ++buckets[6]
            frameIntervalNanos < NANO_BOUND_541 -> ++buckets[7]
            else -> ++buckets[8]
        }
    }

    /**
     * Whole milliseconds against fractional bounds: 25 ms is below 25.005 and counts as bucket 0,
     * while 26 ms goes to bucket 1.
     */
    fun recordFrameMillis(frameIntervalMillis: Long) {
        ++frameCount
        when {
            frameIntervalMillis < MILLI_BOUND_25 -> ++buckets[0]
            frameIntervalMillis < MILLI_BOUND_41 -> ++buckets[1]
            frameIntervalMillis < MILLI_BOUND_75 -> ++buckets[2]
            frameIntervalMillis < MILLI_BOUND_108 -> ++buckets[3]
            frameIntervalMillis < MILLI_BOUND_141 -> ++buckets[4]
            frameIntervalMillis < MILLI_BOUND_275 -> ++buckets[5]
            frameIntervalMillis < MILLI_BOUND_408 -> ++buckets[6]
            frameIntervalMillis < MILLI_BOUND_541 -> ++buckets[7]
            else -> ++buckets[8]
        }
    }

    /**
     * Clears the count and every bucket in place; the buckets array itself is kept, so callers
     * holding it see the zeros.
     */
    fun reset() {
        frameCount = 0
        buckets[0] = 0
        buckets[1] = 0
        buckets[2] = 0
        buckets[3] = 0
        buckets[4] = 0
        buckets[5] = 0
        buckets[6] = 0
        buckets[7] = 0
        buckets[8] = 0
    }
}
