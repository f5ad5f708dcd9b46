/*
 * Holds device, app and network facts as one Gson-serializable record. Each property's
 * @SerializedName equals its own name, so the JSON keys stay the same even if the properties are
 * renamed or shrunk. Only sessionId is fixed at construction: it is a random UUID made per
 * instance, so each DeviceInfo gets its own. Every other field is a mutable var that keeps an
 * empty, zero or false default until a caller sets it. Memory is counted in KB and storage in MB,
 * so the two sizes cannot be compared directly.
 */
package com.dalveren.apm.base.api.info

import com.google.gson.annotations.SerializedName
import java.util.UUID

/**
 * 设备信息
 */
class DeviceInfo {
    /**
     * These are the intended values for networkStatus. Its default of 0 equals NETWORK_NONE, so a
     * status that was never set reads as no network.
     */
    companion object {
        const val NETWORK_NONE = 0
        const val NETWORK_MOBILE = 1
        /**
         * They are plain Int constants, not an enum, so networkStatus can also hold any other
         * integer without error.
         */
        const val NETWORK_WIFI = 2
    }

    /**
     * 会话 ID
     */
    @SerializedName("sessionId")
    val sessionId: String = UUID.randomUUID().toString()

    /**
     * Application ID
     */
    @SerializedName("applicationId")
    var applicationId: String = ""

    /**
     * App版本号
     */
    @SerializedName("appVersion")
    var appVersion: String = ""

    /**
     * APM SDK 版本
     */
    @SerializedName("apmSdkVersion")
    var apmSdkVersion: String = ""

    /**
     * 系统操作版本
     */
    @SerializedName("osVersion")
    var osVersion: String = ""

    /**
     * 设备类型
     */
    @SerializedName("deviceType")
    var deviceType: String = ""

    /**
     * 设备最大的RAM内存（KB）
     */
    @SerializedName("totalMemoryKB")
    var totalMemoryKB: Long = 0L

    /**
     * 屏幕宽（物理像素）
     */
    @SerializedName("screenWidthPx")
    var screenWidthPx: Int = 0

    /**
     * 屏幕高（物理像素）
     */
    @SerializedName("screenHeightPx")
    var screenHeightPx: Int = 0

    /**
     * 屏幕像素密度
     */
    @SerializedName("screenDensity")
    var screenDensity: Double = 0.0

    /**
     * 是否是VIP
     */
    @SerializedName("isVip")
    var isVip: Boolean = false

    /**
     * 是否首次启动
     */
    @SerializedName("isFirstLaunch")
    var isFirstLaunch: Boolean = false

    /**
     * 应用被安装的日期时间
     */
    @SerializedName("appInstallDate")
    var appInstallDate: Long = 0L

    /**
     * 是否为全新安装
     */
    @SerializedName("isFreshInstallation")
    var isFreshInstallation: Boolean = false

    /**
     * 最后一次升级APP日期
     */
    @SerializedName("lastAppUpdateDate")
    var lastAppUpdateDate: Long = 0L

    /**
     * 设备总存储空间（MB）
     */
    @SerializedName("totalStorageMB")
    var totalStorageMB: Long = 0L

    /**
     * 设备是否root
     */
    @SerializedName("isRooted")
    var isRooted: Boolean = false

    /**
     * 运营商名称
     */
    @SerializedName("carrierProviderName")
    var carrierProviderName: String = ""

    /**
     * 运营商代码
     */
    @SerializedName("carrierProviderCode")
    var carrierProviderCode: String = ""

    /**
     * 时区
     */
    @SerializedName("timeZone")
    var timeZone: String = ""

    /**
     * 地区
     */
    @SerializedName("region")
    var region: String = ""

    /**
     * 运营商
     */
    @SerializedName("operator")
    var operator: String = ""

    /**
     * 纬度
     */
    @SerializedName("latitude")
    var latitude: Double = 0.0

    /**
     * 经度
     */
    @SerializedName("longitude")
    var longitude: Double = 0.0

    /**
     * 系统内核版本
     */
    @SerializedName("osKernelVersion")
    var osKernelVersion: String = ""

    /**
     * 网络状态
     */
    @SerializedName("networkStatus")
    var networkStatus: Int = 0
}
