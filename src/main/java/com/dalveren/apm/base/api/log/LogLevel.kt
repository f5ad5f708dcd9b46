/*
 * Log severities ranked by ordinal from verbose to fatal.
 */
package com.dalveren.apm.base.api.log

enum class LogLevel {
    LEVEL_VERBOSE,
    LEVEL_DEBUG,
    LEVEL_INFO,
    LEVEL_WARNING,
    LEVEL_ERROR,
    LEVEL_FATAL;

    companion object {
        /**
         * Indices outside 0..5, such as -1 or 6, yield LEVEL_VERBOSE instead of throwing.
         */
        fun fromOrdinal(ordinal: Int) =
            if (ordinal in 0 until values().size) {
                values()[ordinal]
            } else {
                LEVEL_VERBOSE
            }
    }
}
