/*
 * Contract for reporting page tracking info and the moment an activity's business page load
 * begins.
 */
package com.dalveren.hamster.base.apm.api.activity

import android.app.Activity
import android.os.SystemClock

/**************************************************************
 ***********  The reporter of activity's record  **************
 **************************************************************/
interface PageLoadReporter {
    fun reportPageTracking(pageTracking: PageTrackingInfo)
    /**
     * When a caller omits uptime, it defaults to SystemClock.uptimeMillis() read at that call.
     */
    fun reportBizPageLoadStart(activity: Activity, uptime: Long = SystemClock.uptimeMillis())
}
