/*
 * Holds one installed app's name, package, version and install and update times, and turns them
 * into a JSON object whose keys match the property names.
 */
package com.dalveren.libdeviceinfo.userapps

import org.json.JSONObject

class AppInfo(
        val appName: String,
        val packageName: String,
        val versionName: String,
        val versionCode: Int,
        val firstInstalledTime: Int,
        val lastUpdatedTime: Int
) {
    fun toJson(): JSONObject?{
        val appInfoJSON = JSONObject()
        try {
            appInfoJSON.put("appName", appName)
            appInfoJSON.put("packageName", packageName)
            appInfoJSON.put("versionName", versionName)
            appInfoJSON.put("versionCode", versionCode)
            appInfoJSON.put("firstInstalledTime", firstInstalledTime)
            appInfoJSON.put("lastUpdatedTime", lastUpdatedTime)
        } catch (e: Exception) {
            e.printStackTrace()
            // If any put throws, the caller gets null rather than a partly filled object.
            return null
        }
        return appInfoJSON
    }
}
