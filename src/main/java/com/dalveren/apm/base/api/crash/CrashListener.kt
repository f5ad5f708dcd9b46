/*
 * Crash lifecycle callbacks; empty default bodies let implementers override only the ones they
 * need.
 */
package com.dalveren.apm.base.api.crash

interface CrashListener {
    fun onCrashStart(error: Throwable) {}
    fun onCrashEnd(error: Throwable) {}
    fun onCrashError(error: Throwable) {}
}
