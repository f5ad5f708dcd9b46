package com.dalveren.sdk.modules.app.tongdun

import androidx.annotation.WorkerThread

interface TongdunProvider {
    /**
     * Unlike fetchDebugData, this carries no worker-thread annotation.
     */
    fun getDebugData(debugTriggerName: String): String

    /**
     * Always called in a separate worker thread.
     */
    @WorkerThread
    fun fetchDebugData(debugTriggerName: String): String
}
