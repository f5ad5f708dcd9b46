/*
 * Collects the timestamps of one app start as a "startup" task, serialized by Gson with snake_case
 * keys. The timestamps run from Application attach and create through Activity create, start,
 * resume and window focus.
 */
package com.dalveren.apm.base.api.startup

import com.google.gson.annotations.SerializedName
import com.dalveren.apm.base.api.info.TaskInfo

/**
 * Every constructor argument has a default, so StartupInfo() builds an all-zero record and callers
 * can fill fields one at a time. A timestamp that is never set stays 0 in the JSON, which looks
 * the same as a step that was not recorded.
 */
class StartupInfo(
    @SerializedName("launch_type") var launchType: Int = 0,
    @SerializedName("app_attach_begin") var appAttachBegin: Long = 0,
    @SerializedName("app_attach_end") var appAttachEnd: Long = 0,
    @SerializedName("app_create_begin") var appCreateBegin: Long = 0,
    @SerializedName("app_create_end") var appCreateEnd: Long = 0,
    @SerializedName("customized_app_end") var customizedAppEnd: Long = 0,
    @SerializedName("has_splash") var hasSplash: Boolean = false,
    @SerializedName("splash_duration") var splashDuration: Long = 0,
    @SerializedName("is_main_activity") var isMainActivity: Boolean = false,
    @SerializedName("activity_name") var activityName: String = "",
    @SerializedName("activity_create_begin") var onCreateBegin: Long = 0,
    @SerializedName("activity_create_end") var onCreateEnd: Long = 0,
    @SerializedName("activity_start_begin") var onStartBegin: Long = 0,
    @SerializedName("activity_start_end") var onStartEnd: Long = 0,
    @SerializedName("activity_resume_begin") var onResumeBegin: Long = 0,
    @SerializedName("activity_resume_end") var onResumeEnd: Long = 0,
    @SerializedName("activity_window_focus") var onWindowFocus: Long = 0,
) : TaskInfo("startup")
