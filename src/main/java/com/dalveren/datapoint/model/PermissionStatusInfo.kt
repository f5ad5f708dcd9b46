/*
 * Wraps the permission entries in a list serialized under the mixed-case key
 * permissionStatus_list.
 */
package com.dalveren.datapoint.model

import com.google.gson.annotations.SerializedName

data class PermissionStatusInfo(
        @SerializedName(value = "permissionStatus_list")
        val permissionStatusList: List<PermissionStatus>
)
