/*
 * Describes the startup module to the task system as "startup", dispatched on MAIN. Each getModule
 * call builds a new StartupTask sharing that one property.
 */
package com.dalveren.apm.startup

import com.dalveren.apm.base.api.module.DispatchType
import com.dalveren.apm.base.api.module.ModuleProperty
import com.dalveren.apm.base.api.module.SuspendableModule
import com.dalveren.apm.base.api.module.TaskFactory
import com.dalveren.apm.base.api.startup.StartupCallbacks

class StartupTaskFactory(val startupApi: StartupCallbacks) : TaskFactory {
    override val property = ModuleProperty("startup", DispatchType.MAIN)

    override fun getModule(): SuspendableModule = StartupTask(property)
}
