package com.dalveren.libdeviceinfo.device

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

/**
 * Finds Xposed modules installed on the device.
 */
object XposedModuleFinder {

    private const val META_DATA_KEY = "xposedmodule"

    /**
     * Searches the metadata of installed packages for the entry
     * declared by Xposed modules.
     *
     * @param context Context class
     * @return list of installed Xposed module packages found
     */
    fun findXposedModules(context: Context): ArrayList<PackageInfo> {
        val resultSet = ArrayList<PackageInfo>()
        // A RuntimeException from the package manager gives an empty result instead of
        // propagating.
        val packages = try {
            context.packageManager.getInstalledPackages(PackageManager.GET_META_DATA)
        } catch (e: RuntimeException) {
            e.printStackTrace()
            listOf<PackageInfo>()
        }
        packages?.forEach {
            // Packages without metadata are skipped, and only the presence of the key counts, not
            // its value.
            if (it.applicationInfo
                    ?.metaData
                    ?.containsKey(META_DATA_KEY)
                == true
            ) {
                resultSet.add(it)
            }
        }
        return resultSet
    }
}
