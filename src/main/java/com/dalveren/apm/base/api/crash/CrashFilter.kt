/*
 * Single-method hook that decides whether a crash gets reported.
 */
package com.dalveren.apm.base.api.crash

interface CrashFilter {

    /**
     * 是否应该上报崩溃
     */
    fun shouldReport(): Boolean
}
