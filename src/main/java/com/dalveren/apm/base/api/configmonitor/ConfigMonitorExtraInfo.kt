/*
 * Holds five extra config-monitor values, each stored in JSON under the snake_case key that its
 * SerializedName annotation names.
 */
package com.dalveren.apm.base.api.configmonitor

import com.google.gson.annotations.SerializedName

data class ConfigMonitorExtraInfo(
    @SerializedName("time_offset")
    var timeOffset: Long = 0,
    @SerializedName("push_token")
    var pushToken: String = "",
    @SerializedName("push_channel")
    var pushChannel: Int = 0,
    @SerializedName("log_ids")
    var logIds: ArrayList<Long> = arrayListOf(),
    @SerializedName("apm_crash_enable")
    var apmCrashEnable: Boolean = false
)
