package com.dalveren.apm.base.report

import android.os.Build
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.api.info.DeviceInfo
import com.dalveren.apm.eventcenter.utils.SystemUtil
import java.util.TimeZone

/**
 * Builds the device part of every report and opens the report gate: packets sent before
 * [start] wait in [ReportManager] and go out once it is called.
 */
object ReportFactory {

    /**
     * The device and app facts a report carries, read now.
     */
    fun deviceInfo(): DeviceInfo {
        val context = ApmContext.appContext
        val metrics = context.resources.displayMetrics
        return DeviceInfo().apply {
            applicationId = context.packageName
            appVersion = ApmContext.params.mdapAppVersion
            apmSdkVersion = ApmContext.version
            osVersion = Build.VERSION.RELEASE ?: ""
            deviceType = Build.MODEL ?: ""
            screenWidthPx = metrics.widthPixels
            screenHeightPx = metrics.heightPixels
            screenDensity = metrics.density.toDouble()
            isVip = ApmContext.config.isVip
            isFirstLaunch = SystemUtil.isFirstInstall
            isRooted = SystemUtil.isRoot
            timeZone = TimeZone.getDefault().id
            region = ApmContext.params.country ?: ""
        }
    }

    fun start() {
        ReportManager.open()
    }
}
