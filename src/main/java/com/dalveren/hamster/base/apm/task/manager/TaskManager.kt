/*
 * Keeps a registry of module holders, turns them into task instances when their dispatch type is
 * launched, and runs each enabled task as a coroutine on that type's dispatcher. Data moves from
 * taskFactories through launchFactory into tasks, while the running Job stays in runningJobs until
 * finishTask removes it after completion or cancellation. A task's activity and component
 * callbacks are registered with the application while it runs and unregistered when it finishes or
 * is cancelled. Holders must be added before launchByType is called for their type, since each
 * launch only sees holders pending at that moment.
 */
package com.dalveren.hamster.base.apm.task.manager

import android.app.Application
import android.content.ComponentCallbacks
import android.os.Looper
import com.google.gson.internal.Primitives
import com.dalveren.hamster.base.HamsterBase
import com.dalveren.hamster.base.apm.api.module.DispatchType
import com.dalveren.hamster.base.apm.api.module.ModuleCallbacks
import com.dalveren.hamster.base.apm.api.module.ModuleHolder
import com.dalveren.hamster.base.apm.api.module.ext.Cancelable
import com.dalveren.hamster.base.apm.task.TaskSwitch
import com.dalveren.hamster.base.extension.toCoroutineDispatcher
import com.dalveren.hamster.base.log.ErrorReporter
import com.dalveren.hamster.base.log.HamsterLog
import com.dalveren.hamster.base.thread.ThreadDispatchers
import com.dalveren.hamster.base.thread.runOrRepeat
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class TaskManager : TaskManagerApi {

    companion object {
        private const val TAG = "TaskManager"
    }

    /**
     * Holders waiting to be launched, keyed by property name; each is removed once launched, so an
     * empty map means every added holder has been consumed.
     */
    private val taskFactories = ConcurrentHashMap<String, ModuleHolder>()
    /**
     * Jobs of tasks still running; finishTask removes the entry whether the task ended normally or
     * was cancelled.
     */
    private val runningJobs = ConcurrentHashMap<String, Job>()
    /**
     * Every task instance taken from a holder, including disabled ones; entries are not removed
     * here, so hasTask and getTask still answer after a task finishes.
     */
    private val tasks = ConcurrentHashMap<String, ModuleCallbacks>()

    /**
     * Cancels the given job, or else the stored one, then calls the task's own cancel if it
     * implements Cancelable, and finally unregisters its callbacks through finishTask.
     */
    private fun cancelTask(taskName: String, job: Job? = null) {
        HamsterLog.info(TAG, "[cancelTask] $taskName")
        (job ?: runningJobs[taskName])?.cancel()

        val task = tasks[taskName]
        if (task is Cancelable) {
            task.cancel()
        }
        finishTask(taskName, task)
    }

    private fun dispatchIdle(factories: List<ModuleHolder>) {
        // Runs on the main dispatcher so Looper.myQueue() is the main thread's queue, spreading
        // idle-type holders over separate idle moments.
        GlobalScope.launch(ThreadDispatchers.mainDispatcher) {
            var index = 0
            // Launches one factory per idle pass; the handler stays registered until the last one
            Looper.myQueue().addIdleHandler {
                val current = index++
                factories.getOrNull(current)?.let {
                    launchFactory(it)
                }
                // Keeps the handler while holders remain: with three holders the passes see
                // current 0, 1, 2 and return true, true, false; with none, the first pass returns
                // false at once.
                current < factories.size - 1
            }
        }
    }

    private fun dispatchTasks(type: DispatchType, factories: List<ModuleHolder>) {
        // Each holder gets its own coroutine on the type's dispatcher, so they launch concurrently
        // with no order between them.
        factories.forEach {
            GlobalScope.launch(type.toCoroutineDispatcher()) {
                launchFactory(it)
            }
        }
    }

    private fun finishTask(taskName: String, task: ModuleCallbacks? = null) {
        HamsterLog.info(TAG, "[finish] $taskName")

        (task ?: tasks[taskName])?.also {
            unregisterLifecycle(it)
        }
        runningJobs.remove(taskName)
    }

    private fun launchTask(name: String, task: ModuleCallbacks) {
        // Callbacks are registered before the job starts so they are in place while it runs;
        // finishTask at the end of the coroutine removes them and the job entry.
        registerLifecycle(task)

        val type = task.property.dispatchType
        runningJobs[name] = GlobalScope.launch(type.toCoroutineDispatcher()) {
            HamsterLog.info(TAG, "[run] $name on ${type.name}")
            task.onStop()
            task.runOrRepeat()
            task.onStart()

            finishTask(name, task)
        }
    }

    private fun launchFactory(factory: ModuleHolder) {
        // Records the holder's instance under its property name and starts it only if TaskSwitch
        // allows that name; either way the holder leaves the pending map.
        val runTask = factory.instance
        val name = runTask.property.name
        tasks[name] = runTask

        if (TaskSwitch.isTaskEnabled(name)) {
            launchTask(name, runTask)
        } else {
            HamsterLog.info(TAG, "[launch] disable task: $name")
        }

        taskFactories.remove(name)
        if (taskFactories.isEmpty()) {
            HamsterLog.info(TAG, "[launch] ${tasks.size} tasks all done")
        }
    }

    private fun registerLifecycle(task: ModuleCallbacks) {
        if (task is Application.ActivityLifecycleCallbacks) {
            HamsterBase.instance.application.registerActivityLifecycleCallbacks(task)
        }
        if (task is ComponentCallbacks) {
            HamsterBase.instance.application.registerComponentCallbacks(task)
        }
    }

    private fun unregisterLifecycle(task: ModuleCallbacks) {
        if (task is Application.ActivityLifecycleCallbacks) {
            HamsterBase.instance.application.unregisterActivityLifecycleCallbacks(task)
        }
        if (task is ComponentCallbacks) {
            HamsterBase.instance.application.unregisterComponentCallbacks(task)
        }
    }

    override fun launchByType(type: DispatchType) {
        // Snapshot of the pending holders of this type; holders added afterwards are not part of
        // this launch.
        val factories = taskFactories.values.filter {
            it.property.dispatchType == type
        }

        HamsterLog.info(TAG, "[launchByType] ${type.name} ${factories.size}")

        if (type == DispatchType.IDLE) {
            dispatchIdle(factories)
        } else {
            dispatchTasks(type, factories)
        }
    }

    override fun addTask(taskFactory: ModuleHolder) {
        val name = taskFactory.property.name
        // For a duplicate name, put has already replaced the earlier holder with the new one
        // before the error is reported.
        if (taskFactories.put(name, taskFactory) != null) {
            ErrorReporter.reportIllegalState("[addTask] error, already contain task: $name")
        }
    }

    override fun cancelTask(taskName: String) {
        cancelTask(taskName, runningJobs[taskName])
    }

    override fun cancelAll() {
        HamsterLog.info(TAG, "[cancelAll] ${runningJobs.size}")
        // ConcurrentHashMap iteration tolerates finishTask removing entries during this loop.
        runningJobs.forEach {
            cancelTask(it.key, it.value)
        }
    }

    override fun hasTask(taskName: String) = tasks.containsKey(taskName)

    override fun hasTaskFactory(taskName: String) = taskFactories.containsKey(taskName)

    override fun <T> getTask(name: String, cls: Class<T>): T? {
        return try {
            // Primitives.wrap maps a primitive class such as int to its wrapper so cast can work;
            // a task of another type makes cast throw, which becomes null.
            tasks[name]?.let { Primitives.wrap(cls).cast(it) }
        } catch (ignore: Exception) {
            null
        }
    }
}
