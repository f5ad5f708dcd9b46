/*
 * Declares activity lifecycle hooks with empty defaults, so implementations override only the ones
 * they need. Foreground and background callbacks must be implemented.
 */
package com.dalveren.apm.base.api.react

import android.app.Activity

interface ReactLifecycleMonitor {
    val isEnabled: Boolean

    fun init() {
    }

    fun onActivityCreated(activity: Activity) {
    }

    fun onActivityResumed(activity: Activity) {
    }

    fun onActivityPaused(activity: Activity) {
    }

    fun onActivityStopped(activity: Activity) {
    }

    fun addForegroundCallback(block: (Boolean) -> Unit)

    fun addBackgroundCallback(block: (Boolean) -> Unit)

    fun getPageTracker(activity: Activity): ReactPageTracker? {
        // Safe casts yield null when the activity is not a PageTrackerProvider or its tracker is
        // not a ReactPageTracker.
        return (activity as? PageTrackerProvider)?.pageTracker as? ReactPageTracker
    }
}
