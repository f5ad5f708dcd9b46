/*
 * Builds the JSON payload for a React Native block report. collect casts the packet data to
 * ReactBlockInfo and copies the project and build identifiers onto the record. It then fills one
 * BlockInfo with thread, timing, stack, app, device and version fields, reads the screen size from
 * the window manager, and hands BlockInfo to the inherited data property. Missing source values
 * become empty strings or "unknown", depending on the field.
 */
package com.dalveren.apm.dem.reporter.data.record

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import com.google.gson.annotations.SerializedName
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.api.react.ReactBlockInfo
import com.dalveren.apm.base.api.reporter.ReportPacket
import com.dalveren.apm.dem.reporter.unit.DemConfig

class ReactBlockRecord(reportInfo: ReportPacket) : EventRecord(reportInfo) {

    /**
     * Transient, so Gson skips it on this record; its content is reported only after collect
     * assigns it to data.
     */
    @Transient
    var blockInfo: BlockInfo = BlockInfo()

    /** The React project the block happened in. */
    @Transient
    var projectId: String = ""

    /**
     * Falls back to "unknown" when there is no project info, whereas projectId falls back to an
     * empty string.
     */
    @Transient
    var projectVersion: String = ""

    inner class BlockInfo() {
        @SerializedName("screen_height")
        var screenHeight: Int = 0

        @SerializedName("screen_width")
        var screenWidth: Int = 0

        @SerializedName("block_thread")
        var blockThread: String = ""

        /**
         * -1 marks an unset value. collect always overwrites it, so -1 remains only when the
         * packet data is not a ReactBlockInfo.
         */
        @SerializedName("block_time")
        var blockTime: Long = -1

        @SerializedName("native_stack_trace")
        var nativeStackTrace: String = ""

        @SerializedName("js_stack_trace")
        var jsStackTrace: String = ""

        @SerializedName("native_app_build_id")
        var nativeAppBuildId: String = ""

        @SerializedName("native_app_version")
        var nativeAppVersion: String = ""

        @SerializedName("native_app_name")
        var nativeAppName: String = ""

        @SerializedName("page_name")
        var pageName: String = ""

        @SerializedName("rn_sdk_tag")
        var rnSdkTag: String = ""

        @SerializedName("device_uptime")
        var deviceUptime: Long = -1

        @SerializedName("cpu_app_usage_percent")
        var cpuAppUsagePercent: Float = -1F

        /**
         * Typed Any? so that whatever object the source supplies can be embedded; an empty string
         * is used when the source has none.
         */
        @SerializedName("memory_info")
        var memoryInfo: Any? = ""

        @SerializedName("looper_running_info")
        var looperRunningInfo: Any? = ""

        /**
         * Read from DemConfig when the BlockInfo is created together with the record, not during
         * collect.
         */
        @SerializedName("environment")
        var environment: String = DemConfig.environment

        @SerializedName("region")
        var region: String = ""

        @SerializedName("connection_type")
        var connectionType: String = ""

        @SerializedName("rn_version")
        var rnVersion: String = ""

        @SerializedName("bundle_version")
        var bundleVersion: String = ""

    }

    /**
     * Queries the default display through the application context's WindowManager. Any exception
     * makes it return null, which collect turns into zero width and height.
     */
    private fun readDisplayMetrics(): DisplayMetrics? {
        try {
            val displayMetrics = DisplayMetrics()
            val wm = ApmContext.appContext
                .getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getMetrics(displayMetrics)
            return displayMetrics
        } catch (e: Exception) {
            // metrics unavailable, screen size falls back to 0
        }
        return null
    }

    override fun collect() {
        // Returns early, leaving data unset, when the packet holds something other than a
        // ReactBlockInfo.
        val reactBlockInfo = reportInfo.data as? ReactBlockInfo ?: return

        projectId = reactBlockInfo.jsProjectInfo?.projectId ?: ""
        projectVersion = reactBlockInfo.jsProjectInfo?.version ?: "unknown"
        appBuildId = reactBlockInfo.appBuildId ?: ""

        blockInfo.blockThread = reactBlockInfo.blockThread ?: ""
        blockInfo.blockTime = reactBlockInfo.blockTime
        blockInfo.nativeStackTrace = reactBlockInfo.stackTrace ?: ""
        blockInfo.jsStackTrace = reactBlockInfo.jsStackTrace ?: ""
        blockInfo.nativeAppBuildId = reactBlockInfo.nativeAppBuildId ?: ""
        blockInfo.nativeAppVersion = reactBlockInfo.appVersion ?: ""
        blockInfo.nativeAppName = reactBlockInfo.appName ?: ""
        blockInfo.pageName = reactBlockInfo.pageName ?: ""
        blockInfo.rnSdkTag = reactBlockInfo.rnSDKTag ?: ""

        blockInfo.deviceUptime = reactBlockInfo.deviceUptime
        blockInfo.cpuAppUsagePercent = reactBlockInfo.cpuAppUsagePercent
        blockInfo.memoryInfo = reactBlockInfo.memoryInfo ?: ""
        blockInfo.looperRunningInfo = reactBlockInfo.looperRunningInfo ?: ""
        blockInfo.region = reactBlockInfo.region ?: "unknown"
        blockInfo.connectionType = reactBlockInfo.connectionType ?: "unknown"
        blockInfo.rnVersion = reactBlockInfo.rnVersion ?: "unknown"
        // Taken from the ApmContext parameters rather than the packet; an empty version is
        // reported as "unknown".
        blockInfo.bundleVersion = ApmContext.params.rnBundleVersion.ifEmpty { "unknown" }

        // Unlike the memory records, this record takes the screen size from the live display
        // rather than from the packet's common fields.
        val dm = readDisplayMetrics()
        blockInfo.screenHeight = dm?.heightPixels ?: 0
        blockInfo.screenWidth = dm?.widthPixels ?: 0

        data = blockInfo
    }
}
