/*
 * Acts as the single entry point the host app configures and feeds. init stores the context and
 * params and, once, starts the repeating report task on the IO dispatcher. reportEvent pushes
 * activity events into EventCenterCache, and the setters forward tuning values to the cache, the
 * reporter and the report task. The enabled flag gates both init and reportEvent.
 */
package com.dalveren.apm.eventcenter

import android.content.Context
import com.dalveren.apm.eventcenter.bean.EventCenterParams
import com.dalveren.apm.eventcenter.meta.EventCenterCache
import com.dalveren.apm.eventcenter.meta.PageRegistry
import com.dalveren.apm.eventcenter.report.EventCenterReportTask
import com.dalveren.apm.eventcenter.report.EventCenterReporter
import com.dalveren.apm.eventcenter.utils.EventCenterDispatchers
import com.dalveren.bke.lib.abstractcore.AdapterCore
import com.dalveren.bke.lib.abstractcore.adapter.ActivityTracker.ActivityInfo
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object EventCenter {
    const val TAG = "EventCenter"

    /**
     * Volatile so a value written by setEnabled on one thread is seen by init and reportEvent on
     * others; it starts true, so disabling must happen before init to stop the report task from
     * being launched.
     */
    @Volatile
    private var enabled = true

    @Volatile
    private var initialized = false

    /**
     * Reading context or params before a successful init throws
     * UninitializedPropertyAccessException, including when init was skipped because enabled was
     * false.
     */
    lateinit var context: Context
    lateinit var params: EventCenterParams

    val isEnabled: Boolean
        get() = enabled

    val isInitialized: Boolean
        get() = initialized

    fun init(context: Context, params: EventCenterParams): EventCenter {
        if (!enabled) {
            // A disabled init sets nothing, so a later init after re-enabling still does the full
            // setup.
            AdapterCore.getLogHandler().w(TAG, "init, event center is not enable")
        } else if (!initialized) {
            this.context = context
            this.params = params
            // GlobalScope ties the loop to no lifecycle; the initialized flag set next keeps later
            // init calls from launching another one.
            GlobalScope.launch(EventCenterDispatchers.ioDispatcher) {
                EventCenterReportTask.runRepeatably()
            }
            initialized = true
        } else {
            // Repeat calls change nothing, even when given different params.
            AdapterCore.getLogHandler().i(
                TAG,
                "event center already init, do not init again."
            )
        }
        return this
    }

    fun bindPage(pageName: String, pageObject: Any) {
        PageRegistry.recordPage(pageName, pageObject)
    }


    fun bindPageObject(pageObject: Any) {
        PageRegistry.registerPageObject(pageObject)
    }

    fun clearCache() {
        EventCenterCache.batchReport()
    }

    fun setReportTaskInterval(millisecond: Long): EventCenter {
        // Interval of the periodic report task, in milliseconds
        EventCenterReportTask.setReportIntervalMillis(millisecond)
        return this
    }

    fun setReporterInterval(millisecond: Long) {
        // Delay used by the reporter, in milliseconds
        EventCenterReporter.setRetryDelay(millisecond)
    }

    fun setReportBatchSize(size: Int) {
        EventCenterReporter.setRetryCount(size)
    }

    fun setMaxCacheCount(size: Int): EventCenter {
        EventCenterCache.setMaxCacheSize(size)
        return this
    }

    /**
     * While disabled, events are dropped with only a warning.
     */
    fun reportEvent(event: ActivityInfo) {
        if (!enabled) {
            AdapterCore.getLogHandler().w(TAG, "reportEventCenter, event center not enable")
        } else {
            EventCenterCache.addEventData(event)
        }
    }

    fun setEnabled(enable: Boolean) {
        enabled = enable
    }
}
