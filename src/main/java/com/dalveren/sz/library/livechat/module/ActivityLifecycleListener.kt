/*
 * Implements the SDK's activity lifecycle callback with empty bodies, so created, started,
 * resumed, paused, stopped and destroyed events for every activity are received and ignored.
 */
package com.dalveren.sz.library.livechat.module

import android.app.Activity
import com.dalveren.sdk.modules.ui.lifecycle.ActivityLifecycleCallback

class ActivityLifecycleListener : ActivityLifecycleCallback {
    override fun onActivityCreated(activity: Activity) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }
}
