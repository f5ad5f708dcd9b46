/*
 * Wrapper that all four TwitterApi calls decode: error code, optional message, nullable payload.
 */
package com.dalveren.social.twitter

import com.google.gson.annotations.SerializedName

data class BaseResponse<T>(
    @SerializedName("error")
    val error: Int,

    @SerializedName("error_msg")
    val errorMsg: String?,

    @SerializedName("data")
    val data: T?
)
