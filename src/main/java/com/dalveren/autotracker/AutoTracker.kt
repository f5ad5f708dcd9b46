package com.dalveren.autotracker

import android.app.Activity
import com.dalveren.autotracker.interfaces.AutoTrackConfig
import com.dalveren.autotracker.interfaces.AutoTrackConfigProvider
import com.dalveren.shopeetracker.model.InfoV3
import com.dalveren.shopeetracker.model.TrackingEventV3
import com.dalveren.shopeetracker.model.UserActionV3
import java.util.UUID
import java.util.WeakHashMap

/**
 * Automatic page tracking. Each resumed page gets a new civ id; when it pauses, an "auto_view" v3
 * event is logged with its page type and how long it was shown. Pages whose config is missing or
 * asks to skip are not tracked.
 */
object AutoTracker {

    /** Id of the page shown now, attached to every v3 event. */
    @JvmStatic
    var civId: String = ""
        private set

    /** Id of the page shown before the current one. */
    @JvmStatic
    var lastCivId: String = ""
        private set

    private var pageType: String = ""
    private var resumeTime = 0L
    private val trackingIds = WeakHashMap<Any, String>()

    private fun configOf(page: Any): AutoTrackConfig? {
        val config = (page as? AutoTrackConfigProvider)?.provideAutoTrackConfig()
        return if (config == null || config.skipAutoTrack()) null else config
    }

    @JvmStatic
    fun handleActivityResumed(activity: Activity) {
        val config = configOf(activity) ?: return
        lastCivId = civId
        civId = UUID.randomUUID().toString()
        pageType = config.pageType() ?: ""
        resumeTime = System.currentTimeMillis()
    }

    @JvmStatic
    fun handleActivityPaused(activity: Activity) {
        val config = configOf(activity) ?: return
        val data = mapOf(
            "page_name" to getPageName(activity),
            "stay_time" to System.currentTimeMillis() - resumeTime,
            "tag" to config.tag(),
            "extra_param" to config.extraParam()
        )
        val info = InfoV3.InfoBuilder.getInstance()
            .withPageType(pageType.ifEmpty { getPageName(activity) })
            .withOperation("auto_view")
            .withData(data)
            .build()
        UserActionV3.create(TrackingEventV3(info)).log()
    }

    @JvmStatic
    fun handleActivityDestroyed(activity: Activity) {
        synchronized(trackingIds) { trackingIds.remove(activity) }
    }

    /**
     * Sets the page type of the page shown now, as reported by its own "view" event.
     */
    @JvmStatic
    fun setPageType(pageType: String) {
        this.pageType = pageType
    }

    /**
     * A stable id for the given page object, made on first use.
     */
    @JvmStatic
    fun getTrackingId(page: Any): String {
        synchronized(trackingIds) {
            return trackingIds.getOrPut(page) { UUID.randomUUID().toString() }
        }
    }

    /**
     * The page's configured page type, or its class name when it has none.
     */
    @JvmStatic
    fun getPageName(page: Any): String {
        val configured = (page as? AutoTrackConfigProvider)?.provideAutoTrackConfig()?.pageType()
        return if (configured.isNullOrEmpty()) page.javaClass.simpleName else configured
    }
}
