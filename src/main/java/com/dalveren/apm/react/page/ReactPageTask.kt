/*
 * A module task that is always active and never paused. Its duration is read from the shared
 * reportInterval, which defaults to 30000 milliseconds, and awaitReady returns at once.
 */
package com.dalveren.apm.react.page

import com.dalveren.apm.base.api.module.ModuleProperty
import com.dalveren.apm.base.api.module.ext.ExtensionState
import com.dalveren.apm.base.task.ModuleTask

internal class ReactPageTask(property: ModuleProperty) : ModuleTask(property), ExtensionState {

    override val duration: Long
        get() = reportInterval
    override val isActive: Boolean
        get() = true
    override val isPaused: Boolean = false
    override suspend fun awaitReady() {
    }

    companion object {
        var reportInterval: Long = 30 * 1000
    }
}
