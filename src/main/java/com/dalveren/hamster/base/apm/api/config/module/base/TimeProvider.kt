package com.dalveren.hamster.base.apm.api.config.module.base

/**
 * Defines interfaces for a class that provides a time.
 */
interface TimeProvider {
    /**
     * Value is in milliseconds; the clock it counts from is left to implementations.
     */
    fun getTimeMillis(): Long
}
