/*
 * Reads the device's installed packages once, when the collector is built, into a list of AppInfo
 * records, and serializes that list as a JSON array under the key InstalledApps. toJSON only reads
 * the stored list, so apps installed after construction do not appear unless installedApps is
 * reassigned.
 */
package com.dalveren.libdeviceinfo.userapps

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import com.dalveren.libdeviceinfo.common.JsonSerializable
import org.json.JSONArray
import org.json.JSONObject

class InstalledAppsCollector(private val context: Context) : JsonSerializable {

    var installedApps = arrayListOf<AppInfo>()

    init {
        installedApps = collectApps()
    }

    private fun collectApps(getSysPackages: Boolean = false): ArrayList<AppInfo> {
        val res = arrayListOf<AppInfo>()
        var packs: List<PackageInfo> = emptyList()

        try {
            packs = context.packageManager.getInstalledPackages(0)
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }

        // If the package query threw, packs stays empty and an empty list is returned.
        if (!packs.isNullOrEmpty()) {
            for (p in packs) {
                // A missing applicationInfo counts as flags 0, so such a package is treated as
                // non-system and kept.
                val sysPkg = (((p.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_SYSTEM) == 1)

                if (!getSysPackages && sysPkg) {
                    continue
                }

                // install and update times are stored in seconds
                val one = 1000L
                // Times come from milliseconds by integer division, so 5,999 ms becomes 5.
                val appInfo = AppInfo(
                        p.applicationInfo?.loadLabel(context.packageManager)?.toString() ?: "",
                        p.packageName ?: "",
                        p.versionName ?: "",
                        p.versionCode,
                        (p.firstInstallTime / one).toInt(),
                        (p.lastUpdateTime / one).toInt()
                )

                res.add(appInfo)
            }
        }

        return res
    }

    override fun toJSON(): JSONObject {
        val res = JSONObject()
        val appsInfoJSON = JSONArray()

        try {
            installedApps.forEach {
                // A null result from toJson is still appended as an array entry.
                appsInfoJSON.put(it.toJson())
            }
            res.put("InstalledApps", appsInfoJSON)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return res
    }
}
