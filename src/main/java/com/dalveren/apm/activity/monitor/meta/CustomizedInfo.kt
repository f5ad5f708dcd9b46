/*
 * Carries one custom timing entry, a message with begin and end times, serialized by Gson under
 * snake_case keys.
 */
package com.dalveren.apm.activity.monitor.meta

import com.google.gson.annotations.SerializedName

class CustomizedInfo {
    @SerializedName("customized_msg")
    var message = ""

    @SerializedName("customized_begin")
    var beginTime: Long = 0

    @SerializedName("customized_end")
    var endTime: Long = 0
}
