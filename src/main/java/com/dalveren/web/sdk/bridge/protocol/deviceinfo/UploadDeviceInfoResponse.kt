/*
 * Gson-mapped reply that holds only the task identifier, read from the JSON key taskID.
 */
package com.dalveren.web.sdk.bridge.protocol.deviceinfo

import com.google.gson.annotations.SerializedName
import com.dalveren.navigator.DownloadResult

data class UploadDeviceInfoResponse(
    @SerializedName("taskID")
    val taskId: String
) : DownloadResult()
