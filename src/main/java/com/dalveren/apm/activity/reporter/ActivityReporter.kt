/*
 * Turns a page's collected lifecycle timings into an ActivityInfo record and caches it.
 * reportActivityInfo looks up the page's meta and customized info by hash code in
 * ActivityMetaStore. Once both lookups succeed, it removes both entries. Only for pages that
 * qualify does it launch a coroutine on the IO dispatcher. Under the shared mutex, that coroutine
 * sets the customized list and calls sendPageCycle. sendPageCycle copies the meta into the record,
 * adds it to ActivityCache and, while the app is in the foreground, updates the debug view.
 */
package com.dalveren.apm.activity.reporter

import com.dalveren.apm.activity.monitor.meta.ActivityCache
import com.dalveren.apm.activity.monitor.meta.ActivityMeta
import com.dalveren.apm.activity.monitor.meta.ActivityMetaStore
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.api.activity.ActivityInfo
import com.dalveren.apm.base.extension.fastLazy
import com.dalveren.apm.base.thread.ApmDispatchers
import com.dalveren.apm.base.ui.DebugView
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal object ActivityReporter {
    private const val PAGE_TYPE = "page"
    /**
     * taskName is this prefix plus data.page, so a page value of Home gives page_Home.
     */
    private const val PAGE_PREFIX = "page_"

    /**
     * One lock serializes every report, so two calls for the same hash code never interleave
     * their send steps.
     */
    private val mutex by fastLazy { Mutex() }

    /**
     * Called only from the coroutine under the mutex; category and tag are fixed and fragmentIds
     * is always empty, while the remaining fields are copied from the meta.
     */
    private fun sendPageCycle(data: ActivityMeta) {
        val activityInfo = ActivityInfo().apply {
            currentPage = data.pageName
            activityCreateBegin = data.createBeginTime
            activityCreateEnd = data.createEndTime
            activityStartBegin = data.startBeginTime
            activityStartEnd = data.startEndTime
            activityResumeBegin = data.resumeBeginTime
            activityResumeEnd = data.resumeEndTime
            activityFirstDraw = data.firstDrawTime
            onWindowFocus = data.windowFocusTime
            slowLoading = data.slowLoading
            customizedInfo = data.customizedInfos
            customizedActivityEnd = data.customizedEndTime
            fragmentIds = emptyList()
            looperRunningInfo = data.looperRunningInfo

            category = "info"
            taskName = PAGE_PREFIX + data.page
            tag = PAGE_TYPE
            detail = data.page
            appearBegin = data.appearBeginTime
            appearEnd = data.appearEndTime
            appearTime = data.appearTime
            initBegin = data.initBeginTime
            initEnd = data.initEndTime
            initTime = data.initTime
            disappearBegin = data.disappearBeginTime
            disappearEnd = data.disappearEndTime
            disappearTime = data.disappearTime
            startupStamp = data.startTime
            referent = data.pageRef
        }
        ActivityCache.addRecord(activityInfo)
        if (ApmContext.isForeground) {
            DebugView.api.updateMsg("activity", "<Page> ${activityInfo.currentPage}")
        }
    }

    fun reportActivityInfo(hashCode: Int) {
        // Returns without touching either map when no meta is stored for this hash code.
        val page = ActivityMetaStore.metas[hashCode] ?: return

        // If the meta exists but no customized map does, it returns here as well, and the meta
        // entry stays in the store.
        val customizedMsg = ActivityMetaStore.customizedInfos[hashCode] ?: return

        // Only report pages that were created and reached resume, first draw or a customized end
        if (page.createBeginTime > 0L
            && (page.resumeEndTime > 0L
                    || page.firstDrawTime > 0L
                    || page.customizedEndTime > 0L)
        ) {
            // Copies the customized values and removes the map entries on the caller thread;
            // only sending runs on the IO dispatcher, so the caller returns before the record
            // is cached.
            val customizedList = ArrayList(customizedMsg.values)
            // Entries are dropped before the coroutine runs, so a repeat call for the same hash
            // code stops at the first lookup.
            ActivityMetaStore.metas.remove(hashCode)
            ActivityMetaStore.customizedInfos.remove(hashCode)
            // The launched work belongs to no caller scope or job, so nothing here cancels it.
            GlobalScope.launch(ApmDispatchers.ioDispatcher) {
                mutex.withLock {
                    page.customizedInfos = customizedList
                    sendPageCycle(page)
                }
            }
        } else {
            // Pages that never began creation, or began but reached none of the three end points,
            // are discarded with no record. For example, createBeginTime 120 with resume, draw and
            // customized end all 0 lands here.
            ActivityMetaStore.customizedInfos.remove(hashCode)
            ActivityMetaStore.metas.remove(hashCode)
        }

    }
}
