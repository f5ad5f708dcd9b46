/*
 * Holds one record of lifecycle times, stage costs, frame rates, block and ping counts and
 * smoothness rates under the "react" tag, which is passed to the TaskInfo constructor. Each
 * property is mutable, and Gson reads and writes it under the explicit JSON key in its annotation,
 * so renaming a property keeps the JSON key.
 */
package com.dalveren.apm.base.api.react

import com.google.gson.annotations.SerializedName
import com.dalveren.apm.base.api.info.TaskInfo

/**
 * Time and cost fields default to -1 while counts, averages and rates default to 0, so an unset
 * cost stays distinct from a measured zero.
 */
data class ReactInfo(
    @SerializedName("moduleName") var moduleName: String? = null,
    @SerializedName("bundleName") var bundleName: String? = null,
    @SerializedName("propsString") var propsString: String? = null,
    @SerializedName("createTime") var createTime: Long = -1,
    @SerializedName("destroyTime") var destroyTime: Long = -1,
    @SerializedName("bundleCost") var bundleCost: Long = -1,
    @SerializedName("appearCost") var appearCost: Long = -1,
    @SerializedName("stageCost") var stageCost: Map<String, Long>? = null,
    @SerializedName("uiFpsAvg") var uiFpsAvg: Double = 0.0,
    @SerializedName("jsFpsAvg") var jsFpsAvg: Double = 0.0,
    @SerializedName("jsBlockCount") var jsBlockCount: Int = 0,
    @SerializedName("nativeBlockCount") var nativeBlockCount: Int = 0,
    @SerializedName("jsPingCount") var jsPingCount: Long = 0,
    @SerializedName("jsPingAverage") var jsPingAverage: Long = 0,
    @SerializedName("nativePingCount") var nativePingCount: Long = 0,
    @SerializedName("nativePingAverage") var nativePingAverage: Long = 0,
    @SerializedName("jsSmoothRate") var jsSmoothRate: Double = 0.0,
    @SerializedName("jsBlockRange") var jsBlockRange: String? = null,
    @SerializedName("nativeSmoothRate") var nativeSmoothRate: Double = 0.0,
    @SerializedName("nativeBlockRange") var nativeBlockRange: String? = null,
) : TaskInfo("react")
