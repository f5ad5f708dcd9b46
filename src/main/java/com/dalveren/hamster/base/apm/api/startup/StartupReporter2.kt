/*
 * Declares startup timing reports on top of MessageSink. Most of these calls take an uptime in
 * milliseconds measured by SystemClock. Because Kotlin evaluates default arguments at each call,
 * leaving out the uptime records the moment of the call. Passing a value reports an earlier moment
 * instead.
 */
package com.dalveren.hamster.base.apm.api.startup

import android.os.SystemClock
import com.dalveren.hamster.base.apm.api.ext.MessageSink

interface StartupReporter2 : MessageSink {

  fun reportAppAttach(uptimeMs: Long = SystemClock.uptimeMillis())
  fun reportSplashOnCreateTimeMs(pageName: String, uptimeMs: Long = SystemClock.uptimeMillis())
  fun reportPageName(pageName: String)
  fun reportHomeOnCreateTimeMs(uptimeMs: Long = SystemClock.uptimeMillis())
  fun reportHomeOnStartTimeMs(uptimeMs: Long = SystemClock.uptimeMillis())
  fun reportHomeOnResumeTimeMs(uptimeMs: Long = SystemClock.uptimeMillis())
  /**
   * isFocus defaults to true, so a call with no arguments passes true together with the current
   * uptime.
   */
  fun reportHomeOnWindowFocusTimeMs(isFocus: Boolean = true, uptimeMs: Long = SystemClock.uptimeMillis())
  fun reportHomeReactPageDidMountTimeMs(uptimeMs: Long = SystemClock.uptimeMillis())
  fun reportManualFinish(uptimeMs: Long = SystemClock.uptimeMillis())
  fun setCurrentPage(currentPage: String)
  /**
   * The given filter's evaluateActivity returns a boolean and a string for each Activity it
   * checks.
   */
  fun setPageFilter(filter: ActivityFilter)
}
