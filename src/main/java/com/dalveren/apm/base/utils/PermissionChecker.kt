package com.dalveren.apm.base.utils

import android.content.pm.PackageManager
import com.dalveren.apm.base.ApmGlobal

/**
 * Whether the app holds a permission.
 */
object PermissionChecker {
    fun hasPermission(permission: String): Boolean =
        ApmGlobal.appContext.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
}
