/*
 * Lifecycle callback interface whose members all default to no-ops, so implementers override only
 * what they need. onForeground and onBackground are extra hooks that LifecycleManager calls when
 * the first activity starts or the last activity stops outside a configuration change.
 */
package com.dalveren.apm.base.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle

interface ActivityObserver : Application.ActivityLifecycleCallbacks {
  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
  override fun onActivityDestroyed(activity: Activity) {}
  override fun onActivityPaused(activity: Activity) {}

  override fun onActivityPostPaused(activity: Activity) {}

  override fun onActivityPrePaused(activity: Activity) {}

  override fun onActivityResumed(activity: Activity) {}
  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
  override fun onActivityStarted(activity: Activity) {}
  override fun onActivityStopped(activity: Activity) {}
  fun onForeground(activity: Activity) {}
  fun onBackground(activity: Activity) {}
}
