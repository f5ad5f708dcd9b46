/*
 * Receives ApmLog output, with a plain and a formatted method for each level plus an error method
 * that takes a throwable. ApmLog's level methods call only the plain variants, and
 * AndroidLogPrinter is the default implementation.
 */
package com.dalveren.apm.base.log

interface ApmLogPrinter {
  fun debug(tag: String, msg: String)

  fun debugFormatted(tag: String, format: String, vararg formatMsg: Any?)

  fun info(tag: String, msg: String)

  fun infoFormatted(tag: String, format: String, vararg formatMsg: Any?)

  fun warn(tag: String, msg: String)

  fun warnFormatted(tag: String, format: String, vararg formatMsg: Any?)

  fun error(tag: String, msg: String)

  fun errorFormatted(tag: String, format: String, vararg formatMsg: Any?)

  fun errorWithThrowable(tag: String, msg: String, e: Throwable?)

  fun verbose(tag: String, msg: String)

  fun verboseFormatted(tag: String, format: String, vararg formatMsg: Any?)
}
