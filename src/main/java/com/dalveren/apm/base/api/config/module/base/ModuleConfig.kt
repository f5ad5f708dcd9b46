/*
 * Holds one task's settings as strings for JSON, plus transient numeric copies that parseValues
 * fills from them.
 */
package com.dalveren.apm.base.api.config.module.base

import com.google.gson.annotations.SerializedName

class ModuleConfig(
    @SerializedName("repeat_interval")
    var repeatInterval: String = "-1",
    @SerializedName("threshold")
    var threshold: String = "0",
    @SerializedName("report_sampling_rate")
    var reportSamplingRate: String = "1",
    @SerializedName("report_max_times")
    var reportMaxTimes: String = "100",
    @SerializedName("filter")
    var filter: List<String> = arrayListOf(),
    @SerializedName("other")
    var other: HashMap<String, String> = hashMapOf(),
) {

    /**
     * These defaults match the string defaults, so an unparsed config holds the same numbers as
     * one parsed from defaults.
     */
    @Transient
    var repeatIntervalMillis: Long = -1L

    @Transient
    var thresholdValue: Float = 0f

    @Transient
    var samplingRateValue: Float = 1f

    @Transient
    var maxTimesValue: Long = 100L

    /**
     * The adapter does not call this; "1.5" as repeatInterval throws in toLong before any field
     * changes.
     */
    fun parseValues() = try {
        repeatIntervalMillis = repeatInterval.toLong()
        thresholdValue = threshold.toFloat()
        samplingRateValue = reportSamplingRate.toFloat()
        maxTimesValue = reportMaxTimes.toLong()
    } catch (e: Exception) {
        // values after the first unparsable string keep their previous state
    }
}
