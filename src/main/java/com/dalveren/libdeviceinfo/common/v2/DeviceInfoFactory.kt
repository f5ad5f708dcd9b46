/*
 * Gives out collectors that all share the application context. Each create call builds a new
 * instance, and the collectors read their data in their constructors, so a call reads fresh device
 * state at that moment and nothing is cached here.
 */
package com.dalveren.libdeviceinfo.common.v2

import android.content.Context
import com.dalveren.libdeviceinfo.common.v1.LegacyDeviceInfo
import com.dalveren.libdeviceinfo.userapps.InstalledAppsCollector

/**
 * DeviceInfoFactory：设备信息工厂类
 *
 * 工厂方法创建各个收集器和 v1 设备信息
 */
class DeviceInfoFactory(context: Context) {

    /**
     * Using the application context means the collectors hold the process-wide context and never
     * the possibly short-lived context passed to this constructor.
     */
    private val appContext = context.applicationContext

    /**
     * 创建网络信息收集器
     */
    fun createNetworkInfo(): NetworkInfoCollector {
        return NetworkInfoCollector(appContext)
    }

    /**
     * 创建国家信息收集器
     */
    fun createCountryIso(): CountryIsoCollector {
        return CountryIsoCollector(appContext)
    }

    /**
     * 创建系统信息收集器
     */
    fun createSystemInfo(): SystemInfoCollector {
        return SystemInfoCollector(appContext)
    }

    /**
     * 创建 v1 设备信息
     */
    fun createLegacyInfo(): LegacyDeviceInfo {
        return LegacyDeviceInfo(appContext)
    }

    /**
     * 创建用户应用信息收集器
     */
    fun createUserAppsInfo(): InstalledAppsCollector {
        return InstalledAppsCollector(appContext)
    }
}
