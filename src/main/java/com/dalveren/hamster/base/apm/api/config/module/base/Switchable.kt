package com.dalveren.hamster.base.apm.api.config.module.base

/**
 * Defines interfaces that has a "enabled" configuration
 */
interface Switchable {
    /**
     * Read-only here; an implementation may still return different values between reads.
     */
    val isEnabled: Boolean
}
