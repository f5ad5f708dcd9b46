/*
 * Wraps error messages in typed exceptions and sends them all through report.
 */
package com.dalveren.hamster.base.log

import com.dalveren.hamster.base.HamsterBase

object ErrorReporter {

    private const val TAG = "HamsterError"

    fun reportIllegalArgument(msg: String) {
        report(IllegalArgumentException(msg))
    }

    /**
     * When HamsterBase is enabled, every report is thrown. Otherwise it is only logged under TAG,
     * and the caller carries on.
     */
    fun report(throwable: Throwable) {
        if (HamsterBase.instance.isEnabled) {
            throw throwable
        } else {
            HamsterLog.error(TAG, throwable)
        }
    }

    fun reportRuntime(msg: String) {
        report(RuntimeException(msg))
    }

    fun reportIllegalState(msg: String) {
        report(IllegalStateException(msg))
    }
}
