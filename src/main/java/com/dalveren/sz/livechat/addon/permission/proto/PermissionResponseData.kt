/*
 * Holds the nested "data" part of a PermissionResponse: the per-permission results, the
 * authorization statuses and the tap action ordinal, each under its own JSON key.
 */
package com.dalveren.sz.livechat.addon.permission.proto

import com.google.gson.annotations.SerializedName
import com.dalveren.sz.livechat.addon.common.proto.ProtoMessage

data class PermissionResponseData(
    @SerializedName("resultList")
    val resultList: List<Boolean>?,
    @SerializedName("authorizationStatuses")
    val authorizationStatuses: List<Int>?,
    @SerializedName("popupTapAction")
    val popupTapAction: Int,
) : ProtoMessage() {

    companion object {
        const val CODE_0 = 0
        const val CODE_1 = 1
        const val CODE_2 = 2
        const val CODE_3 = 3
    }
}
