/*
 * Builds the okhttp module's background work as a RepeatReportTask. It carries a property named
 * "okhttp" with IO dispatch, and each getModule() call returns a new task.
 */
package com.dalveren.apm.okhttp3

import com.dalveren.apm.base.api.module.DispatchType
import com.dalveren.apm.base.api.module.ModuleProperty
import com.dalveren.apm.base.api.module.SuspendableModule
import com.dalveren.apm.base.api.module.TaskFactory

class ModuleTaskFactory : TaskFactory {
    override fun getModule(): SuspendableModule {
        return RepeatReportTask(property)
    }

    override val property: ModuleProperty = ModuleProperty("okhttp", DispatchType.IO)
}
