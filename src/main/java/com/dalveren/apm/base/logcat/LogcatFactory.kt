/*
 * Creates a fresh LogcatReader on each call; any type other than TYPE_EMPTY, such as 0, yields a
 * LogcatFromJava.
 */
package com.dalveren.apm.base.logcat

import kotlin.jvm.JvmStatic

object LogcatFactory {

  const val TYPE_LOGCAT = 1

  const val TYPE_EMPTY = 2

  @JvmStatic
  fun create(type: Int): LogcatReader {
    return when (type) {
      TYPE_LOGCAT -> {
        LogcatFromJava()
      }
      TYPE_EMPTY -> {
        EmptyLogcatReader()
      }
      else -> {
        LogcatFromJava()
      }
    }
  }
}
