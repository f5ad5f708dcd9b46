package com.dalveren.libdeviceinfo.device

import android.os.Build

class SecurityPatch {
    fun getSecurityPatch(): String {
        // Build.VERSION.SECURITY_PATCH exists only from API 23 (M) onward.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Build.VERSION.SECURITY_PATCH
        } else {
            System.getProperty("ro.build.version.security_patch") ?: ""
        }
    }
}
