/*
 * Filters log messages by a numeric level and hands them to a swappable ApmLogPrinter. Each level
 * method compares intLevel with the state's value and builds a "<Apm>[T:thread]..." line through
 * formatMessage, with the caller's tag passed as the first argument. It then calls the printer
 * with the fixed tag Apm. The lazy variants are inline, so their message lambdas run only when the
 * level is enabled.
 */
package com.dalveren.apm.base.log

import com.dalveren.apm.base.ApmGlobal
import com.dalveren.apm.base.extension.toStackString
import com.dalveren.apm.base.utils.ArgumentFormatter

object ApmLog {
  private const val TAG = "Apm"

  @Volatile
  var logger: ApmLogPrinter = AndroidLogPrinter

  /**
   * Defaults to WARN (2). A message passes when intLevel >= its level, so ERROR and WARN print
   * while DEBUG (4) does not, and OFF (0) blocks everything.
   */
  var intLevel = ApmLogState.WARN.value

  fun setLevel(logSate: ApmLogState) {
    intLevel = logSate.value
  }

  @JvmOverloads
  fun logDetails(tag: String, content: String? = null, e: Throwable? = null) {
    // With neither content nor throwable this throws only while ApmGlobal.foreground is true,
    // which also covers logThrowable called with a null throwable.
    if (content == null && e == null && ApmGlobal.foreground) {
      throw RuntimeException("Empty error log print, make sure there is any error content or throwable to print.",)
    }

    // Foreground output carries the full stack string; otherwise only the throwable's message is
    // kept.
    if (ApmGlobal.foreground) {
      error(TAG, tag, content ?: "", "\n", e?.toStackString() ?: "")
    } else {
      error(TAG, tag, content ?: "", e?.message ?: "")
    }
  }

  fun logThrowable(tag: String, e: Throwable? = null) {
    logDetails(tag = tag, e = e)
  }

  fun formatMessage(tag: String, args: Array<out Any?>): String {
    return StringBuilder()
        .append("<")
        .append(tag)
        .append(">")
        .append("[T:").append(Thread.currentThread().id).append("]")
        .append(ArgumentFormatter.format(args))
        .toString()
  }

  inline fun logIfEnabled(level: ApmLogState, block: () -> Unit) {
    if (intLevel >= level.value) block()
  }

  inline fun debugLazy(tag: String, messageBuilder: () -> String) {
    logIfEnabled(ApmLogState.DEBUG) {
      debug(tag, messageBuilder())
    }
  }

  inline fun verboseLazy(tag: String, messageBuilder: () -> String) {
    logIfEnabled(ApmLogState.VERBOSE) {
      verbose(tag, messageBuilder())
    }
  }

  fun debug(tag: String, vararg args: String) {
    if (intLevel >= ApmLogState.DEBUG.value) logger.debug(TAG, formatMessage(tag, args))
  }

  fun warn(tag: String, vararg args: String) {
    if (intLevel >= ApmLogState.WARN.value) logger.warn(TAG, formatMessage(tag, args))
  }

  fun info(tag: String, vararg args: String) {
    if (intLevel >= ApmLogState.INFO.value) logger.info(TAG, formatMessage(tag, args))
  }

  fun error(tag: String, vararg args: String) {
    if (intLevel >= ApmLogState.ERROR.value) logger.error(TAG, formatMessage(tag, args))
  }

  fun errorWithThrowable(tag: String, e: Throwable, vararg args: String) {
    if (intLevel >= ApmLogState.ERROR.value) error(TAG, tag, *args, "\n", e.toStackString())
  }

  fun verbose(tag: String, vararg args: String) {
    if (intLevel >= ApmLogState.VERBOSE.value) logger.verbose(TAG, formatMessage(tag, args))
  }
}
