/*
 * Single entry through which an ActivityLifecycleListener is hooked into lifecycle events.
 */
package com.dalveren.apm.base.api.activity

interface ActivityLifecycleRegistrar {
    fun register(activityLifecycleInterface: ActivityLifecycleListener)
}
