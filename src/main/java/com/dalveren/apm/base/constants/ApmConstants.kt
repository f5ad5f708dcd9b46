/*
 * Shared constants: a version prefix, a 3000 ms timeout and a maximum count of 100.
 */
package com.dalveren.apm.base.constants

object ApmConstants {

  const val VERSION_PREFIX: String = "V"

  const val TIMEOUT_MS: Int = 3000

  const val MAX_COUNT = 100
}
