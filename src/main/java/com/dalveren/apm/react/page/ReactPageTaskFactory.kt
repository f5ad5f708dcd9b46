/*
 * Describes the react-page module with a ModuleProperty dispatched as DispatchType.MAIN, and hands
 * out ReactPageTask instances built from it.
 */
package com.dalveren.apm.react.page

import com.dalveren.apm.base.api.module.DispatchType
import com.dalveren.apm.base.api.module.ModuleProperty
import com.dalveren.apm.base.api.module.SuspendableModule
import com.dalveren.apm.base.api.module.TaskFactory

internal class ReactPageTaskFactory : TaskFactory {
    override val property: ModuleProperty =
        ModuleProperty("react-page", DispatchType.MAIN)
    /**
     * Each call builds a new ReactPageTask, all sharing one property.
     */
    override fun getModule(): SuspendableModule = ReactPageTask(property)
}
