/*
 * Declares seven no-argument callbacks for page and app lifecycle events, including a ready event.
 */
package com.dalveren.hamster.base.apm.api.react

interface ReactLifecycle {
  fun onCreate()
  fun onDestroy()
  fun onPause()
  fun onResume()
  fun onAppBackground()
  fun onAppForeground()
  fun onReady()
}
