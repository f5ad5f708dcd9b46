/*
 * Turns the shared thread-pool library into a coroutine dispatcher. Each dispatched block is
 * wrapped in a task action and started on the pool that the constructor's type selects. When
 * starting the task throws, the block still runs, on Dispatchers.IO, so a suspended coroutine is
 * never lost.
 */
package com.dalveren.apm.eventcenter.utils

import com.dalveren.bke.lib.abstractcore.AdapterCore
import com.dalveren.threadpool.TaskBuilder
import com.dalveren.threadpool.TaskCallbacks
import com.dalveren.threadpool.ThreadPoolType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.RejectedExecutionException
import kotlin.coroutines.CoroutineContext

class ThreadPoolDispatcher(val type: ThreadPoolType) : CoroutineDispatcher() {

    /**
     * Submission failures are logged and not rethrown, so dispatch never throws to the caller. In
     * that case the block is run on Dispatchers.IO.
     */
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        try {
            TaskBuilder<Any>()
                .setThreadPoolType(type)
                .setTaskAction(RunnableTask(block))
                .start()
        } catch (exception: RejectedExecutionException) {
            // Rejection is logged with its own message, separate from other start failures.
            AdapterCore.getLogHandler().error(
                "EventCenterDispatcher",
                "Coroutine thread dispatch failed",
                exception
            )
            Dispatchers.IO.dispatch(context, block)
        } catch (throwable: Throwable) {
            AdapterCore.getLogHandler().error("EventCenterDispatcher", "dispatch failed", throwable)
            Dispatchers.IO.dispatch(context, block)
        }
    }

    /**
     * Wraps the coroutine's Runnable in the pool's task interface and runs it on the pool thread
     * when the task executes, returning no result.
     */
    class RunnableTask(private val block: Runnable) : TaskCallbacks.TaskAction<Any> {
        override fun onDoTask() {
            block.run()
        }
    }
}
