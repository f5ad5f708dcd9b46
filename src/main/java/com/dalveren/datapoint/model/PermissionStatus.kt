/*
 * One permission entry. Gson maps permissionType and permissionOption to snake_case keys, and the
 * option is an integer.
 */
package com.dalveren.datapoint.model

import com.google.gson.annotations.SerializedName

data class PermissionStatus(
        @SerializedName(value = "permission_type")
        val permissionType: String,
        @SerializedName(value = "permission_option")
        val permissionOption: Int
)
