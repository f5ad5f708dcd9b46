/*
 * Wraps a reply payload with an error code and message for Gson, under the keys error, data and
 * errorMessage. Instances come only from the companion factories: code 0 means success, and fail
 * and failWithMessage use code 1.
 */
package com.dalveren.sz.livechat.addon.common.proto

import com.google.gson.annotations.SerializedName

class ApiResponse<T : ProtoMessage> private constructor(
  @SerializedName("error") val errorCode: Int,
  @SerializedName("data") val payload: ProtoMessage,
  @SerializedName("errorMessage") val errorMessage: String
) : ProtoMessage() {
  companion object {
    /**
     * Shared empty payload for factories given no data, so data is never null.
     */
    private val EMPTY_DATA: ProtoMessage = object : ProtoMessage() {}

    fun ok(): ApiResponse<ProtoMessage> = ApiResponse(0, EMPTY_DATA, "")

    fun okWithData(data: ProtoMessage): ApiResponse<ProtoMessage> = ApiResponse(0, data, "")

    fun fail(): ApiResponse<ProtoMessage> = ApiResponse(1, EMPTY_DATA, "")

    fun failWithData(errorCode: Int, data: ProtoMessage): ApiResponse<ProtoMessage> = ApiResponse(
      errorCode, data, ""
    )

    fun failWithDataAndMessage(
      errorCode: Int,
      data: ProtoMessage,
      errorMessage: String
    ): ApiResponse<ProtoMessage> = ApiResponse(errorCode, data, errorMessage)

    /**
     * Failure with a caller-chosen code, e.g. (3, "x") gives error 3, the empty payload and
     * errorMessage "x".
     */
    fun failWithCodeAndMessage(errorCode: Int, errorMessage: String): ApiResponse<ProtoMessage> =
      ApiResponse(errorCode, EMPTY_DATA, errorMessage)

    fun failWithMessage(errorMessage: String): ApiResponse<ProtoMessage> = ApiResponse(
      1,
      EMPTY_DATA,
      errorMessage
    )

  }
}
