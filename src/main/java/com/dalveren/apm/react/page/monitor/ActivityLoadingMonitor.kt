/*
 * Receives React Native page timing callbacks and turns each into a report through RnPageReporter.
 * It uses MonitorMetaStore.pageMetrics as a per-page scratch entry keyed by the page path's
 * hashCode. Each page callback fetches or creates that entry, sets one field plus pagePath,
 * reports it and removes it, so a report normally carries only the field just set. The
 * login-to-home measurement works in two steps: a begin timestamp is stored first, then the end
 * callback computes the difference, reports it and resets both timestamps.
 */
package com.dalveren.apm.react.page.monitor

import android.annotation.SuppressLint
import com.dalveren.apm.base.api.react.page.cost.ReactPageCostItem
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.react.page.monitor.meta.MonitorMetaStore
import com.dalveren.apm.react.page.monitor.meta.PageMetrics
import com.dalveren.apm.react.page.reporter.RnPageReporter

@SuppressLint("ViewConstructor")
object ActivityLoadingMonitor {

    private const val TAG = "ActivityLoadingMonitor"

    @Synchronized
    fun onRnRenderData(
        pagePath: String,
        renderStr: String
    ) {
        // Checking the level first skips building the interpolated string when debug logging is
        // off.
        if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
            ApmLog.debug(TAG, "onRnRenderData, String = $renderStr")
        }

        // Reuses an entry already stored for this path, otherwise creates one and puts it in the
        // map, so the map and the local refer to the same object.
        val pageMetrics = MonitorMetaStore.pageMetrics[pagePath.hashCode()] ?: PageMetrics().also {
            MonitorMetaStore.pageMetrics[pagePath.hashCode()] = it
        }
        pageMetrics.also {
            it.rnRenderData = renderStr
            it.pagePath = pagePath
            if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
                ApmLog.debug(TAG, "onLcp, doReport")
            }
            RnPageReporter.reportPageRender(it)
            // Removing after the report means the next callback for this path starts from a fresh
            // PageMetrics with default fields, e.g. rnRenderData back to "".
            MonitorMetaStore.pageMetrics.remove(pagePath.hashCode())
        }
    }

    @Synchronized
    fun onLcp(pagePath: String, lcpCost: Long) {
        if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
            ApmLog.debug(TAG, "onLcp, lcpCost = $lcpCost")
        }
        val pageMetrics = MonitorMetaStore.pageMetrics[pagePath.hashCode()] ?: PageMetrics().also {
            MonitorMetaStore.pageMetrics[pagePath.hashCode()] = it
        }
        pageMetrics.also {
            it.lcpTime = lcpCost
            it.pagePath = pagePath
            if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
                ApmLog.debug(TAG, "onLcp, doReport")
            }
            RnPageReporter.reportPageRender(it)
            MonitorMetaStore.pageMetrics.remove(pagePath.hashCode())
        }
    }

    /**
     * Only records the start timestamp; nothing is reported until onLoginToHomePageInteractiveEnd
     * sees a later end time.
     */
    fun onLoginToHomePageBegin(time: Long) {
        MonitorMetaStore.loginToHomePageBeginTime = time
        if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
            ApmLog.debug(TAG, "Record onLoginToHomePageBegin: $time")
        }
    }

    /**
     * The end time is stored before validation, so an invalid call still overwrites the previous
     * end time. Example: begin 1000, end 1600 gives a cost of 600, which is reported and then both
     * timestamps are reset to 0. With end 900 and begin 1000, or with either value 0, nothing is
     * reported and nothing is reset.
     */
    fun onLoginToHomePageInteractiveEnd(pagePath: String, time: Long) {
        MonitorMetaStore.loginToHomePageInteractiveEndTime = time
        if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
            ApmLog.debug(TAG, "Record onLoginToHomePageInteractiveEnd: $time")
        }
        // 确保 0 < beginTime < interactiveTime
        if (!(MonitorMetaStore.loginToHomePageInteractiveEndTime == 0L ||
                MonitorMetaStore.loginToHomePageBeginTime == 0L ||
                MonitorMetaStore.loginToHomePageInteractiveEndTime <=
                MonitorMetaStore.loginToHomePageBeginTime)
        ) {
            val pageMetrics =
                MonitorMetaStore.pageMetrics[pagePath.hashCode()] ?: PageMetrics().also {
                    MonitorMetaStore.pageMetrics[pagePath.hashCode()] = it
                }
            pageMetrics.also {
                // The difference is positive here because the guard above rejected end <= begin.
                it.loginToHomePageInteractiveCost =
                    MonitorMetaStore.loginToHomePageInteractiveEndTime -
                    MonitorMetaStore.loginToHomePageBeginTime
                it.pagePath = pagePath
                if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
                    ApmLog.debug(TAG, "onLoginToHomePageInteractiveEnd, doReport")
                }
                RnPageReporter.reportPageRender(it)
                MonitorMetaStore.pageMetrics.remove(pagePath.hashCode())

                // reset
                MonitorMetaStore.reset()
            }
        } else {
            // On this path the stored begin time is kept, so a later valid end call can still be
            // measured against it.
            if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
                ApmLog.debug(TAG, "loginToHomePageCostTime is invalid")
            }
        }
    }

    /**
     * Same flow as onLcp, setting rnInteractiveTime before a render report.
     */
    @Synchronized
    fun onRnInteractive(pagePath: String, rnInteractiveTime: Long) {
        if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
            ApmLog.debug(TAG, "onRnInteractive, page oathinteractiveCost = $rnInteractiveTime")
        }
        val pageMetrics = MonitorMetaStore.pageMetrics[pagePath.hashCode()] ?: PageMetrics().also {
            MonitorMetaStore.pageMetrics[pagePath.hashCode()] = it
        }
        pageMetrics.also {
            it.rnInteractiveTime = rnInteractiveTime
            it.pagePath = pagePath
            if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
                ApmLog.debug(TAG, "onRnInteractive, doReport")
            }
            RnPageReporter.reportPageRender(it)
            MonitorMetaStore.pageMetrics.remove(pagePath.hashCode())
        }
    }

    @Synchronized
    fun onRnPageData(pagePath: String, rnPageData: ReactPageCostItem?) {
        // A null item returns before any map entry is created, so nothing is left behind in
        // pageMetrics.
        rnPageData ?: return
        if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
            ApmLog.debug(TAG, "onRnPageData, RnPageData = $rnPageData")
        }
        val pageMetrics = MonitorMetaStore.pageMetrics[pagePath.hashCode()] ?: PageMetrics().also {
            MonitorMetaStore.pageMetrics[pagePath.hashCode()] = it
        }
        pageMetrics.also {
            it.rnPageData = rnPageData
            it.pagePath = pagePath
            if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
                ApmLog.debug(TAG, "onRnPageData, doReport")
            }
            // Unlike the other callbacks, this one goes to reportPageCost rather than
            // reportPageRender.
            RnPageReporter.reportPageCost(it)
            MonitorMetaStore.pageMetrics.remove(pagePath.hashCode())
        }
    }
}
