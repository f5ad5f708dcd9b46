/*
 * Gson-mapped push payload for uploadLogByPush, naming a log id, a start and end time and a level,
 * all zero by default.
 */
package com.dalveren.apm.base.api.logger

import com.google.gson.annotations.SerializedName

data class LogConfigItem(
    @SerializedName("log_id")
    var logId: Long = 0L,
    @SerializedName("log_start_time")
    var logStartTime: Long = 0L,
    @SerializedName("log_end_time")
    var logEndTime: Long = 0L,
    @SerializedName("log_level")
    var logLevel: Int = 0
)
