/*
 * Builds a StartupInfo event from one activity's PageCycle plus the ApplicationInfo timings and
 * hands it to EventCenter. reportStartup looks the page up by hash code and asks isLaunchReady
 * whether the launch data is complete. It then either sends the event or only discards the data on
 * an IO coroutine. Both paths clear MonitorMeta.pageCycle and set isReported under the shared
 * mutex. updateSplashDuration reads the first activity's entry, so it does nothing once a report
 * has cleared the map.
 */
package com.dalveren.apm.startup.reporter

import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.activity.LaunchStateTracker
import com.dalveren.apm.base.api.startup.LaunchMode
import com.dalveren.apm.base.api.startup.StartupInfo
import com.dalveren.apm.base.extension.fastLazy
import com.dalveren.apm.base.thread.ApmDispatchers
import com.dalveren.apm.base.ui.DebugView
import com.dalveren.apm.eventcenter.EventCenter
import com.dalveren.apm.startup.monitor.meta.ApplicationInfo
import com.dalveren.apm.startup.monitor.meta.MonitorMeta
import com.dalveren.apm.startup.monitor.meta.PageCycle
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class StartupReporter {
    /**
     * Overwrites ApplicationInfo.launchType as a side effect. A cold launch is ready only when all
     * four application attach/create timestamps are above zero, while warm and hot launches need
     * none.
     */
    private fun isLaunchReady(): Boolean {
        ApplicationInfo.launchType = LaunchStateTracker.getLaunchModeValue()
        if (ApplicationInfo.launchType == LaunchMode.COLD_LAUNCH.value) {
            initLaunchType()

            return ApplicationInfo.appAttachBegin > 0
                    && ApplicationInfo.appAttachEnd > 0
                    && ApplicationInfo.appCreateBegin > 0
                    && ApplicationInfo.appCreateEnd > 0
        } else {
            return ApplicationInfo.launchType == LaunchMode.WARM_LAUNCH.value
                    || ApplicationInfo.launchType == LaunchMode.HOT_LAUNCH.value
        }
    }

    private fun initLaunchType() {
        val init = LaunchStateTracker.getInstallLaunchModeValue()

        // First launch after installation or after update maps to its cold variant, and anything
        // else stays COLD_LAUNCH.
        ApplicationInfo.launchType = if (init == LaunchMode.FIRST_LAUNCH_AFTER_INSTALLATION.value) {
            LaunchMode.FIRST_COLD_LAUNCH_AFTER_INSTALLATION.value
        } else if (init == LaunchMode.FIRST_LAUNCH_AFTER_UPDATE.value) {
            LaunchMode.FIRST_COLD_LAUNCH_AFTER_UPDATE.value
        } else {
            LaunchMode.COLD_LAUNCH.value
        }
    }

    private fun sendStartupEvent(pageCycle: PageCycle) {
        val event = StartupInfo().apply {
            launchType = ApplicationInfo.launchType
            appAttachBegin = ApplicationInfo.appAttachBegin
            appAttachEnd = ApplicationInfo.appAttachEnd
            appCreateBegin = ApplicationInfo.appCreateBegin
            appCreateEnd = ApplicationInfo.appCreateEnd
            customizedAppEnd = ApplicationInfo.customizedAppEnd
            hasSplash = ApplicationInfo.hasSplash
            splashDuration = ApplicationInfo.splashDuration

            isMainActivity = pageCycle.isMainActivity
            activityName = pageCycle.curPageName
            onCreateBegin = pageCycle.onCreateBegin
            onCreateEnd = pageCycle.onCreateEnd
            onStartBegin = pageCycle.onStartBegin
            onStartEnd = pageCycle.onStartEnd
            onResumeBegin = pageCycle.onResumeBegin
            onResumeEnd = pageCycle.onResumeEnd
            onWindowFocus = pageCycle.onWindowFocus

            tag = LAUNCH_TAG
            displayName = "launch"
            category = "info"
            endTime = pageCycle.onResumeBegin
            // Counted from application attach to the page's onResume start, e.g. attach at 1000
            // and onResumeBegin at 1850 give 850.
            costTime = pageCycle.onResumeBegin - ApplicationInfo.appAttachBegin
            detail = "root"
        }

        EventCenter.reportEvent(event)
        // The debug cache is written only while the app is in the foreground, and the event is
        // reported either way.
        if (ApmContext.isForeground) {
            DebugView.api.saveCache("startup", event)
        }
    }

    fun reportStartup(pageCode: Int) {
        // With no recorded lifecycle for the page nothing is scheduled, so isReported stays false.
        val pageCycle = MonitorMeta.pageCycle[pageCode] ?: return
        if (isLaunchReady()) {
            GlobalScope.launch(ApmDispatchers.ioDispatcher) {
                mutex.withLock {
                    StartupReporter().sendStartupEvent(pageCycle)
                    MonitorMeta.pageCycle.clear()
                    MonitorMeta.isReported = true
                }
            }
        } else {
            // Incomplete data is dropped rather than kept for a later page, yet the startup still
            // counts as reported.
            GlobalScope.launch(ApmDispatchers.ioDispatcher) {
                mutex.withLock {
                    MonitorMeta.pageCycle.clear()
                    MonitorMeta.isReported = true
                }
            }
        }
    }

    fun updateSplashDuration() {
        val firstPageCode = MonitorMeta.firstActivityCode
        // Splash created at 500 with onCreateBegin at 1200 gives 700. Without a splash the stored
        // duration is left as it is.
        val firstPage = MonitorMeta.pageCycle[firstPageCode] ?: return
        val firstPageCreateBegin = firstPage.onCreateBegin
        if (ApplicationInfo.hasSplash) {
            ApplicationInfo.splashDuration = firstPageCreateBegin - ApplicationInfo.splashCreateTime
        }
    }

    companion object {
        const val LAUNCH_TAG = "launch"
        const val ROOT_TAG = "root"

        // Shared by every instance: each report runs on a StartupReporter of its own.
        private val mutex by fastLazy { Mutex() }
    }
}
