/*
 * Declares a monitor bound to one ReactInstanceManager, with suspending status, reporting and
 * Hermes stack-snapshot calls.
 */
package com.dalveren.apm.base.api.react

import androidx.annotation.AnyThread
import com.facebook.react.ReactInstanceManager

interface ReactMonitor {

    val instanceManager: ReactInstanceManager

    suspend fun collectStatus(): Map<String, String>?

    suspend fun reportNow()

    /**
     * Returns a lambda that builds the trace text when invoked, or null.
     */
    suspend fun snapshotHermesStackTraces(): (() -> String)?

    fun reset()

    @AnyThread
    fun logError(msg: String?, exception: Throwable?)
}
