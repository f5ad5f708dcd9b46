/*
 * Holds the device, app and session fields shared by every report, which Gson serializes under the
 * snake_case keys on each field. Each field starts null. populate fills every field except vipUser
 * from constants, EventCenter.params, PageRegistry.launchTime and SystemUtil.
 */
package com.dalveren.apm.eventcenter.bean

import android.os.Build
import com.google.gson.annotations.SerializedName
import com.dalveren.apm.eventcenter.EventCenter
import com.dalveren.apm.eventcenter.meta.PageRegistry
import com.dalveren.apm.eventcenter.utils.SystemUtil

class CommonParams {
    @SerializedName("user_id")
    var userId: String? = null

    @SerializedName("session_id")
    var sessionId: String? = null

    @SerializedName("sdk_name")
    var sdkName: String? = null

    @SerializedName("sdk_version")
    var sdkVersion: String? = null

    @SerializedName("os_name")
    var osName: String? = null

    @SerializedName("os_version")
    var osVersion: String? = null

    @SerializedName("os_kernel_version")
    var osKernelVersion: String? = null

    @SerializedName("device_id")
    var deviceId: String? = null

    @SerializedName("device_name")
    var deviceName: String? = null

    @SerializedName("app_name")
    var appName: String? = null

    @SerializedName("app_version")
    var appVersion: String? = null

    @SerializedName("manu_facturer")
    var manufacturer: String? = null

    @SerializedName("device_brand")
    var deviceBrand: String? = null

    @SerializedName("app_build_id")
    var appBuildId: String? = null

    @SerializedName("bundle_id")
    var bundleId: String? = null

    @SerializedName("rn_version")
    var rnVersion: String? = null

    @SerializedName("vip_user")
    var vipUser: Boolean? = null

    /**
     * Must run after EventCenter.init, because it reads the lateinit EventCenter.params and would
     * otherwise throw. osVersion is the API level as text, for example "34" on API 34, not the
     * release name. bundleId comes from params.applicationId and appBuildId from params.apmUUID.
     */
    fun populate() {
        sdkName = "apm_android_sdk"
        sdkVersion = "2.1.0.7"
        osName = "Android"
        osVersion = Build.VERSION.SDK_INT.toString()
        sessionId = PageRegistry.launchTime
        val params = EventCenter.params
        appName = params.appName
        appVersion = params.appVersion
        bundleId = params.applicationId
        userId = params.userId
        deviceId = params.deviceId
        appBuildId = params.apmUUID
        rnVersion = params.rnVersion
        osKernelVersion = SystemUtil.readKernelVersion()
        deviceName = SystemUtil.model
        manufacturer = SystemUtil.manufacturer
        deviceBrand = SystemUtil.deviceBrand
    }
}
