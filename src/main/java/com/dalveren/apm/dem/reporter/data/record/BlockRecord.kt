/*
 * Reports one block event as a flat EventRecord. collect reads the packet's data and, only when it
 * is a BlockInfo, copies the activity, stack trace, CPU percentages, memory figures, looper info,
 * duration and block type into a single BlockDetail. It then points data at that BlockDetail. The
 * nested CpuInfo and MemoryInfo objects serialize as sub-objects of that detail.
 */
package com.dalveren.apm.dem.reporter.data.record

import com.google.gson.annotations.SerializedName
import com.dalveren.apm.base.api.block.BlockInfo
import com.dalveren.apm.base.api.reporter.ReportPacket
import com.dalveren.apm.base.utils.TimeUtil

// Reports a block event with its stack trace, CPU and memory details.
class BlockRecord(reportInfo: ReportPacket) : EventRecord(reportInfo) {
    /**
     * Created once in init and mutated in place by collect, so repeated collect calls overwrite
     * the same object.
     */
    @Transient var block: BlockDetail

    init {
        block = BlockDetail();
    }

    override fun collect() {
        val b = reportInfo.data
        // Any other packet type returns early and leaves data unchanged, which is null unless set
        // elsewhere.
        if (b !is BlockInfo) return
        block.apply {
            activity = b.activity
            stackTrace = b.stackTrace
            // Percentages are widened to Double for the JSON.
            cpuInfo.totalUsagePercent = b.cpuUsagePc.toDouble()
            cpuInfo.userUsagePercent = b.userPc.toDouble()
            cpuInfo.systemUsagePercent = b.systemPc.toDouble()
            cpuInfo.ioWaitPercent = b.ioWaitPc.toDouble()
            memoryInfo.totalMemory = b.totalMemory
            memoryInfo.freeMemory = b.freeMemory
            looperRunningInfo = b.looperRunningInfo
            duration = b.duration
            blockType = b.blockType
            // Startup time comes from TimeUtil, not from the packet.
            systemStartupTime = TimeUtil.systemStartupTime
        }
        data = block
    }

    inner class CpuInfo {
        @SerializedName("total_usage_percent") var totalUsagePercent: Double = 0.0
        @SerializedName("user_usage_percent") var userUsagePercent: Double = 0.0
        @SerializedName("system_usage_percent") var systemUsagePercent: Double = 0.0
        @SerializedName("io_wait_percent") var ioWaitPercent: Double = 0.0
    }

    inner class MemoryInfo {
        @SerializedName("total_memory") var totalMemory: Long = 0
        @SerializedName("free_memory") var freeMemory: Long = 0
    }

    inner class BlockDetail {
        @SerializedName("duration") var duration: Long = 0
        @SerializedName("block_type") var blockType: Int = 0
        @SerializedName("system_startup_time") var systemStartupTime: Long = 0
        /**
         * Never set by collect, so it serializes as "".
         */
        @SerializedName("tracing_id") var tracingId: String = ""
        @SerializedName("activity") var activity: String = ""
        @SerializedName("stack_trace") var stackTrace: String = ""
        @SerializedName("cpu_info") var cpuInfo: CpuInfo = CpuInfo()
        @SerializedName("memory_info") var memoryInfo: MemoryInfo = MemoryInfo()
        @SerializedName("looper_running_info") var looperRunningInfo: Any? = ""
    }
}
