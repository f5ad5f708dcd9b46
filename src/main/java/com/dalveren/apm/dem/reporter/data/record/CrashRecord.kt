/*
 * Builds a crash event from a report packet: collect() pulls the CrashInfo out of reportInfo.data,
 * copies its fields into one CrashDetail with nested AppMemoryInfo and SysMemoryInfo, and decodes
 * the string entries of pendingFiles into ThreadDumpInfo thread traces. It also reads root status
 * from SystemUtil, and the RN bundle name and version from ApmContext.params, which describe the
 * running process at collect time rather than the packet. Finally it sets the inherited tag,
 * eventTimestamp and data, with data given the CrashDetail that collect filled. The SerializedName
 * annotations fix the JSON keys that Gson writes for each detail field.
 */
package com.dalveren.apm.dem.reporter.data.record

import com.google.gson.annotations.SerializedName
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.eventcenter.utils.SystemUtil
import com.dalveren.apm.base.api.crash.CrashInfo
import com.dalveren.apm.base.api.crash.ThreadDumpInfo
import com.dalveren.apm.base.api.reporter.ReportPacket
import com.dalveren.apm.base.gson.GsonHolder
import com.dalveren.apm.base.gson.safeFromJsonString

class CrashRecord(reportInfo: ReportPacket) : EventRecord(reportInfo) {

    /**
     * Memory figures filled by collect from integer and long counters of CrashInfo; any field left
     * unset stays 0.
     */
    inner class AppMemoryInfo {
        @SerializedName("large_memory_class")
        var largeMemoryClass: Int = 0

        @SerializedName("native_shared_dirty")
        var nativeSharedDirty = 0

        @SerializedName("other_pss")
        var otherPss = 0

        @SerializedName("other_private_dirty")
        var otherPrivateDirty = 0

        @SerializedName("total_pss")
        var totalPss = 0

        @SerializedName("total_private_dirty")
        var totalPrivateDirty = 0

        @SerializedName("total_shared_dirty")
        var totalSharedDirty = 0

        @SerializedName("total_private_clean")
        var totalPrivateClean = 0

        @SerializedName("dalvik_pss")
        var dalvikPss = 0

        @SerializedName("dalvik_private_dirty")
        var dalvikPrivateDirty = 0

        @SerializedName("total_shared_clean")
        var totalSharedClean = 0

        @SerializedName("native_heap_size")
        var nativeHeapSize = 0L

        @SerializedName("dalvik_shared_dirty")
        var dalvikSharedDirty = 0

        @SerializedName("native_pss")
        var nativePss = 0

        @SerializedName("native_heap_alloc_Size")
        var nativeHeapAllocSize = 0L

        @SerializedName("other_shared_dirty")
        var otherSharedDirty = 0

        @SerializedName("graphics")
        var graphics = 0

        @SerializedName("native_heap_free_size")
        var nativeHeapFreeSize = 0L

        @SerializedName("native_private_dirty")
        var nativePrivateDirty = 0

        // runtime
        @SerializedName("app_max_memory")
        var appMaxMemory = 0L

        @SerializedName("app_free_memory")
        var appFreeMemory = 0L

        @SerializedName("app_total_memory")
        var appTotalMemory = 0L

        @SerializedName("memory_class")
        var memoryClass = 0
    }

    /**
     * System-wide memory figures; collect sets all four, and otherwise they keep 0 and false.
     */
    inner class SysMemoryInfo {
        @SerializedName("sys_avail_memory")
        var sysAvailMemory = 0L

        @SerializedName("is_low_memory")
        var isLowMemory = false

        @SerializedName("sys_threshold")
        var sysThreshold = 0L

        @SerializedName("sys_total_memory")
        var sysTotalMemory = 0L

    }

    /**
     * Payload that collect fills and assigns to data; strings default to empty, most numeric
     * markers to -1 and enterType to Int.MIN_VALUE, and these defaults remain if collect returns
     * before setting them.
     */
    inner class CrashDetail{
        @SerializedName("tracing_id")
        var tracingId = ""

        @SerializedName("crash_id")
        var crashId = ""

        @SerializedName("crash_type")
        var crashType = ""

        @SerializedName("stack_trace_hash")
        var stackTraceHash = ""

        @SerializedName("stack_trace_name")
        var stackTraceName = ""

        @SerializedName("stack_trace_message")
        var stackTraceMessage = ""

        @SerializedName("java_stack_trace")
        var javaStackTrace = ""

        @SerializedName("native_stack_trace")
        var nativeStackTrace = ""

        /**
         * collect only appends to this list and never clears it, so calling collect twice on one
         * record adds the same traces again.
         */
        @SerializedName("thread_traces")
        var threadTraces: ArrayList<ThreadDumpInfo> = arrayListOf()

        @SerializedName("process_name")
        var processName = ""

        @SerializedName("thread_name")
        var threadName = ""

        @SerializedName("logcat")
        var logcat = ""

        @SerializedName("last_activity")
        var lastActivity = ""

        @SerializedName("app_in_foreground")
        var appInForeground = false

        @SerializedName("max_fd")
        var maxFd = -1

        @SerializedName("fd_leak")
        var fdLeak = false

        @SerializedName("abort_message")
        var abortMessage = ""

        @SerializedName("battery")
        var battery = -1

        // extra keys
        @SerializedName("cpu_abi")
        var cpuAbi = ""

        @SerializedName("rom")
        var rom = ""

        @SerializedName("events_logcat")
        var eventsLogcat = ""

        @SerializedName("launch_mode")
        var launchMode = -1

        @SerializedName("launch_time")
        var launchTime: Long = 0

        @SerializedName("is_oom_exception")
        var isOomException = false

        @SerializedName("is_oom")
        var isOom = false

        @SerializedName("app_memory_info")
        var appMemoryInfo = AppMemoryInfo()

        @SerializedName("sys_memory_info")
        var sysMemoryInfo = SysMemoryInfo()

        /**
         * Typed Any? so it can hold whatever crashInfo.extraData is; Gson serializes it by the
         * value's runtime type.
         */
        @SerializedName("looper_running_info")
        var looperRunningInfo: Any? = ""

        @SerializedName("bundle_name")
        var bundleName = ""

        @SerializedName("module_name")
        var moduleName = ""

        @SerializedName("props_string")
        var propsString = ""

        /**
         * Int.MIN_VALUE, unlike the -1 defaults nearby, is the marker for an enterType that was
         * never set.
         */
        @SerializedName("enter_type")
        var enterType = Int.MIN_VALUE

        @SerializedName("first_launch_mode")
        var firstLaunchMode = -1

        @SerializedName("is_main_process")
        var isMainProcess = false

        @SerializedName("is_root")
        var isRoot = false

        @SerializedName("rn_name")
        var rnName = ""

        @SerializedName("rn_version")
        var rnVersion = ""

        @SerializedName("custom_info")
        var customInfo = ""

    }
    /**
     * Transient, so Gson skips it when serializing the record; collect sets it from crashInfo.abi
     * and leaves it empty if data is not a CrashInfo.
     */
    @Transient
    var reportId: String = ""

    /**
     * Also skipped by Gson; collect assigns this instance to data, so the detail is exposed
     * through data instead.
     */
    @Transient
    var crashDetail: CrashDetail = CrashDetail()

    override fun collect() {
        // A missing or non-CrashInfo payload ends collect here, leaving reportId empty, every
        // detail field at its default, and tag, eventTimestamp and data unchanged.
        val crashInfo: CrashInfo = (reportInfo.data as? CrashInfo) ?: return
        reportId = crashInfo.abi

        // Values are copied as they are, so an empty string in CrashInfo stays empty in the
        // detail.
        crashDetail.crashId = crashInfo.appVersion
        crashDetail.crashType = crashInfo.processName
        crashDetail.stackTraceHash = crashInfo.packageName
        crashDetail.stackTraceName = crashInfo.userId
        crashDetail.stackTraceMessage = crashInfo.deviceId

        crashDetail.javaStackTrace = crashInfo.stackTrace
        crashDetail.nativeStackTrace = crashInfo.logPath

        // Each entry that is a String is parsed as a ThreadDumpInfo; non-String entries are
        // skipped and a null parse result is dropped, so three entries with one number among them
        // add at most two traces.
        val length = crashInfo.pendingFiles.length()
        for (i in 0 until length) {
            val jsonString = crashInfo.pendingFiles.get(i)
            if (jsonString is String) {
                // The type comes from ThreadTraceTypeToken so Gson knows the target class of this
                // generic call.
                GsonHolder.gson.safeFromJsonString<ThreadDumpInfo>(
                    jsonString,
                    ThreadTraceTypeToken().type
                )?.let {
                    crashDetail.threadTraces.add(it)
                }
            }
        }
        // process may be null while the detail field is non-null, so null becomes an empty string.
        crashDetail.processName = crashInfo.process ?: ""
        crashDetail.threadName = crashInfo.crashMessage
        crashDetail.logcat = crashInfo.exceptionType
        crashDetail.eventsLogcat = crashInfo.threadName
        crashDetail.lastActivity = crashInfo.errorMessage
        // Booleans and integers are copied without conversion, so the -1 defaults of maxFd and
        // battery are replaced by whatever CrashInfo holds.
        crashDetail.appInForeground = crashInfo.background
        crashDetail.maxFd = crashInfo.retryInterval
        crashDetail.fdLeak = crashInfo.enabled
        crashDetail.abortMessage = crashInfo.sessionId
        crashDetail.battery = crashInfo.blockCount

        // extra
        crashDetail.cpuAbi = crashInfo.pageName
        crashDetail.rom = crashInfo.activityName
        crashDetail.launchMode = crashInfo.nativeCrashCount
        crashDetail.launchTime = crashInfo.sessionDuration
        crashDetail.isOomException = crashInfo.reportEnabled
        crashDetail.isOom = crashInfo.foreground

        // app memory info
        crashDetail.appMemoryInfo.dalvikPss = crashInfo.fileCount
        crashDetail.appMemoryInfo.dalvikPrivateDirty = crashInfo.dumpCount
        crashDetail.appMemoryInfo.dalvikSharedDirty = crashInfo.processCount
        crashDetail.appMemoryInfo.nativePss = crashInfo.logCount
        crashDetail.appMemoryInfo.nativePrivateDirty = crashInfo.uploadCount
        crashDetail.appMemoryInfo.nativeSharedDirty = crashInfo.sampleRate
        crashDetail.appMemoryInfo.otherPss = crashInfo.queueSize
        crashDetail.appMemoryInfo.otherPrivateDirty = crashInfo.logLevel
        crashDetail.appMemoryInfo.otherSharedDirty = crashInfo.retryCount
        crashDetail.appMemoryInfo.graphics = crashInfo.memoryUsage
        crashDetail.appMemoryInfo.totalPss = crashInfo.memoryLimit
        crashDetail.appMemoryInfo.totalPrivateDirty = crashInfo.threadCount
        crashDetail.appMemoryInfo.totalSharedDirty = crashInfo.cpuUsage
        crashDetail.appMemoryInfo.totalPrivateClean = crashInfo.timeoutMs
        crashDetail.appMemoryInfo.totalSharedClean = crashInfo.bufferSize
        crashDetail.appMemoryInfo.nativeHeapSize = crashInfo.firstCrashTime
        crashDetail.appMemoryInfo.nativeHeapAllocSize = crashInfo.lastNativeTime
        crashDetail.appMemoryInfo.nativeHeapFreeSize = crashInfo.lastAnrTime
        crashDetail.appMemoryInfo.appMaxMemory = crashInfo.uploadTime
        crashDetail.appMemoryInfo.appFreeMemory = crashInfo.lastUploadTime
        crashDetail.appMemoryInfo.appTotalMemory = crashInfo.crashTime
        crashDetail.appMemoryInfo.memoryClass = crashInfo.crashCount
        crashDetail.appMemoryInfo.largeMemoryClass = crashInfo.anrCount

        // sys memory info
        crashDetail.sysMemoryInfo.sysAvailMemory = crashInfo.lastReportTime
        crashDetail.sysMemoryInfo.isLowMemory = crashInfo.javaEnabled
        crashDetail.sysMemoryInfo.sysThreshold = crashInfo.lastCrashTime
        crashDetail.sysMemoryInfo.sysTotalMemory = crashInfo.lastSessionTime

        // extra
        crashDetail.looperRunningInfo = crashInfo.extraData
        crashDetail.bundleName = crashInfo.romInfo
        crashDetail.moduleName = crashInfo.batteryInfo
        crashDetail.propsString = crashInfo.networkInfo
        crashDetail.enterType = crashInfo.launchCount
        crashDetail.firstLaunchMode = crashInfo.reportCount
        crashDetail.isMainProcess = crashInfo.nativeEnabled
        // These three values come from process-wide state at the moment collect runs, not from the
        // crash packet.
        crashDetail.isRoot = SystemUtil.isRoot
        crashDetail.rnName = ApmContext.params.rnBundleName
        crashDetail.rnVersion = ApmContext.params.rnBundleVersion
        crashDetail.customInfo = crashInfo.cpuInfo
        // event
        tag = crashInfo.crashId ?: crashInfo.processName.ifEmpty { "Unknown" }
        eventTimestamp = crashInfo.startTime
        data = crashDetail
    }
}
