package com.dalveren.libdeviceinfo.permission

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.Intent.FLAG_ACTIVITY_NO_HISTORY
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat

/**
 * Helper class to check runtime permissions and open the app's settings screen.
 */
class PermissionHelper(private val context: Context) {

    /**
     * Checks if a specific permission is already granted.
     *
     * @param permission Permission String, e.g. "android.permission.SEND_SMS"
     * @return true if the permission has been granted
     */
    @Synchronized
    fun checkPermission(permission: String): Boolean {
        // Android M+ uses a run-time permission system
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below M, permissions are granted at install time, so no runtime grant is involved.
            context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }
    }

    fun openAppSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.data = Uri.parse("package:" + context.packageName)
        // NEW_TASK is needed to start an activity from a context that is not an activity.
        intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
        // This keeps the settings screen out of the back stack and the recents list.
        intent.addFlags(FLAG_ACTIVITY_NO_HISTORY)
        intent.addFlags(FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        context.startActivity(intent)
    }
}
