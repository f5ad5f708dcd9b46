package com.dalveren.apm.base.task

import com.dalveren.apm.base.api.module.ModuleProperty
import com.dalveren.apm.base.api.module.SuspendableModule

/**
 * A module's task as the task manager runs it: its name and dispatch type, and the wait before
 * it is ready, which does nothing unless overridden.
 */
open class ModuleTask(override val property: ModuleProperty) : SuspendableModule {
    override suspend fun awaitReady() {
    }
}
