/*
 * Provides shared coroutine dispatchers for the event center: a main-thread dispatcher built from
 * an async handler, plus IO, CPU and single-thread dispatchers that submit work to the matching
 * thread pools.
 */
package com.dalveren.apm.eventcenter.utils

import android.os.Looper
import com.dalveren.bke.lib.abstractcore.AdapterCore
import com.dalveren.threadpool.CrashHandler
import com.dalveren.threadpool.ThreadPoolType
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object EventCenterDispatchers {

    private const val TAG = "EventCenterDispatcher"

    /**
     * Sends uncaught thread-pool exceptions to the adapter log handler under this object's tag.
     */
    object UncaughtExceptionLogger : CrashHandler.ExceptionListener {
        override fun onUncaughtException(thread: Thread, e: Throwable) {
            AdapterCore.getLogHandler().error(TAG, "EventCenterDispatcher", e)
        }
    }

    /**
     * Initializers run in declaration order, so this listener is set before any dispatcher below
     * is built.
     */
    init {
        // Setup the thread pool exception handler.
        CrashHandler.getInstance().setExceptionListener(UncaughtExceptionLogger)
    }

    // Main-thread dispatcher backed by a handler that posts async messages.
    @JvmField
    val mainDispatcher: HandlerDispatcher =
        createHandler(Looper.getMainLooper(), true).asCoroutineDispatcher("fast-main")

    @JvmField
    val ioDispatcher = ThreadPoolDispatcher(ThreadPoolType.IO)

    @JvmField
    val cpuDispatcher = ThreadPoolDispatcher(ThreadPoolType.CPU)

    @JvmField
    val singleDispatcher = ThreadPoolDispatcher(ThreadPoolType.Single)
}
