/*
 * Loads the native apmhook library under a lock, setting loaded before the attempt and clearing it
 * on any Throwable, so a later call retries after a failure.
 */
package com.dalveren.apm.base

import com.dalveren.apm.base.log.ApmLog

object HookGlobal {
  private const val TAG = "HookGlobal"
  @Volatile var loaded = false
  private const val LIB_NAME = "apmhook"

  @Synchronized
  fun load(): Boolean {
    return if (loaded) {
      true
    } else {
      loaded = true
      try {
        System.loadLibrary(LIB_NAME)
      } catch (t: Throwable) {
        ApmLog.errorWithThrowable(TAG, t)
        loaded = false
      }
      loaded
    }
  }
}
