/*
 * Holds one JS message execution sample for Gson; each property maps to the snake_case key in its
 * annotation.
 */
package com.dalveren.apm.base.api.react

import com.google.gson.annotations.SerializedName

data class JSMessageExecutionInfo(
        @SerializedName("occur_time")
        var occurTime: Long,
        @SerializedName("stack")
        var stack: String,
        @SerializedName("wall_time")
        var wallTime: Long,
        @SerializedName("stacks")
        var stackMap: Map<Int, String>? = null
)
