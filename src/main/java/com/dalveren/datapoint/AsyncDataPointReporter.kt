/*
 * Reports data points off the calling thread. report queues a SyncLogTask on the shared data
 * executor, and on the worker the task wraps the point in a DataPointUserAction and calls syncLog.
 */
package com.dalveren.datapoint

import com.dalveren.datapoint.model.DataPoint
import com.dalveren.datapoint.model.DataPointUserAction
import com.dalveren.shopeetracker.manager.ExecutorsManager
import com.dalveren.shopeetracker.utils.Logger

class AsyncDataPointReporter : DataPointReporter {
    override fun report(dataPoint: DataPoint) {
        ExecutorsManager.dataService.execute(SyncLogTask(dataPoint))
    }

    class SyncLogTask (private val dataPoint: DataPoint) : Runnable {
        override fun run() {
            try {
                DataPointUserAction(dataPoint).syncLog()
            } catch (e: Exception) {
                // Exceptions are logged and swallowed so a failed sync does not escape into the
                // executor thread; nothing here retries the point.
                Logger.error(e)
            }
        }

    }
}
