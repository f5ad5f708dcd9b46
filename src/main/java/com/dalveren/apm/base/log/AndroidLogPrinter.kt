/*
 * Forwards each ApmLogPrinter call to android.util.Log at the matching priority, so ApmLog output
 * lands in logcat. The formatted variants pass the format string to ApmLog.formatMessage as its
 * tag part. That gives "<format>[T:thread id]" followed by the arguments as rendered by
 * ArgumentFormatter.
 */
package com.dalveren.apm.base.log

import android.util.Log

object AndroidLogPrinter : ApmLogPrinter {
  override fun debug(tag: String, msg: String) {
    Log.d(tag, msg)
  }

  override fun debugFormatted(tag: String, format: String, vararg formatMsg: Any?) {
    Log.d(tag, ApmLog.formatMessage(format, formatMsg))
  }

  override fun info(tag: String, msg: String) {
    Log.i(tag, msg)
  }

  override fun infoFormatted(tag: String, format: String, vararg formatMsg: Any?) {
    Log.i(tag, ApmLog.formatMessage(format, formatMsg))
  }

  override fun warn(tag: String, msg: String) {
    Log.w(tag, msg)
  }

  override fun warnFormatted(tag: String, format: String, vararg formatMsg: Any?) {
    Log.w(tag, ApmLog.formatMessage(format, formatMsg))
  }

  override fun error(tag: String, msg: String) {
    Log.e(tag, msg)
  }

  override fun errorFormatted(tag: String, format: String, vararg formatMsg: Any?) {
    Log.e(tag, ApmLog.formatMessage(format, formatMsg))
  }

  override fun verbose(tag: String, msg: String) {
    Log.v(tag, msg)
  }

  override fun verboseFormatted(tag: String, format: String, vararg formatMsg: Any?) {
    Log.v(tag, ApmLog.formatMessage(format, formatMsg))
  }

  /**
   * The throwable is appended through its toString, not its stack trace, and a null throwable
   * shows up as the text null.
   */
  override fun errorWithThrowable(tag: String, msg: String, e: Throwable?) {
    Log.e(tag, "$msg, $e")
  }
}
