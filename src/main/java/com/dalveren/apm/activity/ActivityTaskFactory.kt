/*
 * Describes the activity module as "activity" with MAIN dispatch and builds its report task from
 * that same property.
 */
package com.dalveren.apm.activity

import com.dalveren.apm.base.api.module.DispatchType
import com.dalveren.apm.base.api.module.ModuleProperty
import com.dalveren.apm.base.api.module.SuspendableModule
import com.dalveren.apm.base.api.module.TaskFactory

class ActivityTaskFactory : TaskFactory {
    override val property = ModuleProperty("activity", DispatchType.MAIN)
    override fun getModule(): SuspendableModule = ActivityReportTask(property)
}
