/*
 * Gson-serialized record of one activity's timings, sent as a TaskInfo of type "activity"; each
 * property's JSON key comes from @SerializedName.
 */
package com.dalveren.apm.base.api.activity

import com.google.gson.annotations.SerializedName
import com.dalveren.apm.base.api.info.TaskInfo

class ActivityInfo : TaskInfo("activity") {
    /**
     * Typed Any?, so Gson writes whatever object is assigned by its runtime shape and, by default,
     * omits it while null.
     */
    @SerializedName("looper_running_info")
    var looperRunningInfo: Any? = null

    /**
     * Written under the short key "ST", unlike the snake_case keys of the other fields.
     */
    @SerializedName("ST")
    var startupStamp: Long = 0L

    @SerializedName("init_time")
    var initTime: Long = 0L

    @SerializedName("appear_time")
    var appearTime: Long = 0L

    @SerializedName("disappear_time")
    var disappearTime: Long = 0L

    @SerializedName("activity_first_draw")
    var activityFirstDraw: Long = 0L

    @SerializedName("activity_create_begin")
    var activityCreateBegin: Long = 0L

    @SerializedName("activity_create_end")
    var activityCreateEnd: Long = 0L

    @SerializedName("activity_start_begin")
    var activityStartBegin: Long = 0L

    @SerializedName("activity_start_end")
    var activityStartEnd: Long = 0L

    @SerializedName("activity_resume_begin")
    var activityResumeBegin: Long = 0L

    @SerializedName("activity_resume_end")
    var activityResumeEnd: Long = 0L

    @SerializedName("init_begin")
    var initBegin: Long = 0L

    @SerializedName("init_end")
    var initEnd: Long = 0L

    @SerializedName("appear_begin")
    var appearBegin: Long = 0L

    @SerializedName("customized_activity_end")
    var customizedActivityEnd: Long = 0L

    /**
     * Inferred as Long from 0L, like the explicitly typed timestamps around it.
     */
    @SerializedName("on_window_focus")
    var onWindowFocus = 0L

    @SerializedName("disappear_begin")
    var disappearBegin: Long = 0L

    @SerializedName("disappear_end")
    var disappearEnd: Long = 0L

    @SerializedName("appear_end")
    var appearEnd: Long = 0L

    @SerializedName("is_slow_loading")
    var slowLoading: Boolean = false

    @SerializedName("customized_info")
    var customizedInfo: Any? = null

    /**
     * JSON key is the singular "fragment_id" though it holds a list; defaults to empty rather than
     * null.
     */
    @SerializedName("fragment_id")
    var fragmentIds: List<Int> = emptyList()

    /**
     * Non-null with an empty default, so the key is written even when no page was set.
     */
    @SerializedName("current_page")
    var currentPage: String = ""
}
