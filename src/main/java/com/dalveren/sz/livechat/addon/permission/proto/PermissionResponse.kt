/*
 * Builds the JSON reply sent back to the web caller; the constructor is private, so only the two
 * factory methods create one. A success has status 1 and error 0. An error has status 0, error 1,
 * empty lists and the NONE tap ordinal. The tap action is always sent as its enum ordinal.
 */
package com.dalveren.sz.livechat.addon.permission.proto

import com.google.gson.annotations.SerializedName

class PermissionResponse private constructor(
    @SerializedName("status")
    private val status: Int,
    @SerializedName("error")
    private val error: Int,
    @SerializedName("resultList")
    private val resultList: List<Boolean>,
    @SerializedName("errorMessage")
    private val errorMessage: String?,
    @SerializedName("authorizationStatuses")
    private val authorizationStatuses: List<Int>,
    @SerializedName("popupTapAction")
    private val popupTapAction: Int,
) {

    /**
     * Built from the constructor values, so the lists and the tap ordinal appear both at the top
     * level and nested under "data".
     */
    @SerializedName("data")
    private val data: PermissionResponseData =
        PermissionResponseData(resultList, authorizationStatuses, popupTapAction)

    companion object ResponseFactory {
        fun createError(errorMessage: String?): PermissionResponse {
            return PermissionResponse(0, 1, listOf(), errorMessage, listOf(), PopupTapAction.NONE.ordinal)
        }

        fun createSuccess(resultList: List<Boolean>, authorizationStatuses: List<Int>, popupTapAction: PopupTapAction): PermissionResponse {
            return PermissionResponse(1, 0, resultList, null, authorizationStatuses, popupTapAction.ordinal)
        }
    }
}
