/*
 * Data class for one FPS sample: page transition, state, dropped-frame counts and nanosecond
 * timings, and a nine-slot zero-filled blockRange array, tagged "fps".
 */
package com.dalveren.apm.base.api.fps

import com.google.gson.annotations.SerializedName
import com.dalveren.apm.base.api.info.TaskInfo

/**
 * Generated equals and hashCode compare blockRange by array reference, not content, so otherwise
 * equal instances can differ.
 */
data class FpsInfo(
        @SerializedName("lastPage")
        val lastPage: String? = null,
        @SerializedName("currentPage")
        val currentPage: String? = null,
        @SerializedName("state")
        val state: String? = null,
        @SerializedName("dropCount")
        var dropCount: Long = 0,
        @SerializedName("dropCostNs")
        var dropCostNs: Long = 0,
        @SerializedName("frameCostNs")
        var frameCostNs: Long = 0,
        @SerializedName("blockRange")
        var blockRange: LongArray = longArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0)
): TaskInfo("fps") {


}
