/*
 * LogcatReader that does nothing: reads and file requests return an empty string, and filter
 * arguments are ignored.
 */
package com.dalveren.apm.base.logcat

class EmptyLogcatReader : LogcatReader {
  override fun readLogcat(
      logcatReadNonBlocking: Boolean,
      bufferName: String?,
      priority: Char?,
      lines: Int?
  ): String {
    return ""
  }

  override suspend fun getLogcatFile(): String? {
    return ""
  }

  override fun setFilterArgs(args: List<String>?) {
  }
}
