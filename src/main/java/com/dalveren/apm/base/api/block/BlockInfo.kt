/*
 * Holds one block report as a TaskInfo tagged "block", with each field bound by SerializedName to
 * a snake_case JSON key.
 */
package com.dalveren.apm.base.api.block

import com.google.gson.annotations.SerializedName
import com.dalveren.apm.base.api.info.TaskInfo

class BlockInfo : TaskInfo("block") {
    /**
     * The getter's JVM name is getBlockDuration, so Java callers see that name instead of
     * getDuration.
     */
    @SerializedName("duration")
    @get:JvmName("getBlockDuration")
    var duration: Long = 0

    @SerializedName("looper_running_info")
    var looperRunningInfo: Any? = null

    @SerializedName("block_type")
    var blockType = 0

    @SerializedName("total_memory")
    var totalMemory: Long = 0

    @SerializedName("free_memory")
    var freeMemory: Long = 0

    @SerializedName("thread_name")
    var threadName = ""

    @SerializedName("activity")
    var activity = ""

    @SerializedName("stack_trace")
    var stackTrace = ""

    /**
     * These CPU figures are strings, each defaulting to "0".
     */
    @SerializedName("cpu_usage_pc")
    var cpuUsagePc = "0"

    @SerializedName("user_pc")
    var userPc = "0"

    @SerializedName("system_pc")
    var systemPc = "0"

    @SerializedName("io_wait_pc")
    var ioWaitPc = "0"
}
