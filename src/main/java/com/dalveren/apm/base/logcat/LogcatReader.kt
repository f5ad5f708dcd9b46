/*
 * Defines how to get logcat text, or the path of a file holding it, with optional extra logcat
 * arguments.
 */
package com.dalveren.apm.base.logcat

interface LogcatReader {
  fun readLogcat(
      logcatReadNonBlocking: Boolean,
      bufferName: String?,
      priority: Char?,
      lines: Int?
  ): String

  suspend fun getLogcatFile(): String?

  fun setFilterArgs(args: List<String>?)
}
