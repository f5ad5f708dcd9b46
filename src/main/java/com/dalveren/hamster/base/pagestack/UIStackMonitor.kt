/*
 * Records the app's activity stack and reduces lifecycle events to a UIStackState. Each created
 * activity is appended with a weak reference and a page name, and a counter tracks started
 * activities. Pause, start, resume and stop move the state between TRANSITING, SETTLED and
 * BACKGROUND. startMonitoring registers this instance with the HamsterBase application;
 * stopMonitoring unregisters it and wipes all records. Each real state change reaches listeners on
 * the main dispatcher, and the last record counts as the top page.
 */
package com.dalveren.hamster.base.pagestack

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.dalveren.hamster.base.HamsterBase
import com.dalveren.hamster.base.apm.api.activity.PageTrackingInfo
import com.dalveren.hamster.base.apm.api.activity.PageTrackingProvider
import com.dalveren.hamster.base.log.HamsterLog
import com.dalveren.hamster.base.thread.ThreadDispatchers
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class UIStackMonitor : PageLifecycleCallbacks {

    companion object {
        private const val TAG = "UIStackMonitor"
    }

    /**
     * Counts activities between onActivityStarted and onActivityStopped. When it reaches zero
     * nothing is visible, and the state becomes BACKGROUND.
     */
    private var startedActivityCount = 0

    /**
     * One record per created activity. The weak reference does not keep the activity alive, and
     * name can be overwritten by updateTopPage.
     */
    data class ActivityLifeCycleData(
        val activity: WeakReference<Activity>,
        var name: String,
        val isTransparentActivity: Boolean
    )

    /**
     * Kept in creation order, so the last element is the top page for the readers below.
     */
    private val activityRecords = mutableListOf<ActivityLifeCycleData>()

    var pausedPageName: String = ""

    /**
     * Set on resume and cleared on pause, so an empty value means no page is currently resumed.
     */
    var resumedPageName: String = ""

    interface UIStackListener {
        fun onStateChanged(from: UIStackState, to: UIStackState)
    }

    var state: UIStackState = UIStackState.SETTLED

    val activityCount get() = activityRecords.size

    /**
     * Makes repeated startMonitoring or stopMonitoring calls do nothing until the opposite call
     * has succeeded.
     */
    private val started = AtomicBoolean(false)

    private val stateListeners = CopyOnWriteArrayList<UIStackListener>()


    private fun getPageName(activity: Activity): String {
        return if (activity is PageTrackingProvider) {
            activity.getPageTrackingInfo().pageId
        } else {
            activity::class.java.simpleName
        }
    }

    /**
     * A record whose activity was collected returns null from get and never matches.
     */
    private fun findRecord(activity: Activity): ActivityLifeCycleData? {
        return activityRecords.firstOrNull {
            it.activity.get() == activity
        }
    }

    private fun createRecord(activity: Activity): ActivityLifeCycleData {
        val pageName: String
        val transparent: Boolean
        if (activity is PageTrackingProvider) {
            val trackingInfo = activity.getPageTrackingInfo()
            pageName = trackingInfo.pageId
            transparent = trackingInfo.isTransparent
        } else {
            pageName = activity::class.java.simpleName
            transparent = false
        }
        return ActivityLifeCycleData(WeakReference(activity), pageName, transparent)
    }

    private fun start(application: Application) {
        HamsterLog.debug(TAG, "UIStackMonitor.start() is called")
        application.registerActivityLifecycleCallbacks(this)
    }

    private fun stop(application: Application) {
        HamsterLog.debug(TAG, "UIStackMonitor.stop() is called")
        application.unregisterActivityLifecycleCallbacks(this)

        activityRecords.clear()
        startedActivityCount = 0

        pausedPageName = ""
        resumedPageName = ""
    }


    /**
     * Repeated targets are ignored, so listeners hear only real changes. The state is stored at
     * once, but notification is posted to the main dispatcher, so a listener may run after the
     * state has moved on again.
     */
    private fun changeState(targetState: UIStackState) {
        if (state == targetState) {
            return
        }
        val originState = state
        state = targetState

        if (HamsterBase.instance.isEnabled) {
            HamsterLog.debug(TAG, "[onStateChange] $originState to $targetState")
        }

        GlobalScope.launch(ThreadDispatchers.mainDispatcher) {
            stateListeners.forEach { it.onStateChanged(originState, targetState) }
        }
    }

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?
    ) {
        // The first activity leaves the state alone. From the second on, a creation means a page
        // is being pushed, so the stack is TRANSITING.
        activityRecords.add(createRecord(activity))
        if (activityCount > 1) {
            changeState(UIStackState.TRANSITING)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        // An activity created before monitoring started has no record, so its destruction is
        // ignored.
        val foundRecord = findRecord(activity)
        foundRecord?.let {
            activityRecords.remove(it)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        pausedPageName = getPageName(activity)
        resumedPageName = ""

        changeState(UIStackState.TRANSITING)
    }

    override fun onActivityResumed(activity: Activity) {
        resumedPageName = getPageName(activity)

        // Resume is the only event that settles the stack. When B opens over A, A paused gives
        // TRANSITING, and B created and B started ask for it again and are ignored. B resumed then
        // gives SETTLED, and A stopped drops the count from 2 to 1, so nothing changes.
        changeState(UIStackState.SETTLED)
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle
    ) {
        super.onActivitySaveInstanceState(activity, outState)
    }

    override fun onActivityStarted(activity: Activity) {
        startedActivityCount++

        changeState(UIStackState.TRANSITING)
    }

    override fun onActivityStopped(activity: Activity) {
        // The clamp stops the count going negative when activities started before registration are
        // stopped. With a count of 1, one stop gives 0 and BACKGROUND; another stop stays at 0.
        startedActivityCount = max(startedActivityCount - 1, 0)

        if (startedActivityCount == 0) {
            changeState(UIStackState.BACKGROUND)
        }
    }

    fun updateTopPage(pageTracking: PageTrackingInfo) {
        // the top page is not updated while the stack is transiting
        if (state == UIStackState.TRANSITING) {
            return
        }

        // Overwrites the last record's name; with no records nothing happens. The new name stays
        // until that record is destroyed.
        val topRecord = activityRecords.lastOrNull()
        topRecord?.name = pageTracking.pageId
    }

    fun addStateListener(listener: UIStackListener) {
        stateListeners += listener
    }

    fun getStackDescription(): String {
        return StringBuilder().apply {
            // Walks from the last record down, so the top page comes first, with a newline before
            // each name. Records A then B give newline B newline A, and no records give an empty
            // string.
            for (i in activityRecords.size - 1 downTo 0) {
                val activityRecord = activityRecords[i]
                append("\n")
                append(activityRecord.name)
            }
        }.toString()
    }

    fun getTopPageName(): String {
        val top = activityRecords.lastOrNull()
        return top?.name ?: ""
    }

    fun startMonitoring() {
        if (started.compareAndSet(false, true)) {
            start(HamsterBase.instance.application)
        }
    }

    fun stopMonitoring() {
        if (started.compareAndSet(true, false)) {
            stop(HamsterBase.instance.application)
        }
    }

    fun removeStateListener(l: UIStackListener) {
        stateListeners -= l
    }
}
