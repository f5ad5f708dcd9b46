/*
 * Implements ReactPageApi as an ApmModule. Page timing and render callbacks go to
 * ActivityLoadingMonitor. The two setters change shared static state: the report interval read by
 * every ReactPageTask, and the record limit of RnPageCache. taskFactory returns a new
 * ReactPageTaskFactory on each call.
 */
package com.dalveren.apm.react.page

import com.dalveren.android.spear.SpearImpl
import com.dalveren.apm.base.api.module.ApmModule
import com.dalveren.apm.base.api.module.TaskFactory
import com.dalveren.apm.base.api.react.page.ReactPageApi
import com.dalveren.apm.base.api.react.page.cost.ReactPageCostItem
import com.dalveren.apm.react.page.monitor.ActivityLoadingMonitor
import com.dalveren.apm.react.page.monitor.meta.RnPageCache

/**
 * Every ReactPageApi callback is forwarded to ActivityLoadingMonitor.
 */
@SpearImpl
internal class ReactPageModule : ReactPageApi, ApmModule {

    override fun install() {
        super<ApmModule>.install()
    }

    override fun interactiveCost(path: String, time: Long) {
        ActivityLoadingMonitor.onRnInteractive(path, time)
    }

    override fun lcpCost(path: String, time: Long) {
        ActivityLoadingMonitor.onLcp(path, time)
    }

    override fun onLoginToHomePageInteractiveBegin(time: Long) {
        ActivityLoadingMonitor.onLoginToHomePageBegin(time)
    }

    override fun onLoginToHomePageInteractiveEnd(path: String, time: Long) {
        ActivityLoadingMonitor.onLoginToHomePageInteractiveEnd(path,time)
    }

    /**
     * Null page data is dropped, so the monitor only receives non-null items.
     */
    override fun rnPageData(path: String, data: ReactPageCostItem?) {
        if (data != null) {
            ActivityLoadingMonitor.onRnPageData(path, data)
        }
    }

    override fun rnRenderData(path: String, data: String) {
        ActivityLoadingMonitor.onRnRenderData(path, data)
    }

    override fun taskFactory(): TaskFactory {
        return ReactPageTaskFactory()
    }

    /**
     * The value lives in the companion object, so it applies to all ReactPageTask instances,
     * existing ones included, because duration reads it on each access.
     */
    override fun setReportInterval(timeMillis: Long) {
        ReactPageTask.reportInterval = timeMillis
    }

    override fun setReportCacheSize(size: Int) {
        RnPageCache.maxRecords = size
    }
}
