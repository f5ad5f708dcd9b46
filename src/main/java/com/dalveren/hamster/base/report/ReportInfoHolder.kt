/*
 * Owns one ApmCommonInfo and three device-info collectors. initialize() creates a
 * DeviceInfoCollector from the app context, assigns the collectors and then starts the common
 * info.
 */
package com.dalveren.hamster.base.report

import com.dalveren.hamster.base.HamsterBase
import com.dalveren.libdeviceinfo.DeviceInfoCollector
import com.dalveren.libdeviceinfo.common.v1.DeviceStatus
import com.dalveren.libdeviceinfo.common.v1.LegacyDeviceInfo
import com.dalveren.libdeviceinfo.common.v1.LowFreqInfoCollector

internal class ReportInfoHolder {
    val commonInfo: ApmCommonInfo = ApmCommonInfo()

    lateinit var highFrequencyInfo: DeviceStatus

    lateinit var middleFrequencyInfo: LegacyDeviceInfo

    lateinit var lowFrequencyInfo: LowFreqInfoCollector

    fun initialize() {
        val deviceInfoCollector = DeviceInfoCollector(
            HamsterBase.instance.appContext
        )

        // Assigned before commonInfo.start(), which reads collectors. Reading any lateinit
        // collector before initialize() throws UninitializedPropertyAccessException.
        highFrequencyInfo = deviceInfoCollector.highFreqCollector
        middleFrequencyInfo = deviceInfoCollector.midFreqCollector
        lowFrequencyInfo = deviceInfoCollector.lowFreqCollector

        commonInfo.start()
    }
}
