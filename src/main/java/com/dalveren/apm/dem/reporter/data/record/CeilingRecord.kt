/*
 * Turns a memory-ceiling report packet into a nested JSON payload. collect reads the
 * MemoryCeilingInfo in the packet and the packet's common device fields, fills one CeilingInfo
 * tree with its memory and device branches, and sets that tree as the inherited data property. The
 * outer tracingId and ceilingInfo are transient, so Gson skips them when it serializes this
 * record. The output keys come from the SerializedName annotations on the inner classes.
 */
package com.dalveren.apm.dem.reporter.data.record

import com.google.gson.annotations.SerializedName
import com.dalveren.apm.base.api.ceiling.MemoryCeilingInfo
import com.dalveren.apm.base.api.reporter.ReportPacket

class CeilingRecord(reportInfo: ReportPacket) : EventRecord(reportInfo) {
    @Transient
    var tracingId: String = ""

    @Transient
    var ceilingInfo: CeilingInfo = CeilingInfo()

    /**
     * Created once per record and changed in place by collect; every field starts at zero or
     * empty.
     */
    inner class CeilingInfo() {
        @SerializedName("is_ceiling")
        var ceiling: Int = 0

        @SerializedName("tracing_id")
        var tracingId: String = ""

        @SerializedName("memory")
        var memoryInfo: CeilingMemoryInfo = CeilingMemoryInfo()

        @SerializedName("device")
        var deviceInfo: CeilingDeviceInfo = CeilingDeviceInfo()

    }

    inner class CeilingMemoryInfo() {
        @SerializedName("virtual_memory_used")
        var virtualMemoryUsed: Long = 0

        @SerializedName("pss_memory_used")
        var pssMemoryUsed: Long = 0

        @SerializedName("heap_memory_used")
        var heapMemoryUsed: Long = 0

        @SerializedName("heap_memory_rate")
        var heapMemoryRate: Double = 0.0

    }

    inner class CeilingDeviceInfo() {
        @SerializedName("screen_height")
        var screenHeight: Int = 0

        @SerializedName("screen_width")
        var screenWidth: Int = 0

        @SerializedName("screen_density")
        var screenDensity: Double = 0.0

        @SerializedName("total_memory")
        var totalMemory: Long = 0L

    }

    /**
     * Does nothing when the packet data is not a MemoryCeilingInfo: data stays unset and every
     * field keeps its default.
     */
    override fun collect() {
        (reportInfo.data as? MemoryCeilingInfo)?.let {
            tracingId = it.stackTrace
            ceilingInfo.tracingId = it.stackTrace
            ceilingInfo.ceiling = it.level
            ceilingInfo.memoryInfo.virtualMemoryUsed = it.time
            ceilingInfo.memoryInfo.pssMemoryUsed = it.usedMemory
            ceilingInfo.memoryInfo.heapMemoryUsed = it.heapSize
            ceilingInfo.memoryInfo.heapMemoryRate = it.heapRate
            ceilingInfo.deviceInfo.screenHeight = reportInfo.common.screenHeightPx
            ceilingInfo.deviceInfo.screenWidth = reportInfo.common.screenWidthPx
            ceilingInfo.deviceInfo.screenDensity = reportInfo.common.screenDensity
            // Converts kilobytes to bytes, e.g. 8,388,608 KB becomes 8,589,934,592.
            ceilingInfo.deviceInfo.totalMemory = reportInfo.common.totalMemoryKB.times(1024)

            data = ceilingInfo
        }
    }

}
