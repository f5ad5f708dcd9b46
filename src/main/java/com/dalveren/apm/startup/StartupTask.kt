package com.dalveren.apm.startup

import com.dalveren.apm.base.api.module.ModuleProperty
import com.dalveren.apm.base.task.ModuleTask

/**
 * Runs the startup module; it is ready at once because awaitReady returns immediately.
 */
class StartupTask(propertyArg: ModuleProperty) : ModuleTask(propertyArg) {

    override suspend fun awaitReady() {
        // Nothing to wait for before the startup module runs.
    }
}
