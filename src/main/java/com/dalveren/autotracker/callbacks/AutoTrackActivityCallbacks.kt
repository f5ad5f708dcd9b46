/*
 * Forwards each activity's paused, resumed and destroyed events to AutoTracker's static handlers
 * once an instance is registered with an Application. The created, started, stopped and save-state
 * callbacks are left empty, so only those three events reach the tracker. The class holds no state
 * of its own.
 */
package com.dalveren.autotracker.callbacks

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.dalveren.autotracker.AutoTracker

class AutoTrackActivityCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityPaused(activity: Activity) = AutoTracker.handleActivityPaused(activity)

    override fun onActivityResumed(activity: Activity) = AutoTracker.handleActivityResumed(activity)

    override fun onActivityDestroyed(activity: Activity) =
        AutoTracker.handleActivityDestroyed(activity)

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }
}
