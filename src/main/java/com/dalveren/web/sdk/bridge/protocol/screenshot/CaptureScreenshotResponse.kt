/*
 * Describes a captured screenshot by its path, width and height as a DownloadResult;
 * SerializedName pins each JSON key to the property name.
 */
package com.dalveren.web.sdk.bridge.protocol.screenshot

import com.google.gson.annotations.SerializedName
import com.dalveren.navigator.DownloadResult

data class CaptureScreenshotResponse(
    @SerializedName("path")
    val path: String,
    @SerializedName("width")
    val width: Int,
    @SerializedName("height")
    val height: Int
) : DownloadResult()
