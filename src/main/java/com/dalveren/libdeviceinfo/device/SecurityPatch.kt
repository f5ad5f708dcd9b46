/*
 * Reports the security patch level, reading the platform constant on API 23 and later and
 * otherwise a system property by reflection; any failure or non-string result gives an empty
 * string.
 */
package com.dalveren.libdeviceinfo.device

import android.os.Build

class SecurityPatch {
    fun getSecurityPatch(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Build.VERSION.SECURITY_PATCH
        } else {
            try {
                Class.forName("android.os.SystemProperties")
                    .getMethod("get", String::class.java)
                    .invoke(null, "ro.build.version.security_patch") as? String ?: ""
            } catch (e: Exception) {
                ""
            }
        }
    }
}
