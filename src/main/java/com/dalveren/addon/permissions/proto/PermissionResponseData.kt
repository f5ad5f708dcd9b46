/*
 * Holds a permission result as Gson maps it from JSON keys: nullable lists of grant flags and
 * status codes, plus a popup tap action.
 */
package com.dalveren.addon.permissions.proto

import com.google.gson.annotations.SerializedName
import com.dalveren.addon.common.BaseModel

data class PermissionResponseData(
    @SerializedName("resultList")
    val resultList: List<Boolean>?,
    @SerializedName("authorizationStatuses")
    val authorizationStatuses: List<Int>?,
    @SerializedName("popupTapAction")
    val popupTapAction: Int,
) : BaseModel() {
    /**
     * Named authorization status codes, numbered 0 through 3.
     */
    companion object {
        const val STATUS_NOT_DETERMINED = 0
        const val STATUS_DENIED = 1
        const val STATUS_AUTHORIZED = 2
        const val STATUS_RESTRICTED = 3
    }
}
