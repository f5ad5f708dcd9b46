/*
 * Pairs a module's dispatch property with its lifecycle and flush callbacks.
 */
package com.dalveren.hamster.base.apm.api.module

interface ModuleHolder : ModuleProperties {
    val callbacks: ModuleCallbacks
}
