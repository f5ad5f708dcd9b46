/*
 * Carries the web caller's permission list for a check; hasPermissions is false when the list is
 * null or empty.
 */
package com.dalveren.sz.livechat.addon.permission.proto

import com.google.gson.annotations.SerializedName

class CheckPermissionRequest(
    @SerializedName("permissionList")
    val permissionList: List<String>?,
) {
    fun hasPermissions(): Boolean {
        return !permissionList.isNullOrEmpty()
    }
}
