/*
 * Gson-mapped record of one log upload task, built with "log" passed to TaskInfo. It holds the log
 * id, level, time window, upload type, status, file flag, key version and file path, each with a
 * zero, false or empty default.
 */
package com.dalveren.apm.base.api.logger

import com.google.gson.annotations.SerializedName
import com.dalveren.apm.base.api.info.TaskInfo

class LogUploadInfo : TaskInfo("log") {

    @SerializedName("upload_by_traffic")
    var uploadByTraffic: Boolean = false

    @SerializedName("log_id")
    var logId: Long = 0L

    @SerializedName("log_level")
    var logLevel: Int = 0

    @SerializedName("upload_type")
    var uploadType: Int = 0

    @SerializedName("status")
    var status: Int = 0

    /**
     * The start and end times use the same JSON keys as in LogConfigItem.
     */
    @SerializedName("log_start_time")
    var logStartTime: Long = 0L

    @SerializedName("log_end_time")
    var logEndTime: Long = 0L

    /**
     * Whether to upload real logs
     */
    @SerializedName("need_upload_file")
    var needUploadFile: Boolean = false

    @SerializedName("app_log_key_version")
    var appLogKeyVersion: String = ""

    @SerializedName("file_path")
    var filePath: String = ""
}
