/*
 * Builds the JSON payload for a memory-leak report. collect takes the MemoryLeakInfo out of the
 * packet and copies it, along with the packet's common screen and memory fields, into a single
 * LeakInfo tree. It then sets that tree as the inherited data. The top-level tracingId and
 * leakInfo are transient and ignored by Gson, so only the SerializedName keys of the inner classes
 * shape the output.
 */
package com.dalveren.apm.dem.reporter.data.record

import com.google.gson.annotations.SerializedName
import com.dalveren.apm.base.api.memory.MemoryLeakInfo
import com.dalveren.apm.base.api.reporter.ReportPacket

class LeakRecord(reportInfo: ReportPacket) : EventRecord(reportInfo) {
    @Transient
    var tracingId: String = ""

    @Transient
    var leakInfo: LeakInfo = LeakInfo()

    inner class LeakInfo() {
        @SerializedName("leak_object")
        var leakObject: String = ""

        @SerializedName("tracing_id")
        var tracingId: String = ""

        @SerializedName("memory")
        var memoryInfo: LeakMemoryInfo = LeakMemoryInfo()

        @SerializedName("device")
        var deviceInfo: LeakDeviceInfo = LeakDeviceInfo()

    }

    inner class LeakMemoryInfo() {
        @SerializedName("virtual_memory_used")
        var virtualMemoryUsed: Long = 0

        @SerializedName("physics_memory_used")
        var physicsMemoryUsed: Long = 0

        @SerializedName("physics_memory_rate")
        var physicsMemoryRate: Double = 0.0

    }

    inner class LeakDeviceInfo() {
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
     * A packet whose data is not a MemoryLeakInfo is skipped silently, and data stays unset.
     */
    override fun collect() {
        (reportInfo.data as? MemoryLeakInfo)?.let {
            // The leak's class name is used as the tracing id on both the record and the payload,
            // so the two match after collect.
            tracingId = it.className
            leakInfo.tracingId = it.className
            leakInfo.leakObject = it.referenceChain
            leakInfo.memoryInfo.virtualMemoryUsed = it.timestamp
            leakInfo.memoryInfo.physicsMemoryUsed = it.sizeBytes
            leakInfo.memoryInfo.physicsMemoryRate = it.usageRatio
            leakInfo.deviceInfo.screenHeight = reportInfo.common.screenHeightPx
            leakInfo.deviceInfo.screenWidth = reportInfo.common.screenWidthPx
            leakInfo.deviceInfo.screenDensity = reportInfo.common.screenDensity
            // Converts kilobytes to bytes, e.g. 2,000,000 KB becomes 2,048,000,000.
            leakInfo.deviceInfo.totalMemory = reportInfo.common.totalMemoryKB.times(1024)

            data = leakInfo
        }
    }

}
