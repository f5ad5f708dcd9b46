package com.dalveren.react.sdk.bridge.protocol

/**
 * A response with a status (0 success, 1 error) and its data.
 */
class DataResponse<T> private constructor(val status: Int, val data: T?) {
    companion object {
        @JvmStatic
        fun <T> success(): DataResponse<T> = DataResponse(0, null)

        @JvmStatic
        fun <T> success(data: T): DataResponse<T> = DataResponse(0, data)

        @JvmStatic
        fun <T> error(): DataResponse<T> = DataResponse(1, null)
    }
}
