/*
 * Lets implementers such as UIStackMonitor override only the lifecycle events they track. Any
 * callback left alone stays a no-op when the application invokes it, so the base interface's
 * abstract methods need no bodies in subclasses.
 */
package com.dalveren.hamster.base.pagestack

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Activity lifecycle callbacks whose methods do nothing by default.
 */
interface PageLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
