/*
 * Holds the payment request JSON under the key requestJson. Unlike the other payloads here, it has
 * no DownloadResult base.
 */
package com.dalveren.web.sdk.bridge.protocol.googlepay

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class GooglePayRequestPaymentRequest(

    @SerializedName("requestJson")
    val requestJson: JsonObject
)
