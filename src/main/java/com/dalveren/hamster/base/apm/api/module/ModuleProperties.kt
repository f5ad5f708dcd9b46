package com.dalveren.hamster.base.apm.api.module

/**
 * Defines interfaces of a module
 */
interface ModuleProperties {
    /**
     * A module property of where it's running
     */
    val property: DispatchTask
}
