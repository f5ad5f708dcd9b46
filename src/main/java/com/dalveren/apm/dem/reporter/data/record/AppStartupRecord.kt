/*
 * Turns a startup measurement carried in the report packet into a Gson-serializable payload.
 * collect reads the packet's data as StartupInfo, copies its application and Activity timestamps
 * into the single AppStartupInfo held by the record, and sets that instance as the record's data.
 */
package com.dalveren.apm.dem.reporter.data.record

import com.google.gson.annotations.SerializedName
import com.dalveren.apm.base.api.reporter.ReportPacket
import com.dalveren.apm.base.api.startup.StartupInfo

class AppStartupRecord(reportInfo: ReportPacket) : EventRecord(reportInfo) {

    @Transient
    var startupInfo: AppStartupInfo = AppStartupInfo()

    override fun collect() {
        // Returns without touching data when reportInfo is null or its data is not a StartupInfo,
        // so startupInfo then keeps its defaults (0, false, empty name).
        val info: StartupInfo = reportInfo?.data as? StartupInfo ?: return
        startupInfo.launchType = info.launchType
        startupInfo.appAttachBegin = info.appAttachBegin
        startupInfo.appAttachEnd = info.appAttachEnd
        startupInfo.appCreateBegin = info.appCreateBegin

        startupInfo.appCreateEnd = info.appCreateEnd
        startupInfo.customizedAppEnd = info.customizedAppEnd
        startupInfo.hasSplash = info.hasSplash
        startupInfo.splashDuration = info.splashDuration
        startupInfo.isMainActivity = info.isMainActivity

        startupInfo.activityName = info.activityName
        // The Activity lifecycle fields are renamed here: onCreate, onStart and onResume begin/end
        // become activityCreate, activityStart and activityResume begin/end.
        startupInfo.activityCreateBegin = info.onCreateBegin
        startupInfo.activityCreateEnd = info.onCreateEnd
        startupInfo.activityStartBegin = info.onStartBegin

        startupInfo.activityStartEnd = info.onStartEnd
        startupInfo.activityResumeBegin = info.onResumeBegin
        startupInfo.activityResumeEnd = info.onResumeEnd
        startupInfo.activityWindowFocus = info.onWindowFocus
        // The same instance is reused, so calling collect again overwrites these fields instead of
        // producing a new object.
        data = startupInfo
    }

    /**
     * Fields are filled only by collect; the SerializedName strings, not the Kotlin names, are the
     * keys a reader of the JSON sees.
     */
    inner class AppStartupInfo {
        @SerializedName("launch_type")
        var launchType = 0

        @SerializedName("app_attach_begin")
        var appAttachBegin: Long = 0

        @SerializedName("app_attach_end")
        var appAttachEnd: Long = 0

        @SerializedName("app_create_begin")
        var appCreateBegin: Long = 0

        @SerializedName("app_create_end")
        var appCreateEnd: Long = 0

        @SerializedName("customized_app_end")
        var customizedAppEnd: Long = 0

        /** 是否有启动页  */
        @SerializedName("has_splash")
        var hasSplash = false

        /** 启动页时间  */
        @SerializedName("splash_duration")
        var splashDuration: Long = 0

        /** Activity 的类名  */
        @SerializedName("activity_name")
        var activityName: String = ""

        /** 是否是主 Activity  */
        @SerializedName("is_main_activity")
        var isMainActivity = false

        @SerializedName("activity_create_begin")
        var activityCreateBegin: Long = 0

        @SerializedName("activity_create_end")
        var activityCreateEnd: Long = 0

        @SerializedName("activity_start_begin")
        var activityStartBegin: Long = 0

        @SerializedName("activity_start_end")
        var activityStartEnd: Long = 0

        @SerializedName("activity_resume_begin")
        var activityResumeBegin: Long = 0

        @SerializedName("activity_resume_end")
        var activityResumeEnd: Long = 0

        @SerializedName("activity_window_focus")
        var activityWindowFocus: Long = 0
    }
}
