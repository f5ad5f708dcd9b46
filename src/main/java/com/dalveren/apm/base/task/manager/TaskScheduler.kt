/*
 * Declares the contract TaskManager implements: registering and dispatching task factories,
 * querying task state, and cancellation.
 */
package com.dalveren.apm.base.task.manager

import com.dalveren.apm.base.api.module.TaskFactory

internal interface TaskScheduler {
  fun isRunning(taskName: String): Boolean

  fun registerTask(taskFactory: TaskFactory)

  fun cancelTask(taskName: String)

  fun cancelAll()

  fun isTaskCreated(taskName: String): Boolean

  fun isTaskRegistered(taskName: String): Boolean

  fun dispatchAll()
}
