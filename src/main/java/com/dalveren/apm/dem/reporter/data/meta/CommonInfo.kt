/*
 * Gson model of the shared metadata that is attached to every report. Each field is serialized
 * under its snake_case key and stays null until populate runs. populate fills the fields from
 * three places: the global ApmContext params, the common section of the wrapped ReportPacket and
 * SystemUtil device properties. It also stores the tag the caller passes in. EventRecord extends
 * populate, and BaseRecord builds a fresh instance for each setTag call.
 */
package com.dalveren.apm.dem.reporter.data.meta

import com.google.gson.annotations.SerializedName
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.api.reporter.ReportPacket
import com.dalveren.apm.eventcenter.utils.SystemUtil

/**
 * reportInfo is transient, so Gson leaves the packet out of the JSON; it is only read while
 * populating.
 */
open class CommonInfo(@Transient var reportInfo: ReportPacket) {
    @SerializedName("sdk_name") var sdkName: String? = null
    @SerializedName("sdk_version") var sdkVersion: String? = null
    @SerializedName("sdk_code") var sdkCode: Int? = null
    @SerializedName("vip_user") var vipUser: Boolean? = null
    @SerializedName("os_name") var osName: String? = null
    @SerializedName("os_version") var osVersion: String? = null
    @SerializedName("os_kernel_version") var osKernelVersion: String? = null
    @SerializedName("app_name") var appName: String? = null
    @SerializedName("device_id") var deviceId: String? = null
    @SerializedName("device_name") var deviceName: String? = null
    @SerializedName("app_version") var appVersion: String? = null
    @SerializedName("app_build_id") var appBuildId: String? = null
    @SerializedName("manu_facturer") var manufacturer: String? = null
    @SerializedName("session_id") var sessionId: String? = null
    @SerializedName("user_id") var userId: String? = null
    @SerializedName("device_brand") var deviceBrand: String? = null
    @SerializedName("bundle_id") var bundleId: String? = null
    /**
     * The JVM setter is renamed so it does not clash with setTag(String) from TaggedRecordSource,
     * which EventRecord overrides on this same class.
     */
    @SerializedName("tag") @set:JvmName("setTagValue") var tag: String ?= null

    /**
     * Overwrites every field on each call. Open so subclasses can add fields, but they must call
     * super to keep this metadata.
     */
    open fun populate(tag: String) {
        appName = ApmContext.params.mdapAppName
        appVersion = ApmContext.params.mdapAppVersion
        appBuildId = ApmContext.params.apmUUID
        bundleId = reportInfo.common.applicationId
        sdkName = "apm_android_sdk"
        sdkVersion = ApmContext.version
        sdkCode = ApmContext.versionCode
        sessionId = reportInfo.common.sessionId
        // A missing user id is sent as "Unknown" rather than null. Other params stay null if
        // unset.
        userId = ApmContext.params.userId ?: "Unknown"
        vipUser = reportInfo.common.isVip
        osName = "Android"
        osVersion = reportInfo.common.osVersion
        osKernelVersion = reportInfo.common.osKernelVersion
        deviceId = ApmContext.params.deviceId
        deviceName = SystemUtil.model
        manufacturer = SystemUtil.manufacturer
        deviceBrand = SystemUtil.deviceBrand
        this.tag = tag
    }

}
