/*
 * Turns error conditions into exceptions, which are rethrown to the caller while
 * ApmGlobal.foreground is true and otherwise only logged with their stack trace through ApmLog.
 */
package com.dalveren.apm.base.log

import com.dalveren.apm.base.ApmGlobal

object ApmErrorReporter {

  private const val TAG = "ApmError"

  fun reportIllegalArgument(msg: String) {
    report(IllegalArgumentException(msg))
  }

  fun report(e: Throwable) {
    if (ApmGlobal.foreground) {
      throw e
    } else {
      ApmLog.errorWithThrowable(TAG, e)
    }
  }

  fun reportRuntime(msg: String) {
    report(RuntimeException(msg))
  }

  fun reportIllegalState(msg: String) {
    report(IllegalStateException(msg))
  }
}
