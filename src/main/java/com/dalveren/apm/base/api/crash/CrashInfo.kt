/*
 * Holds crash-task state as mutable fields with zero, false or empty defaults, and passes "crash"
 * to the TaskInfo constructor.
 */
package com.dalveren.apm.base.api.crash

import com.dalveren.apm.base.api.info.TaskInfo
import com.dalveren.apm.base.api.reporter.ReportCallback
import org.json.JSONArray

class CrashInfo : TaskInfo("crash") {

    var enabled = false
    var foreground = false
    var nativeEnabled = false
    var javaEnabled = false
    /**
     * Null until a crash id is assigned, unlike the string fields below, which start empty.
     */
    var crashId: String? = null
    var crashTime = 0L
    var lastNativeTime = 0L
    var crashCount = 0
    var nativeCrashCount = 0
    var lastCrashTime = 0L
    /**
     * Only the getter takes the JVM name getCrashStartTime; Kotlin code still uses startTime, and
     * the setter keeps its default name setStartTime.
     */
    @get:JvmName("getCrashStartTime")
    var startTime = 0L
    var background = false
    var processName: String = ""
    var packageName: String = ""
    var crashMessage: String = ""
    var exceptionType: String = ""
    var threadName: String = ""
    var errorMessage: String = ""
    var stackTrace: String = ""
    var memoryLimit = 0
    var appVersion: String = ""

    // Int.MIN_VALUE marks the level as not set
    var logLevel = Int.MIN_VALUE
    var sessionId: String = ""
    var uploadTime = 0L
    var pageName: String = ""
    var anrCount = 0
    var reportCount = 0
    var lastReportTime = 0L
    var handleReportEnabled = false
    var sdkVersion = ""
    var launchCount = 0
    /**
     * Typed Any?, so readers must check both for null and for the runtime type before use.
     */
    var extraData: Any? = null
    var uploadCount = 0
    var deviceId: String = ""
    var bufferSize = 0
    var activityName: String = ""
    /**
     * Null by default, so callers need a null check before invoking the report callback.
     */
    var reporter: ReportCallback? = null
    var logPath: String = ""
    var reportEnabled = false
    var retryInterval = 0
    /**
     * Each instance gets its own empty JSONArray, so pending entries are not shared between
     * CrashInfo objects.
     */
    var pendingFiles: JSONArray = JSONArray()
    var userId: String = ""
    var abi: String = ""
    var romInfo: String = ""
    var cpuInfo: String = ""
    var batteryInfo: String = ""
    var networkInfo: String = ""
    var lastUploadTime = 0L
    var logCount = 0
    var queueSize = 0
    var dumpCount = 0
    var retryCount = 0
    var sampleRate = 0
    var timeoutMs = 0
    var fileCount = 0
    var threadCount = 0
    var lastAnrTime = 0L
    var memoryUsage = 0
    var cpuUsage = 0
    var sessionDuration = 0L
    var lastSessionTime = 0L
    var blockCount = 0
    var firstCrashTime = 0L
    var processCount = 0
}
