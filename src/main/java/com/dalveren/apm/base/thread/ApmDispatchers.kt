/*
 * Creates, once per process, a main-thread dispatcher backed by an async Handler and three
 * dispatchers over the IO, CPU and Single thread pools. The init block first installs a listener
 * that logs uncaught pool-task exceptions under TAG, and then builds each dispatcher.
 */
package com.dalveren.apm.base.thread

import android.os.Looper
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.threadpool.CrashHandler
import com.dalveren.threadpool.ThreadPoolType
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object ApmDispatchers {

    @JvmField
    val mainHandler: HandlerDispatcher

    @JvmField
    val ioDispatcher: ThreadPoolDispatcher

    @JvmField
    val cpuDispatcher: ThreadPoolDispatcher

    @JvmField
    val singleDispatcher: ThreadPoolDispatcher

    private const val TAG = "ApmDispatcher"

    init {
        // Log exceptions thrown by thread pool tasks
        CrashHandler.getInstance().setExceptionListener(UncaughtExceptionLogger)

        // Async messages are not held back by main-looper sync barriers; createHandler falls back
        // to a plain Handler where it cannot make an async one.
        mainHandler =
            createHandler(Looper.getMainLooper(), true).asCoroutineDispatcher("fast-main")
        ioDispatcher = ThreadPoolDispatcher(ThreadPoolType.IO)
        cpuDispatcher = ThreadPoolDispatcher(ThreadPoolType.CPU)
        singleDispatcher = ThreadPoolDispatcher(ThreadPoolType.Single)
    }

    private object UncaughtExceptionLogger : CrashHandler.ExceptionListener {
        override fun onUncaughtException(paramThread: Thread, paramThrowable: Throwable) {
            ApmLog.errorWithThrowable(TAG, paramThrowable)
        }
    }
}
