/*
 * Runs coroutine blocks on the pool chosen by threadPoolType by wrapping each block in a task
 * action and starting it through TaskBuilder. If starting the task throws, the failure is logged
 * and the block is dispatched on Dispatchers.IO instead, so it still runs. plus() only adds a
 * check: while the app is in the foreground, combining this dispatcher with a main-thread
 * dispatcher is reported as an error, but the combined context is still returned.
 */
package com.dalveren.apm.base.thread

import com.dalveren.apm.base.ApmGlobal
import com.dalveren.apm.base.log.ApmErrorReporter
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.threadpool.TaskBuilder
import com.dalveren.threadpool.TaskCallbacks
import com.dalveren.threadpool.ThreadPoolType
import java.util.concurrent.RejectedExecutionException
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher

class ThreadPoolDispatcher(val threadPoolType: ThreadPoolType) : CoroutineDispatcher() {

    /**
     * Failures are logged and block is then handed to Dispatchers.IO, so the coroutine it belongs
     * to still resumes.
     */
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        try {
            TaskBuilder<Unit>()
                .setThreadPoolType(threadPoolType)
                .setTaskAction(ThreadPoolRunnableTask<Unit>(block))
                .start()
        } catch (ex: RejectedExecutionException) {
            ApmLog.logDetails("AThreadPool", "Coroutine thread dispatch failed", ex)
            Dispatchers.IO.dispatch(context, block)
        } catch (ex: Throwable) {
            ApmLog.logDetails("AThreadPool", "dispatch failed", ex)
            Dispatchers.IO.dispatch(context, block)
        }
    }

    override fun plus(context: CoroutineContext): CoroutineContext {
        if (ApmGlobal.foreground) {
            // When contexts are combined, the interceptor on the right replaces this one, so
            // adding Dispatchers.Main would simply move execution to the main thread; that case is
            // what gets reported.
            val interceptor = context[ContinuationInterceptor.Key]
            if (interceptor is MainCoroutineDispatcher) {
                ApmErrorReporter.report(
                    UnsupportedOperationException("you can not plus a context running in main thread. because it's meaningless")
                )
            }
        }

        return super.plus(context)
    }

    internal class ThreadPoolRunnableTask<T>(val runnable: Runnable) : TaskCallbacks.TaskAction<Unit> {
        override fun onDoTask() {
            runTask()
        }

        /**
         * onDoTask delegates here, so the block runs directly on whichever pool thread executes
         * the task, with no exception handling of its own.
         */
        fun runTask() {
            this.runnable.run()
        }
    }
}
