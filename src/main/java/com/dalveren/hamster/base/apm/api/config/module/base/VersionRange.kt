package com.dalveren.hamster.base.apm.api.config.module.base

/**
 * Defines interfaces for version range configurations
 */
interface VersionRange {
    /**
     * Nothing here makes minVersion at most maxVersion or fixes whether bounds are inclusive.
     */
    val minVersion: Int
    val maxVersion: Int
}
