/*
 * Turns a batch of ActivityInfo entries into one report. Each activity becomes an EventData whose
 * data is an ActivityRecord copied field by field, timestamped with that activity's record time.
 * Common metadata comes from BaseRecord.setTag, and serialization comes from BaseRecord.format.
 * Events stay null until collect runs, so collect must be called before format for the batch to
 * appear in the output.
 */
package com.dalveren.apm.dem.reporter.data.record

import com.google.gson.annotations.SerializedName
import com.dalveren.apm.base.api.activity.ActivityInfo
import com.dalveren.apm.base.api.reporter.ReportPacket
import com.dalveren.apm.dem.reporter.data.meta.EventData

// Reports one event per activity in the batch, carrying its lifecycle timings.
class BatchRecord(batchInfo: ArrayList<ActivityInfo>, reportInfo: ReportPacket) :
        BaseRecord(reportInfo) {
    /**
     * Assigned in init, so it is always initialized after construction. It is transient and
     * therefore not serialized itself, and it holds the same list object the caller passed rather
     * than a copy.
     */
    @Transient lateinit var activities: ArrayList<ActivityInfo>

    init {
        activities = batchInfo
    }

    /**
     * Replaces events on each call, keeping the list order. An empty batch gives an empty events
     * list, not null.
     */
    override fun collect() {
        events = activities.map { b ->
            EventData().apply {
                data = ActivityRecord().apply {
                    currentPage = b.currentPage
                    activityCreateBegin = b.activityCreateBegin
                    activityCreateEnd = b.activityCreateEnd
                    activityStartBegin = b.activityStartBegin
                    activityStartEnd = b.activityStartEnd
                    activityResumeBegin = b.activityResumeBegin
                    activityResumeEnd = b.activityResumeEnd
                    activityFirstDraw = b.activityFirstDraw
                    onWindowFocus = b.onWindowFocus
                    slowLoading = b.slowLoading
                    customizedInfo = b.customizedInfo
                    customizedActivityEnd = b.customizedActivityEnd
                    looperRunningInfo = b.looperRunningInfo
                }
                // Each event takes the activity's own recordTime, not the time collect runs.
                timestamp = b.recordTime
            }
        }
    }


    /**
     * Per-activity payload. tracingId and fragmentIds are never set by collect, so they serialize
     * as "" and an empty list.
     */
    inner class ActivityRecord {
        @SerializedName("current_page") var currentPage: String = ""
        @SerializedName("activity_create_begin") var activityCreateBegin: Long = 0
        @SerializedName("activity_create_end") var activityCreateEnd: Long = 0
        @SerializedName("activity_start_begin") var activityStartBegin: Long = 0
        @SerializedName("activity_start_end") var activityStartEnd: Long = 0
        @SerializedName("activity_resume_begin") var activityResumeBegin: Long = 0
        @SerializedName("activity_resume_end") var activityResumeEnd: Long = 0
        @SerializedName("activity_first_draw") var activityFirstDraw: Long = 0
        @SerializedName("on_window_focus") var onWindowFocus: Long = 0
        @SerializedName("is_slow_loading") var slowLoading: Boolean = false
        @SerializedName("customized_activity_end") var customizedActivityEnd: Long = 0
        /**
         * Nullable Any that starts as an empty string; collect overwrites it with whatever the
         * ActivityInfo holds, null included.
         */
        @SerializedName("looper_running_info") var looperRunningInfo: Any? = ""
        @SerializedName("tracing_id") var tracingId: String = ""
        @SerializedName("fragment_id") var fragmentIds: List<Int> = listOf()
        @SerializedName("customized_info") var customizedInfo: Any? = ""

    }

}
