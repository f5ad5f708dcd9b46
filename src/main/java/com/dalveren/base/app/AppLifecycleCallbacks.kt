/*
 * Startup and shutdown hooks, split between main-thread and worker-thread calls.
 */
package com.dalveren.base.app

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread

interface AppLifecycleCallbacks {
    @MainThread
    fun onMainThreadStart()

    @WorkerThread
    fun onWorkerStart()

    @WorkerThread
    fun onWorkerStop()

    @MainThread
    fun onMainThreadStop()
}
