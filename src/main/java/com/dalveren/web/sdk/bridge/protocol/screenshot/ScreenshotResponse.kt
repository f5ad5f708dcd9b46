/*
 * Carries screenshot data or an error code and message as a DownloadResult; each property has a
 * default, so building it with no arguments gives null data, error 0 and a null message.
 */
package com.dalveren.web.sdk.bridge.protocol.screenshot

import com.google.gson.annotations.SerializedName
import com.dalveren.navigator.DownloadResult

data class ScreenshotResponse(
    @SerializedName("data") val data: String? = null,
    @SerializedName("error") val error: Int = 0,
    @SerializedName("errorMessage") val errorMessage: String? = null
) : DownloadResult()
