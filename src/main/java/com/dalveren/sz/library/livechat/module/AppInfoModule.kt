package com.dalveren.sz.library.livechat.module

import com.dalveren.sdk.modules.app.application.ApplicationInfo2
import com.dalveren.sdk.modules.app.application.ApplicationInfoProvider
import com.dalveren.sz.library.livechat.model.ApplicationInfo
import java.util.Locale

class AppInfoModule : ApplicationInfoProvider {
    private var _applicationInfo: ApplicationInfo? = null

    fun setApplicationInfo(applicationInfo: ApplicationInfo) {
        this._applicationInfo = applicationInfo
    }

    /**
     * Until setApplicationInfo is called, the fixed values below are reported instead of real
     * device data.
     */
    override fun getApplicationInfo(): ApplicationInfo2 {
        return _applicationInfo?.let {
            ApplicationInfo2.Builder()
                .appCountry(it.country.uppercase(Locale.ROOT))
                .appDeviceID(it.deviceId)
                .appOSVersion(it.osVersion)
                .appDeviceName(it.deviceName)
                .appEnvironment(it.environment)
                .appLanguage(it.language)
                .appVersion(it.appVersion)
                .brand(it.brand)
                .model(it.model)
                .build()
        } ?: kotlin.run {
            ApplicationInfo2.Builder()
                .appCountry("VN")
                .appDeviceID("我是你大爷")
                .appOSVersion("2.6.1")
                .appDeviceName("我是你大爷ID")
                .appEnvironment("test")
                .appLanguage("en")
                .appVersion("2.6.2")
                .brand("d大爷")
                .model("dadada")
                .build()
        }

    }
}
