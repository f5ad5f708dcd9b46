package com.dalveren.apm.base.utils

import android.content.Context
import android.content.pm.PackageInfo
import com.dalveren.apm.base.ApmGlobal

/**
 * Reads the app's own package info; null when the package manager fails.
 */
class PackageInfoHelper(private val context: Context = ApmGlobal.appContext) {
    fun getPackageInfo(): PackageInfo? = try {
        context.packageManager.getPackageInfo(context.packageName, 0)
    } catch (e: Exception) {
        null
    }
}
