/*
 * Contract for the task manager: register holders by name, launch them per dispatch type, cancel
 * running tasks, and look up created tasks by name and class.
 */
package com.dalveren.hamster.base.apm.task.manager

import com.dalveren.hamster.base.apm.api.module.DispatchType
import com.dalveren.hamster.base.apm.api.module.ModuleHolder

internal interface TaskManagerApi {

    fun launchByType(type: DispatchType)

    fun addTask(taskFactory: ModuleHolder)

    fun cancelTask(taskName: String)

    fun cancelAll()

    fun hasTask(taskName: String): Boolean

    fun hasTaskFactory(taskName: String): Boolean

    fun <T> getTask(name: String, cls: Class<T>): T?
}
