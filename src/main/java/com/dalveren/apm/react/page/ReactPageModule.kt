package com.dalveren.apm.react.page

import com.dalveren.android.spear.SpearImpl
import com.dalveren.apm.base.api.module.ApmModule
import com.dalveren.apm.base.api.module.TaskFactory
import com.dalveren.apm.base.api.react.page.ReactPageApi
import com.dalveren.apm.base.api.react.page.cost.ReactPageCostItem
import com.dalveren.apm.react.page.monitor.ActivityLoadingMonitor2
import com.dalveren.apm.react.page.monitor.meta.RnPageCache

/**
 * Every ReactPageApi callback is forwarded to ActivityLoadingMonitor2.
 */
@SpearImpl
internal class ReactPageModule : ReactPageApi, ApmModule {

    override fun install() {
        super<ApmModule>.install()
    }

    override fun interactiveCost(path: String, time: Long) {
        ActivityLoadingMonitor2.onRnInteractive(path, time)
    }

    override fun lcpCost(path: String, time: Long) {
        ActivityLoadingMonitor2.onLcp(path, time)
    }

    override fun onLoginToHomePageInteractiveBegin(time: Long) {
        ActivityLoadingMonitor2.onLoginToHomePageBegin(time)
    }

    override fun onLoginToHomePageInteractiveEnd(path: String, time: Long) {
        ActivityLoadingMonitor2.onLoginToHomePageInteractiveEnd(path,time)
    }

    /**
     * Null page data is dropped and never reaches the monitor.
     */
    override fun rnPageData(path: String, data: ReactPageCostItem?) {
        if (data != null) {
            ActivityLoadingMonitor2.onRnPageData(path, data)
        }
    }

    override fun rnRenderData(path: String, data: String) {
        ActivityLoadingMonitor2.onRnRenderData(path, data)
    }

    override fun taskFactory(): TaskFactory {
        return ReactPageTaskFactory()
    }

    /**
     * Sets the interval shared by all ReactPageTask instances through their duration, in
     * milliseconds.
     */
    override fun setReportInterval(timeMillis: Long) {
        ReactPageTask.reportInterval = timeMillis
    }

    /**
     * Sets the record limit of the shared RnPageCache.
     */
    override fun setReportCacheSize(size: Int) {
        RnPageCache.maxRecords = size
    }
}
