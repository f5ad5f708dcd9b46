package com.dalveren.sz.library.livechat.module

import com.dalveren.sdk.modules.app.application.SdkApplicationInfo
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
    override fun getApplicationInfo(): SdkApplicationInfo {
        // The SDK's application info has no OS version, device name, language, brand or model
        // fields, so those are not reported.
        return _applicationInfo?.let {
            SdkApplicationInfo.ApplicationInfoBuilder()
                .withRegion(it.country.uppercase(Locale.ROOT))
                // The chat bubble reads the country from the channel.
                .withChannel(it.country.uppercase(Locale.ROOT))
                .withDeviceId(it.deviceId)
                .withEnvironment(it.environment)
                .withAppVersion(it.appVersion)
                .build()
        } ?: kotlin.run {
            SdkApplicationInfo.ApplicationInfoBuilder()
                .withRegion("VN")
                .withChannel("VN")
                .withDeviceId("我是你大爷")
                .withEnvironment("test")
                .withAppVersion("2.6.2")
                .build()
        }

    }
}
