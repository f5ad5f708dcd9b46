package com.dalveren.apm.base.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/**
 * The device id the SDK reports: the Android id, or "" when it can't be read.
 */
object DeviceUtils {
    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String = try {
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    } catch (e: Exception) {
        ""
    }
}
