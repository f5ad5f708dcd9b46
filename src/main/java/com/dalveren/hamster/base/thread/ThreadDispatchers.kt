/*
 * Holds shared coroutine dispatchers, one on the main looper and three PoolDispatcher instances by
 * ThreadPoolType, and logs thread-pool crashes.
 */
package com.dalveren.hamster.base.thread

import android.os.Looper
import com.dalveren.hamster.base.log.HamsterLog
import com.dalveren.threadpool.CrashHandler
import com.dalveren.threadpool.ThreadPoolType
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object ThreadDispatchers {

    private const val TAG = "HamsterDispatcher"

    /**
     * This block sits before the property initializers, so the listener is set before any
     * dispatcher below is created.
     */
    init {
        CrashHandler.getInstance().setExceptionListener(ExceptionLogger)
    }

    @JvmField
    val mainDispatcher: HandlerDispatcher = Looper.getMainLooper()
        .createHandler(true)
        .asCoroutineDispatcher("fast-main")

    @JvmField
    val ioPool = PoolDispatcher(ThreadPoolType.IO)
    @JvmField
    val cpuPool = PoolDispatcher(ThreadPoolType.CPU)
    @JvmField
    val singlePool = PoolDispatcher(ThreadPoolType.Single)

    object ExceptionLogger : CrashHandler.ExceptionListener {
        override fun onUncaughtException(thread: Thread, e: Throwable) {
            HamsterLog.error(TAG, e)
        }

    }
}
