/*
 * Decides whether the app holds location permission by passing one manifest permission string to
 * ContextCompat.checkSelfPermission and comparing the result with PERMISSION_GRANTED. The object
 * keeps no state, so its methods can be called in any order.
 */
package com.dalveren.sz.library.livechat.bridgeprovider.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * Checks if location permissions granted or not
 */
object PermissionChecker {

    private const val FINE_LOCATION_PERMISSION = Manifest.permission.ACCESS_FINE_LOCATION
    private const val BACKGROUND_LOCATION_PERMISSION =
        Manifest.permission.ACCESS_BACKGROUND_LOCATION

    @JvmStatic
    fun hasLocationPermission(context: Context): Boolean {
        // On API 29 (Q) and later only the background permission counts; below Q fine location
        // alone counts.
        val checkPermission =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                BACKGROUND_LOCATION_PERMISSION
            } else {
                FINE_LOCATION_PERMISSION
            }
        return ContextCompat.checkSelfPermission(context, checkPermission) ==
                PackageManager.PERMISSION_GRANTED
    }

    @JvmStatic
    fun hasFineLocationPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, FINE_LOCATION_PERMISSION) ==
                PackageManager.PERMISSION_GRANTED
    }

    /**
     * Exact string equality, so only the full manifest permission name matches.
     */
    fun isBackgroundLocationPermission(permission: String): Boolean {
        return permission == BACKGROUND_LOCATION_PERMISSION
    }
}
