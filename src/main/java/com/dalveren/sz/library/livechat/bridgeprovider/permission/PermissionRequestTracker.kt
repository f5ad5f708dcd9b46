/*
 * Remembers whether each permission was requested, keeping a boolean in shared preferences under
 * the permission name plus a fixed suffix.
 */
package com.dalveren.sz.library.livechat.bridgeprovider.permission

import android.content.SharedPreferences

class PermissionRequestTracker(pref: SharedPreferences) : PreferenceHolder(pref) {
    companion object {
        const val PREF_SUFFIX = "_permissionRequestedOnce_preference"
    }

    fun wasPermissionRequested(permission: String): Boolean {
        // Defaults to false when no entry exists.
        return preferences.getBoolean("${permission}$PREF_SUFFIX", false)
    }

    fun markPermissionRequested(permission: String) {
        preferences.edit().putBoolean("${permission}$PREF_SUFFIX", true).apply()
    }
}
