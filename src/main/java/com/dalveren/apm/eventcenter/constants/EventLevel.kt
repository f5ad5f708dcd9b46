/*
 * Constants for event status codes, level strings and an unknown-code sentinel.
 */
package com.dalveren.apm.eventcenter.constants

internal object EventLevel {
    const val CODE_NORMAL = 0
    const val CODE_ABNORMAL = 1

    const val LEVEL_INFO = "info"
    const val LEVEL_ERROR = "error"

    const val CODE_UNKNOWN = -1
}
