/*
 * Initialises native hooking at most once per process: HookGlobal.load() must succeed before
 * nativeInit receives the SDK level, and any native error is swallowed.
 */
package com.dalveren.apm.base.apmhook

import android.os.Build
import com.dalveren.apm.base.HookGlobal
import com.dalveren.apm.base.log.ApmLog

object ApmHook {

  private const val TAG = "ApmHook"

  @Volatile
  var inited = false

  @Synchronized
  fun init() {
    if (inited) {
      ApmLog.debug(TAG, "apmhook inited")
      return
    }
    // Set before loading, so a failed load is not retried by later calls.
    inited = true
    if (HookGlobal.load()) {
      try {
        nativeInit(Build.VERSION.SDK_INT)
      } catch (_: Throwable) {
      }
    }
  }

  private external fun nativeInit(apiLevel: Int): Int
}
