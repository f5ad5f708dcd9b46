/*
 * Holds one React block record as a mutable data class whose properties Gson reads and writes
 * under the snake_case keys set by each @SerializedName, and passes "react_block" to the TaskInfo
 * constructor.
 */
package com.dalveren.apm.base.api.react

import android.os.SystemClock
import com.google.gson.annotations.SerializedName
import com.dalveren.apm.base.api.info.TaskInfo

/**
 * Unset blockTime and cpuAppUsagePercent default to -1 and the other fields to null, except
 * deviceUptime, whose default SystemClock.uptimeMillis() is read each time an instance is built
 * without that argument, so it holds milliseconds since boot, not counting deep sleep, at
 * creation; looperRunningInfo is typed Any?, so Gson serializes it by its runtime type.
 */
data class ReactBlockInfo(

    @SerializedName("block_thread")
    var blockThread: String? = null,

    @SerializedName("block_time")
    var blockTime: Long = -1,

    @SerializedName("native_stack_trace")
    var stackTrace: String? = null,

    @SerializedName("js_stack_trace")
    var jsStackTrace: String? = null,

    @SerializedName("native_app_build_id")
    var nativeAppBuildId: String? = null,

    @SerializedName("native_app_version")
    var appVersion: String? = null,

    @SerializedName("native_app_name")
    var appName: String? = null,

    @SerializedName("page_name")
    var pageName: String? = null,

    @SerializedName("rn_sdk_tag")
    var rnSDKTag: String? = null,

    @SerializedName("device_uptime")
    var deviceUptime: Long = SystemClock.uptimeMillis(),

    @SerializedName("cpu_app_usage_percent")
    var cpuAppUsagePercent: Float = -1.0f,

    @SerializedName("memory_info")
    var memoryInfo: MemoryInfo? = null,

    @SerializedName("looper_running_info")
    var looperRunningInfo: Any? = null,

    @SerializedName("os_version")
    var osVersion: String? = null,

    @SerializedName("region")
    var region: String? = null,

    @SerializedName("connection_type")
    var connectionType: String? = null,

    @SerializedName("rn_version")
    var rnVersion: String? = null,

    @SerializedName("js_project_info")
    var jsProjectInfo: JsProjectInfo? = null,

    @SerializedName("app_build_id")
    var appBuildId: String? = null
) : TaskInfo("react_block")
