/*
 * Turns activity lifecycle callbacks, each with a supplied timestamp, into per-page timing records
 * in MonitorMeta.pageCycle, keyed by the activity's hashCode, and sets the launch type in
 * ApplicationInfo. Records are created in only three places: onCreateBegin for the first
 * non-splash activity, and onStartBegin or onRestartBegin while the launch type is still INIT. All
 * other callbacks only fill fields of a record that already exists. onStartBegin marks the page as
 * the first activity, and onResumeEnd and onPauseEnd for that page schedule a StartupReporter run.
 * onBackground clears the shared state so the next return to the foreground is measured from
 * scratch.
 */
package com.dalveren.apm.startup.monitor.lifecycle

import android.app.Activity
import com.dalveren.apm.base.api.activity.ActivityLifecycleListener
import com.dalveren.apm.base.api.startup.LaunchMode
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.base.support.ThreadHolder
import com.dalveren.apm.base.thread.ApmDispatchers
import com.dalveren.apm.eventcenter.EventCenter
import com.dalveren.apm.startup.monitor.meta.ApplicationInfo
import com.dalveren.apm.startup.monitor.meta.MonitorMeta
import com.dalveren.apm.startup.monitor.meta.PageCycle
import com.dalveren.apm.startup.reporter.StartupReporter
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Singleton, so every callback reads and writes the same MonitorMeta and ApplicationInfo state.
 */
object AsmLifecycle : ActivityLifecycleListener {

    private const val TAG = "StartupLoadingMonitor"

    /**
     * Whether one of the configured splash names contains the activity's class name.
     */
    private fun isSplashActivity(activity: Activity): Boolean {
        // The fully qualified class name is passed to each configured entry's contains, so whether
        // it matches depends on what each splash entry holds.
        val className = activity.javaClass.name
        ApplicationInfo.splashNames.forEach {
            if (it.contains(className)) {
                return true
            }
        }
        return false
    }

    /**
     * app go background
     */
    override fun onBackground(activity: Activity) {
        //reset first activity to false
        EventCenter.clearCache()
        // Clearing these flags lets onCreateBegin and onStartBegin create a fresh first-activity
        // record on the next launch.
        MonitorMeta.hasFirstActivity = false
        MonitorMeta.isReported = false
        ApplicationInfo.reset()
        if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
            ApmLog.debug(TAG, "Application go back to the background")
        }
    }

    override fun onCreateBegin(activity: Activity, time: Long) {
        val name = activity.javaClass.simpleName
        val currentTime = time
        // onCreateBegin runs before onStartBegin for a newly created activity, so a create while
        // the type is INIT becomes WARM. This stops onStartBegin's INIT branch from relabelling it
        // as HOT.
        if (ApplicationInfo.launchType == LaunchMode.INIT.value && !MonitorMeta.isReported) {
            // update the app launch type to warm.
            ApplicationInfo.launchType = LaunchMode.WARM_LAUNCH.value
        }
        if (isSplashActivity(activity)) {
            // record the SplashActivity onCreate begin
            if (!ApplicationInfo.hasSplash) {
                ApplicationInfo.splashCreateTime = currentTime
            }
            ApplicationInfo.hasSplash = true
            if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
                ApmLog.debug(TAG, "Record SplashActivity onCreateBegin: $name")
            }

            // Splash activities never get a pageCycle record, so none of the later callbacks time
            // them.
            return
        } else if (!isSplashActivity(activity) &&
            !MonitorMeta.hasFirstActivity &&
            !MonitorMeta.isReported
        ) {
            // The hashCode is the key every later callback uses to find this record. A different
            // Activity instance of the same class gets its own key.
            val code = activity.hashCode()
            MonitorMeta.currentPageCode = code
            MonitorMeta.pageCycle[code] = PageCycle().apply {
                this.onCreateBegin = currentTime
            }
            if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
                ApmLog.debug(TAG, "Record FirstMainActivity onCreateBegin: $name")
            }
            return
        }
        if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
            ApmLog.debug(TAG, "$name not belong to splash or first")
        }
    }

    override fun onCreateEnd(activity: Activity, time: Long) {
        val pageCode = activity.hashCode()
        val currentTime = time
        // Activities without a record, such as splash pages or pages opened after the first one,
        // are silently ignored.
        val pageCycle = MonitorMeta.pageCycle[pageCode]
        if (pageCycle != null) {
            pageCycle.onCreateEnd = currentTime
            if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
                ApmLog.debug(TAG, "Record onCreateEnd: ${activity.javaClass.simpleName}")
            }
        }
    }

    override fun onPauseEnd(activity: Activity, time: Long) {
        val pageCode = activity.hashCode()
        val currentTime = time

        MonitorMeta.pageCycle[pageCode]?.let {
            val name = activity.javaClass.simpleName
            it.curPageName = name
            // Only the page recorded as first activity in onStartBegin triggers a report. Other
            // recorded pages just get their name updated.
            if (MonitorMeta.hasFirstActivity && MonitorMeta.firstActivityCode == pageCode) {
                val startupReporter = StartupReporter()
                startupReporter.updateSplashDuration()
                if (it.curPageName == ApplicationInfo.mainName) {
                    it.isMainActivity = true
                }
                // report once the thread gate is passed
                GlobalScope.launch(ApmDispatchers.ioDispatcher) {
                    ThreadHolder.primaryThread.await()
                    StartupReporter().reportStartup(pageCode)
                }
            }
        }
        if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
            ApmLog.debug(TAG, "onActivityPaused: ${activity.javaClass.simpleName}")
        }
    }

    override fun onRestartBegin(activity: Activity, time: Long) {
        val pageCode = activity.hashCode()
        val currentTime = time
        // A restart with no launch type yet recorded creates a record flagged isRestarted.
        // onStartBegin then finds it, and both start callbacks keep this start time instead of
        // overwriting it.
        if (ApplicationInfo.launchType == LaunchMode.INIT.value && !MonitorMeta.isReported) {
            ApplicationInfo.launchType = LaunchMode.HOT_LAUNCH.value
            MonitorMeta.currentPageCode = pageCode
            MonitorMeta.pageCycle[pageCode] = PageCycle().apply {
                isRestarted = true
                this.onStartBegin = currentTime
            }
        }
        if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
            ApmLog.debug(TAG, "Record onRestartBegin: ${activity.javaClass.simpleName}")
        }
    }

    override fun onRestartEnd(activity: Activity, time: Long) {
        val pageCode = activity.hashCode()
        val currentTime = time

        // onStartEnd skips restarted records, so the end of the restart is recorded here instead.
        MonitorMeta.pageCycle[pageCode]?.let {
            it.onStartEnd = currentTime
            if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
                ApmLog.debug(TAG, "Record onRestartEnd: ${activity.javaClass.simpleName}")
            }
        }
    }

    override fun onResumeBegin(activity: Activity, time: Long) {
        val pageCode = activity.hashCode()
        val currentTime = time

        MonitorMeta.pageCycle[pageCode]?.let {
            it.onResumeBegin = currentTime
            if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
                ApmLog.debug(TAG, "Record onResumeBegin: ${activity.javaClass.simpleName}")
            }
        }
    }

    override fun onResumeEnd(activity: Activity, time: Long) {
        val pageCode = activity.hashCode()
        val currentTime = time

        // curPageName is set here so the mainName comparison below can mark the page as the main
        // activity.
        MonitorMeta.pageCycle[pageCode]?.let {
            it.curPageName = activity.javaClass.simpleName
            it.onResumeEnd = currentTime
            if (MonitorMeta.hasFirstActivity && MonitorMeta.firstActivityCode == pageCode) {
                val startupReporter = StartupReporter()
                startupReporter.updateSplashDuration()
                if (it.curPageName == ApplicationInfo.mainName) it.isMainActivity = true
                // wait 10 seconds, then report once the thread gate is passed
                GlobalScope.launch(ApmDispatchers.ioDispatcher) {
                    // Waits 10000 ms before waiting on the thread gate, so the resume path reports
                    // later than the pause path, which has no delay.
                    delay(10000L)
                    ThreadHolder.primaryThread.await()
                    StartupReporter().reportStartup(pageCode)
                }
            }
            if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
                ApmLog.debug(TAG, "Record onResumeEnd: ${activity.javaClass.simpleName}")
            }
        }
    }

    override fun onStartBegin(activity: Activity, time: Long) {
        val pageCode = activity.hashCode()
        val currentTime = time
        if (ApplicationInfo.launchType == LaunchMode.INIT.value && !MonitorMeta.isReported) {
            // no launch type recorded yet: treat it as a hot launch
            ApplicationInfo.launchType = LaunchMode.HOT_LAUNCH.value
            MonitorMeta.currentPageCode = pageCode
            MonitorMeta.pageCycle[pageCode] = PageCycle().apply {
                this.onStartBegin = currentTime
            }
        }

        // Whichever page holds a record when it starts becomes the first activity. Because
        // hasFirstActivity is then true, onCreateBegin creates no more records until onBackground
        // resets the flag.
        MonitorMeta.pageCycle[pageCode]?.let {
            MonitorMeta.hasFirstActivity = true
            MonitorMeta.firstActivityName = activity.javaClass.simpleName
            MonitorMeta.firstActivityCode = pageCode
            // For a restarted record, the onStartBegin time set in onRestartBegin is kept.
            if (!it.isRestarted) it.onStartBegin = currentTime
            if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
                ApmLog.debug(TAG, "Record onStartBegin: ${activity.javaClass.simpleName}")
            }
        }
    }

    override fun onStartEnd(activity: Activity, time: Long) {
        val pageCode = activity.hashCode()
        val currentTime = time
        MonitorMeta.pageCycle[pageCode]?.let {
            // A restarted record's onStartEnd is filled by onRestartEnd, so it is not overwritten
            // here.
            if (!it.isRestarted) it.onStartEnd = currentTime
            if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
                ApmLog.debug(TAG, "Record onStartEnd: ${activity.javaClass.simpleName}")
            }
        }
    }

    /**
     * Records the first window focus time of the current page.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean, time: Long) {
        // This callback receives no activity, so it uses the page most recently stored in
        // currentPageCode by onCreateBegin, onStartBegin or onRestartBegin.
        val pageCode = MonitorMeta.currentPageCode
        val currentTime = time
        val pageCycle = MonitorMeta.pageCycle[pageCode]
        // Zero means not yet set, so only the first focus change after the record is created is
        // stored. Later focus changes are ignored, and hasFocus is not consulted, so gaining and
        // losing focus both count.
        if (pageCycle != null && pageCycle.onWindowFocus == 0L) {
            pageCycle.onWindowFocus = currentTime
            if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
                ApmLog.debug(TAG, "Record onWindowFocusChanged: ${pageCycle.curPageName}")
            }
        }
    }
}
