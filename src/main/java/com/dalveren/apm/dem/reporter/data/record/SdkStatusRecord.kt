/*
 * Builds an SDK status event record: collect() copies values from the report packet's
 * ConfigMonitorInfo into one Status object and sets it as the record's data. The JSON keys follow
 * the Status annotations.
 */
package com.dalveren.apm.dem.reporter.data.record

import com.google.gson.annotations.SerializedName
import com.dalveren.apm.base.api.configmonitor.ConfigMonitorInfo
import com.dalveren.apm.base.api.reporter.ReportPacket

class SdkStatusRecord(reportInfo: ReportPacket) : EventRecord(reportInfo) {

    /**
     * This field is transient, so Gson skips it. Its values reach the output only through data,
     * which collect() sets at the end.
     */
    @Transient
    var status = Status()

    override fun collect() {
        // A payload of any other type, or null, returns before anything is written, so data and
        // osVersion keep their previous values.
        val configMonitorInfo = reportInfo.data as? ConfigMonitorInfo ?: return
        status.phone = configMonitorInfo.appVersion
        status.email = configMonitorInfo.buildId
        status.platform = configMonitorInfo.platform
        status.status = configMonitorInfo.monitorEnabled
        status.vip = configMonitorInfo.endTime2
        status.sdkStatus = configMonitorInfo.configStatus
        status.invokeTasks = configMonitorInfo.expireTime
        status.enableTasks = configMonitorInfo.updateTime
        status.installTasks = configMonitorInfo.lastFetchTime
        status.usedConfig = configMonitorInfo.deviceId
        status.extraInfo = configMonitorInfo.channel
        osVersion = configMonitorInfo.osVersion
        // The same Status instance is reused, so a second collect() call overwrites its values in
        // place.
        data = status
    }

    inner class Status {
        @SerializedName("sdk_status")
        var sdkStatus: Int = 0

        @SerializedName("invoke_tasks")
        var invokeTasks: Long = 0

        @SerializedName("enable_tasks")
        var enableTasks: Long = 0

        @SerializedName("status")
        var status: Long = 0

        @SerializedName("install_tasks")
        var installTasks: Long = 0

        @SerializedName("is_vip")
        var vip: Long = 0

        @SerializedName("phone")
        var phone: String = ""

        @SerializedName("email")
        var email: String = ""

        /**
         * This is only a default, because collect() replaces it with the monitor's platform value.
         */
        @SerializedName("platform")
        var platform: String = "Android"

        @SerializedName("used_config")
        var usedConfig: String = ""

        @SerializedName("extra_info")
        var extraInfo: String = ""
    }


}
