/*
 * Implements the DebugPanel facade. It shows the window through a lazily created
 * OverlayPermissionHolder, and passes providers for problems, info and status straight to the
 * shared debug window on HamsterBase. The status and network screens build a plain-text report and
 * display it with ApmProblemDetailActivity. The CPU report arrives asynchronously through a small
 * callback class.
 */
package com.dalveren.hamster.core.preview

import android.app.Activity
import android.content.Context
import com.dalveren.hamster.base.HamsterBase
import com.dalveren.hamster.base.apm.api.debug.DebugItem
import com.dalveren.hamster.base.apm.api.debug.DebugPanel
import com.dalveren.hamster.base.gson.toJson
import com.dalveren.hamster.base.hardware.CpuHardwareInfoUtils
import com.dalveren.hamster.base.hardware.CpuRealTimeInfoUtils
import com.dalveren.hamster.base.hardware.CpuRealtimeInfo
import com.dalveren.hamster.base.ui.ApmProblemDetailActivity
import com.dalveren.hamster.base.utils.ActivityLauncher
import com.dalveren.hamster.core.Hamster
import com.dalveren.hamster.core.common.OverlayPermissionHolder

internal class DebugViewApiImpl: DebugPanel {
    /**
     * The holder is created on first use by showApmWindow or hideApmWindow, so each
     * DebugViewApiImpl owns one holder and the visibility flags it keeps.
     */
    private val windowLazy = lazy { OverlayPermissionHolder() }
    private val window get() = windowLazy.value

    override fun showApmStatus(context: Context) {
        // Every call takes one CPU sample, and that sample opens one detail screen with this
        // context; nothing holds the callback afterwards.
        CpuRealTimeInfoUtils.getRealTimeCpuInfo(RealTimeInfoCallback(context))
    }

    /**
     * Reads a single snapshot from the network-quality manager and formats it as labelled lines;
     * the speed is labelled in KB/s, and capabilities and link properties use their toString
     * forms.
     */
    override fun showNetInfo(context: Context) {
        val info = Hamster.netQualityApi.netQualityInfo
        val net = info.netType.info
        val down = info.speedValue
        val quality = info.speedQuality.name
        val blocked = info.isBlocked
        val capabilities = info.networkCapabilities.toString()
        val linkProperties = info.linkPropertiesValue.toString()
        val score = info.qualityScore
        val level = info.quality.toString()

        val result =
            "NetType: $net\n" +
            "DownSpeed: ${down}KB/s\n" +
            "SpeedQuality: $quality\n" +
            "Blocked: $blocked\n" +
                    "\nCapabilities: \n$capabilities\n" +
                    "\nLinkProperties: \n$linkProperties\n" +
            "\nScore: $score\n" +
            "Level: $level\n"

        ApmProblemDetailActivity.show(context, result)
    }

    override fun showApmProblems(context: Context) {
        ActivityLauncher.startActivity(context, ApmProblemsActivity::class.java)
    }

    override fun showApmWindow(activity: Activity, requirePermission: Boolean) {
        window.start(activity, requirePermission)
    }

    override fun setProblemsProvider(block: () -> List<DebugItem>) {
        HamsterBase.instance.debugWindow.setProblemsProvider(block)
    }

    override fun addInfo(key: String, block: () -> String) {
        HamsterBase.instance.debugWindow.addInfo(key, block)
    }

    override fun addStatus(key: String, block: () -> String) {
        HamsterBase.instance.debugWindow.addStatus(key, block)
    }

    /**
     * If this runs before any show, it creates the holder and its stop still hides the shared
     * debug window.
     */
    override fun hideApmWindow() {
        window.stop()
    }

    private class RealTimeInfoCallback(private val context: Context): CpuRealTimeInfoUtils.CpuInfoCallback {
        /**
         * If the hardware JSON is null, no screen opens and the realtime sample is dropped;
         * otherwise both parts are joined into one text report.
         */
        override fun onCpuInfo(cpuRealTimeInfo: CpuRealtimeInfo) {
            CpuHardwareInfoUtils.getCpuInfoJson()?.let {
                val result: String = "RealtimeInfo: \n" +
                        cpuRealTimeInfo.toJson() +
                        "\nHardwareInfo: \n$it\n"
                ApmProblemDetailActivity.show(context, result)
            }
        }
    }
}
