package com.dalveren.addon.common

import com.google.gson.annotations.SerializedName

/**
 * A reply to a React Native call: error 0 with data, or error 1 with a message.
 */
class ApiResult<T> private constructor(
    @SerializedName("error") val errorCode: Int,
    @SerializedName("data") val data: T?,
    @SerializedName("errorMessage") val errorMessage: String
) : BaseModel() {
    companion object {
        @JvmStatic
        fun <T> ok(data: T?): ApiResult<T> = ApiResult(0, data, "")

        @JvmStatic
        fun <T> failure(message: String): ApiResult<T> = ApiResult(1, null, message)
    }
}
