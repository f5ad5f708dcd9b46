/*
 * Records per-activity timing into ActivityMeta entries keyed by the activity's hashCode, driven
 * by begin/end hooks around create, start, resume and pause, plus window-focus and draw callbacks.
 * onCreateBegin must run first for an activity because it creates the entry and sets currentIndex.
 * Every later hook returns early when no entry exists, and most also return early when created is
 * false. onResumeEnd derives loading and appear durations, flags slow loads and may fetch
 * main-looper history on the IO dispatcher. onPauseEnd closes the disappear window and hands the
 * entry to ActivityReporter.
 */
package com.dalveren.apm.activity.monitor.lifecycle

import android.app.Activity
import android.os.Looper
import com.dalveren.apm.activity.monitor.meta.ActivityMeta
import com.dalveren.apm.activity.monitor.meta.ActivityMetaStore
import com.dalveren.apm.activity.reporter.ActivityReporter
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.activity.LifecycleManager
import com.dalveren.apm.base.api.activity.ActivityLifecycleListener
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.base.thread.ApmDispatchers
import com.dalveren.apm.eventcenter.meta.PageRegistry
import com.dalveren.apm.looper.LooperMonitor
import java.lang.ref.WeakReference
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object AsmLifecycle : ActivityLifecycleListener {
    override fun onCreateBegin(
        activity: Activity,
        time: Long
    ) {
        // Matching is by simple class name, so classes with the same simple name in different
        // packages are all skipped.
        if (ignoredActivities.contains(activity.javaClass.simpleName)) return
        val hashCode = activity.hashCode()
        // currentIndex follows the most recently created activity; onWindowFocusChanged and onDraw
        // write to that entry, not to the activity that owns the window.
        ActivityMetaStore.currentIndex = hashCode
        // Replaces any customized info left under the same hash code by an earlier instance.
        ActivityMetaStore.customizedInfos[hashCode] = HashMap()
        val meta = ActivityMeta().apply {
            this.created = true
            this.createBeginTime = time
            // initBeginTime uses the wall clock while createBeginTime uses the hook's time, so
            // initTime is computed only from wall-clock values.
            this.initBeginTime = System.currentTimeMillis()
        }
        ActivityMetaStore.metas[hashCode] = meta

        if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
            ApmLog.debug(
                TAG,
                "Record onCreateBegin: ${activity.javaClass.simpleName}"
            )
        }
    }

    override fun onCreateEnd(
        activity: Activity,
        time: Long
    ) {
        if (ignoredActivities.contains(activity.javaClass.simpleName)) return
        val hashCode = activity.hashCode()
        val meta = ActivityMetaStore.metas[hashCode] ?: return
        if (!meta.created) return

        meta.createEndTime = time

        if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
            ApmLog.debug(
                TAG,
                "Record onCreateEnd: ${activity.javaClass.simpleName}"
            )
        }
    }

    override fun onStartBegin(
        activity: Activity,
        time: Long
    ) {
        if (ignoredActivities.contains(activity.javaClass.simpleName)) return
        val hashCode = activity.hashCode()
        val meta = ActivityMetaStore.metas[hashCode] ?: return
        if (!meta.created) return

        meta.startBeginTime = time

        if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
            ApmLog.debug(
                TAG,
                "Record onStartBegin: ${activity.javaClass.simpleName}"
            )
        }
    }

    override fun onStartEnd(
        activity: Activity,
        time: Long
    ) {
        if (ignoredActivities.contains(activity.javaClass.simpleName)) return
        val hashCode = activity.hashCode()
        val meta = ActivityMetaStore.metas[hashCode] ?: return
        if (!meta.created) return

        meta.startEndTime = time
        meta.initEndTime = System.currentTimeMillis()
        // For example, an initBeginTime of 1000 and an initEndTime of 1180 give an initTime of 180
        // ms.
        meta.initTime = meta.initEndTime - meta.initBeginTime

        if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
            ApmLog.debug(
                TAG,
                "Record onStartEnd: ${activity.javaClass.simpleName}"
            )
        }
    }

    override fun onResumeBegin(
        activity: Activity,
        time: Long
    ) {
        if (ignoredActivities.contains(activity.javaClass.simpleName)) return
        val hashCode = activity.hashCode()
        val meta = ActivityMetaStore.metas[hashCode] ?: return
        if (!meta.created) return

        meta.resumeBeginTime = time
        // appearBeginTime opens the window used for appearTime below and for startTime in
        // onPauseEnd.
        meta.appearBeginTime = System.currentTimeMillis()

        if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
            ApmLog.debug(
                TAG,
                "Record onResumeBegin: ${activity.javaClass.simpleName}"
            )
        }
    }

    override fun onResumeEnd(
        activity: Activity,
        time: Long
    ) {
        if (ignoredActivities.contains(activity.javaClass.simpleName)) return
        val hashCode = activity.hashCode()
        val meta = ActivityMetaStore.metas[hashCode] ?: return
        // The resumed flag makes the rest of this method run once per entry, so later resumes of
        // the same instance record nothing here.
        if (!meta.created || meta.resumed) return

        meta.resumed = true
        meta.pageName = LifecycleManager.currentPage
        meta.resumeEndTime = time
        // Loading spans createBeginTime to resumeEndTime in hook time; the threshold is the
        // "activity" task's thresholdValue, or 500 when absent. For example, 1000 to 1620 gives
        // 620, which is over 500, so the load is slow.
        val loadingTime = meta.resumeEndTime - meta.createBeginTime
        meta.slowLoading =
            loadingTime > (ApmContext.config.taskConfig["activity"]?.thresholdValue
                ?: 500).toLong()
        meta.appearEndTime = System.currentTimeMillis()
        meta.appearTime = meta.appearEndTime - meta.appearBeginTime

        meta.pageRef = WeakReference(activity)
        meta.page = PageRegistry.currentPageName
        meta.from = PageRegistry.previousPageName

        // Slow loads capture the main looper's messages covering the loading window
        val loadLooper =
            meta.slowLoading && ApmContext.isEnabledOnLooper("activity")
        // The coroutine is always launched but fetches only for slow loads. rangeMs pads the
        // loading window by 10, so 620 becomes 630. looperRunningInfo is set asynchronously, so it
        // may still be unset when onPauseEnd reports.
        GlobalScope.launch(ApmDispatchers.ioDispatcher) {
            if (loadLooper) {
                meta.looperRunningInfo = LooperMonitor.fetch(
                    Looper.getMainLooper(),
                    false,
                    false,
                    rangeMs = meta.resumeEndTime - meta.createBeginTime + 10
                )
            }
        }

        if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
            ApmLog.debug(
                TAG,
                "Record onResumeEnd: ${activity.javaClass.simpleName}"
            )
        }
    }

    override fun onPauseBegin(
        activity: Activity,
        time: Long
    ) {
        if (ignoredActivities.contains(activity.javaClass.simpleName)) return
        val hashCode = activity.hashCode()
        val meta = ActivityMetaStore.metas[hashCode] ?: return

        // Unlike the other hooks, pause does not check created.
        meta.disappearBeginTime = System.currentTimeMillis()
    }

    override fun onPauseEnd(
        activity: Activity,
        time: Long
    ) {
        if (ignoredActivities.contains(activity.javaClass.simpleName)) return
        if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
            ApmLog.debug(
                TAG,
                "onActivityPaused: ${activity.javaClass.simpleName}"
            )
        }
        val hashCode = activity.hashCode()
        val meta = ActivityMetaStore.metas[hashCode] ?: return
        meta.disappearEndTime = System.currentTimeMillis()
        meta.disappearTime = meta.disappearEndTime - meta.disappearBeginTime
        // startTime runs from resume begin to pause end, so 5000 to 9000 gives 4000.
        meta.startTime = meta.disappearEndTime - meta.appearBeginTime

        // Reporting happens only after every disappear field is set; the entry stays in metas
        // afterwards.
        ActivityReporter.reportActivityInfo(activity.hashCode())
    }

    override fun onWindowFocusChanged(
        hasFocus: Boolean,
        time: Long
    ) {
        val meta = ActivityMetaStore.metas[ActivityMetaStore.currentIndex] ?: return
        if (!meta.created) return
        // A windowFocusTime of 0 means unset, so only the first focus change is kept; hasFocus is
        // not consulted, so losing focus also counts.
        if (meta.windowFocusTime != 0L) return

        meta.windowFocusTime = time

        if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
            ApmLog.debug(
                TAG,
                "Record onWindowFocusChanged: ${meta.pageName}"
            )
        }
    }

    override fun onDraw(time: Long) {
        val meta = ActivityMetaStore.metas[ActivityMetaStore.currentIndex] ?: return
        if (!meta.created) return
        // Only the first draw after creation is recorded; later draws leave firstDrawTime
        // unchanged.
        if (meta.firstDrawTime != 0L) return

        meta.firstDrawTime = time

        if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
            ApmLog.debug(
                TAG,
                "First onDraw in: ${meta.pageName}"
            )
        }
    }

    private const val TAG = "ActivityLoadingMonitor"

    /**
     * This list is public and mutable, and each activity-based hook scans it on every call.
     */
    val ignoredActivities = arrayListOf<String>()
}
