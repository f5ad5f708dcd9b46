/*
 * Counts request outcomes: totals, successes, failures and the current success or failure streak.
 * record and reset are synchronized so the counters change together, while @Volatile lets
 * unsynchronized readers see recent values.
 */
package com.dalveren.apm.netquality.request

import androidx.annotation.AnyThread

class RequestStats {
    @Volatile
    var total: Int = 0

    @Volatile
    var success: Int = 0

    @Volatile
    var consecutiveSuccess: Int = 0

    @Volatile
    var fail: Int = 0

    @Volatile
    var consecutiveFail: Int = 0

    override fun toString(): String {
        return "total:$total" +
            " success:$success" +
            " consecutiveSuccess:$consecutiveSuccess" +
            " fail:$fail" +
            " consecutiveFail:$consecutiveFail"
    }

    @AnyThread
    @Synchronized
    fun reset() {
        total = 0
        success = 0
        consecutiveSuccess = 0
        fail = 0
        consecutiveFail = 0
    }

    @AnyThread
    @Synchronized
    fun record(succeed: Boolean) {
        // Each outcome bumps its own counter and streak and zeroes the opposite streak; for
        // example success, success, failure leaves consecutiveFail 1 and consecutiveSuccess 0.
        total++
        if (succeed) {
            success++
            consecutiveSuccess++
            consecutiveFail = 0
        } else {
            fail++
            consecutiveFail++
            consecutiveSuccess = 0
        }
    }
}
