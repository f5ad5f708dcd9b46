/*
 * Wraps the raw Google Pay availability request JSON, received under the key requestJson, as a
 * bridge payload.
 */
package com.dalveren.web.sdk.bridge.protocol.googlepay

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.dalveren.navigator.DownloadResult

data class GooglePayAvailabilityRequest(

    @SerializedName("requestJson")
    val requestJson: JsonObject
) : DownloadResult()
