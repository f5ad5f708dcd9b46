/*
 * Keeps task factories until dispatch, builds each into a module, and runs the enabled modules as
 * tracked coroutines. Entries move from taskBuilders (registered, not built) to tasks (built, kept
 * afterwards) and, for enabled modules, to runningJobs (removed on finish or cancel). dispatchAll
 * only sees factories registered before it is called. Modules that implement Android callback
 * interfaces are registered with the application while running.
 */
package com.dalveren.apm.base.task.manager

import android.app.Application
import android.content.ComponentCallbacks
import android.os.Looper
import android.os.MessageQueue
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.api.config.TaskFlags
import com.dalveren.apm.base.api.module.DispatchType
import com.dalveren.apm.base.api.module.SuspendableModule
import com.dalveren.apm.base.api.module.TaskFactory
import com.dalveren.apm.base.api.module.ext.Cancellable
import com.dalveren.apm.base.extension.toDispatcher
import com.dalveren.apm.base.log.ApmErrorReporter
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.thread.ApmDispatchers
import com.dalveren.apm.base.thread.runOrRepeat
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal object TaskManager : TaskScheduler {
  private const val TAG = "TaskManager"

  private val taskBuilders = ConcurrentHashMap<String, TaskFactory>()
  private val runningJobs = ConcurrentHashMap<String, Job>()
  private val tasks = ConcurrentHashMap<String, SuspendableModule>()

  private val enabledCount = AtomicInteger()

  override fun isRunning(taskName: String): Boolean {
    return runningJobs.containsKey(taskName)
  }

  override fun registerTask(taskFactory: TaskFactory) {
    val name = taskFactory.property.name
    // ORs the task's bit from TaskFlags.flagsByName into ApmContext.startTime; an unknown name
    // adds 0 and leaves it unchanged.
    ApmContext.startTime = ApmContext.startTime or (TaskFlags.flagsByName[name] ?: 0L)
    // put replaces any earlier factory with the same name, so on a duplicate the newer factory is
    // kept and the clash is only reported.
    val info = taskBuilders.put(name, taskFactory)
    if (info != null) {
      ApmErrorReporter.reportIllegalState("[add] error, already contain task: $name")
    }
  }

  override fun cancelTask(taskName: String) {
    cancelTaskWith(taskName, runningJobs[taskName])
  }

  override fun cancelAll() {
    ApmLog.info(TAG, "[cancelAll] ${runningJobs.size}")
    // ConcurrentHashMap iteration is weakly consistent, so finishTask removing entries during this
    // loop does not throw.
    runningJobs.forEach { (taskName, job) ->
      cancelTaskWith(taskName, job)
    }
  }

  override fun isTaskCreated(taskName: String): Boolean {
    return tasks.containsKey(taskName)
  }

  override fun isTaskRegistered(taskName: String): Boolean {
    return taskBuilders.containsKey(taskName)
  }

  /**
   * With no job given, the running job is looked up by name; an unknown name still logs and
   * reaches finishTask, which then has nothing to remove.
   */
  private fun cancelTaskWith(taskName: String, job: Job? = null) {
    ApmLog.info(TAG, "[cancel] $taskName")
    (job ?: runningJobs[taskName])?.cancel()
    val task = tasks[taskName]
    (task as? Cancellable)?.cancel()
    finishTask(taskName, task)
  }

  override fun dispatchAll() {
    val idleBuilders = ArrayList<TaskFactory>()
    // Non-idle factories are built at once on their own dispatcher, while idle ones wait for the
    // main looper below.
    taskBuilders.values.forEach { taskFactory ->
      val type = taskFactory.property.dispatchType
      when (type) {
        DispatchType.IDLE -> {
          idleBuilders.add(taskFactory)
        }
        else -> {
          GlobalScope.launch(type.toDispatcher()) {
            buildTask(taskFactory)
          }
        }
      }
    }
    GlobalScope.launch(ApmDispatchers.mainHandler) {
      // Builds one idle task per idle callback and stays registered while more remain.
      Looper.myQueue().addIdleHandler(object : MessageQueue.IdleHandler {
        var index = 0
        override fun queueIdle(): Boolean {
          val current = index++
          idleBuilders.getOrNull(current)?.let {
            buildTask(it)
          }
          // Returning false removes the handler: with three idle builders the calls return true,
          // true, false, and with none the first call builds nothing and returns 0 < -1, false.
          return current < idleBuilders.size - 1
        }
      })
    }
  }

  private fun buildTask(taskFactory: TaskFactory) {
    val taskName = taskFactory.property.name
    val dispatchType = taskFactory.property.dispatchType
    val module = taskFactory.getModule()
    // Stored even when disabled, so isTaskCreated becomes true while isRunning stays false.
    tasks[taskName] = module
    if (ApmContext.isNameAllowed(taskName)) {
      ApmLog.info(TAG, "[build] $taskName enable")
      launchTask(taskName, dispatchType, module)
      enabledCount.incrementAndGet()
    } else {
      ApmLog.info(TAG, "[build] $taskName disable")
    }
    taskBuilders.remove(taskName)
    if (taskBuilders.isEmpty()) {
      ApmLog.info(TAG, "[build] all finish: ${enabledCount.get()}/${tasks.size}")
    }
  }

  /**
   * Reached from cancelTaskWith and at the end of a task's coroutine; the module stays in tasks,
   * and only its callbacks and job entry go.
   */
  private fun finishTask(taskName: String, task: SuspendableModule? = null) {
    ApmLog.info(TAG, "[finish] $taskName")
    (task ?: tasks[taskName])?.apply {
      unregisterCallbacks(this)
    }
    runningJobs.remove(taskName)
  }

  private fun launchTask(
    name: String,
    dispatchType: DispatchType,
    task: SuspendableModule
  ) {
    registerCallbacks(task)
    // LAZY start puts the job into runningJobs before its body runs; started eagerly, a quick task
    // could reach finishTask first and leave a stale entry behind.
    val job = GlobalScope.launch(dispatchType.toDispatcher(), start = CoroutineStart.LAZY) {
      ApmLog.info(TAG, "[launch] $name on ${dispatchType.name}")
      task.onStart()
      task.runOrRepeat()
      task.onStop()
      finishTask(name, task)
    }
    runningJobs[name] = job
    job.start()
  }

  private fun registerCallbacks(task: SuspendableModule) {
    // A task implementing both interfaces is registered for each, and unregisterCallbacks repeats
    // the same checks.
    if (task is Application.ActivityLifecycleCallbacks) {
      ApmContext.application.registerActivityLifecycleCallbacks(task)
    }
    if (task is ComponentCallbacks) {
      ApmContext.application.registerComponentCallbacks(task)
    }
  }

  private fun unregisterCallbacks(task: SuspendableModule) {
    if (task is Application.ActivityLifecycleCallbacks) {
      ApmContext.application.unregisterActivityLifecycleCallbacks(task)
    }
    if (task is ComponentCallbacks) {
      ApmContext.application.unregisterComponentCallbacks(task)
    }
  }
}
