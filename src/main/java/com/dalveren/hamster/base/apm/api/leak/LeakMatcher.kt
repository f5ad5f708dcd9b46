package com.dalveren.hamster.base.apm.api.leak

/**
 * Defines the object leak info
 */
data class LeakMatcher(
    /**
     * A source class name of the leak object
     */
    val className: String,
    /**
     * A chain field of the leak object
     */
    val fieldName: String
)
