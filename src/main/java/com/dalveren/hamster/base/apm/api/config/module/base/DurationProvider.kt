package com.dalveren.hamster.base.apm.api.config.module.base

/**
 * Defines interfaces for a class that provides a duration.
 */
interface DurationProvider {
    /**
     * Value is in milliseconds; the type allows zero or negative durations.
     */
    fun getDurationMillis(): Long
}
