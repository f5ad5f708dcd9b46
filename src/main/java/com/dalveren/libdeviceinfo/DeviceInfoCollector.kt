/*
 * Gathers system, network, country and app details into one JSONObject: toJson takes three
 * sections from the v2 factory, then builds a fresh legacy collector for each of four more and
 * stores each section under its own key.
 */
package com.dalveren.libdeviceinfo

import android.content.Context
import com.dalveren.libdeviceinfo.common.v1.DeviceStatus
import com.dalveren.libdeviceinfo.common.v1.LegacyDeviceInfo
import com.dalveren.libdeviceinfo.common.v1.LowFreqInfoCollector
import com.dalveren.libdeviceinfo.common.v2.DeviceInfoFactory
import com.dalveren.libdeviceinfo.userapps.InstalledAppsCollector
import org.json.JSONObject

class DeviceInfoCollector(context: Context) {

    /**
     * Legacy collectors get the application context, while the v2 factory gets the context as
     * passed in.
     */
    private val applicationContext: Context = context.applicationContext
    val v2Collector: DeviceInfoFactory = DeviceInfoFactory(context)

    fun toJson(): JSONObject {
        val result = JSONObject()
        // Sections are added in order; if any step throws, the rest are skipped and the partly
        // filled object is still returned.
        try {
            result.put("LF_Content_v2", v2Collector.createSystemInfo().toJSON())
            result.put("HF_Content_v2", v2Collector.createNetworkInfo().toJSON())
            result.put("Location_v2", v2Collector.createCountryIso().toJSON())
            result.put("LF_Content", getLowFreqCollector().toJSON())
            result.put("MF_Content", getMidFreqCollector().toJSON())
            result.put("HF_Content", getHighFreqCollector().toJSON())
            result.put("app_info", getAppInfoCollector().toJSON())
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return result
    }

     /**
      * Each getter builds a new collector per call, so nothing is cached between toJson calls.
      */
     fun getHighFreqCollector(): DeviceStatus {
         return DeviceStatus(applicationContext)
    }

     fun getLowFreqCollector() : LowFreqInfoCollector {
        return LowFreqInfoCollector(applicationContext)
    }

     fun getMidFreqCollector() : LegacyDeviceInfo {
        return LegacyDeviceInfo(applicationContext)
    }

     fun getAppInfoCollector() : InstalledAppsCollector {
        return InstalledAppsCollector(applicationContext)
    }
}
