/*
 * Stamps the attach and create begin and end boundaries of the application into ApplicationInfo.
 * It uses elapsedRealtime, the same clock as StartupLoadingMonitor, so the stamps can be
 * subtracted. Each call overwrites its field, and call order is not checked.
 */
package com.dalveren.apm.startup.monitor.lifecycle

import android.os.SystemClock
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.startup.monitor.meta.ApplicationInfo

object ApplicationLifecycle {

    /**
     * Shares StartupLoadingMonitor's tag, so both log under one name.
     */
    private const val TAG = "StartupLoadingMonitor"

    fun onAppCreateBegin() {
        ApplicationInfo.appCreateBegin = SystemClock.elapsedRealtime()
        ApmLog.debug(TAG, "Record onAppCreateBegin")
    }

    fun onAppCreateEnd() {
        ApplicationInfo.appCreateEnd = SystemClock.elapsedRealtime()
        ApmLog.debug(TAG, "Record onAppCreateEnd")
    }

    fun onAttachBegin() {
        ApplicationInfo.appAttachBegin = SystemClock.elapsedRealtime()
        ApmLog.debug(TAG, "Record onAttachBegin")
    }

    fun onAttachEnd() {
        ApplicationInfo.appAttachEnd = SystemClock.elapsedRealtime()
        ApmLog.debug(TAG, "Record onAttachEnd")
    }
}
