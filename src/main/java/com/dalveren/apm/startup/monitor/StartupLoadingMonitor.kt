/*
 * Records startup markers into the shared ApplicationInfo: one custom end time, splash activity
 * names and the main activity name. Both methods synchronize on this object, so concurrent calls
 * do not interleave.
 */
package com.dalveren.apm.startup.monitor

import android.os.SystemClock
import com.dalveren.apm.base.api.startup.ActivityType
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.startup.monitor.meta.ApplicationInfo

object StartupLoadingMonitor {
    private const val TAG = "StartupLoadingMonitor"

    private var isCustomizedStartupEnd = false

    @Synchronized
    fun customizedStartupEnd() {
        // Only the first call stamps the time; later calls do nothing, so the end mark is never
        // moved.
        if (!isCustomizedStartupEnd) {
            ApplicationInfo.customizedAppEnd = SystemClock.elapsedRealtime()
            isCustomizedStartupEnd = true
            ApmLog.debug(TAG, "customizedStartupEnd")
        }
    }

    @Synchronized
    fun markActivity(activityName: Class<Any>, type: ActivityType) {
        if (type == ActivityType.SPLASH) {
            // Splash names accumulate across calls, while the main name is replaced by the latest
            // call. Other activity types are ignored.
            ApplicationInfo.splashNames.add(activityName.name)
        } else if (type == ActivityType.MAIN) {
            ApplicationInfo.mainName = activityName.name
        }
    }
}
