/*
 * isActive and isPaused both default to true, while implementers must always supply duration.
 */
package com.dalveren.apm.base.api.module.ext

interface ExtensionState {
    val isActive: Boolean
        get() = true
    val isPaused: Boolean
        get() = true
    val duration: Long
}
