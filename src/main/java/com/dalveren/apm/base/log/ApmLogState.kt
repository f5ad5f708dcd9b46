/*
 * Log levels ordered by verbosity; fromValue returns null for numbers outside 0 to 5, such as 6.
 */
package com.dalveren.apm.base.log

enum class ApmLogState(val value: Int) {
  OFF(0),
  ERROR(1),
  WARN(2),
  INFO(3),
  DEBUG(4),
  VERBOSE(5),
  ;

  companion object {
    fun fromValue(value: Int): ApmLogState? {
      return values().firstOrNull{ it.value == value }
    }
  }
}
