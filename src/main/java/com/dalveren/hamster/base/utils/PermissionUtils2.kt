/*
 * Checks whether the app holds specific Android permissions. Each check goes through
 * hasPermission, which compares ContextCompat's result against PERMISSION_GRANTED.
 */
package com.dalveren.hamster.base.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import kotlin.jvm.JvmStatic

object PermissionUtils2 {

    @JvmStatic
    fun hasCoarseLocation(context: Context): Boolean {
        return hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    @JvmStatic
    fun hasFineLocation(context: Context): Boolean {
        return hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    @JvmStatic
    fun hasPermission(ctx: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(ctx, permission) == PackageManager.PERMISSION_GRANTED
    }

    @JvmStatic
    fun hasPhoneStatePermission(context: Context): Boolean {
        return hasPermission(context, Manifest.permission.READ_PHONE_STATE)
    }

    @JvmStatic
    fun hasOverlayPermission(context: Context): Boolean {
        // From API 23, overlay access is a special setting read through Settings.canDrawOverlays
        // rather than a granted runtime permission, so only older versions use the
        // manifest-permission check.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) Settings.canDrawOverlays(context)
        else hasPermission(context, Manifest.permission.SYSTEM_ALERT_WINDOW)
    }
}
