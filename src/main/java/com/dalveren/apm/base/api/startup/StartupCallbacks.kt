/*
 * Defines startup timing hooks for app attach and create. markActivity and customizedStartupEnd
 * default to doing nothing, so implementers must override only the other four.
 */
package com.dalveren.apm.base.api.startup

import com.dalveren.apm.base.api.activity.ActivityLifecycleRegistrar

interface StartupCallbacks {

    fun onAttachBegin()

    fun onAttachEnd()

    fun onAppCreateBegin()

    fun onAppCreateEnd()

    fun markActivity(activityName: Class<Any>, type: ActivityType) {
    }

    fun beginRegister(manager: ActivityLifecycleRegistrar)

    fun customizedStartupEnd() {
    }
}
