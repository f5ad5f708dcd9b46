/*
 * Bundles tagId, command and response strings, each serialized under the JSON key of the same
 * name.
 */
package com.dalveren.web.sdk.bridge.protocol.nfc

import com.google.gson.annotations.SerializedName
import com.dalveren.navigator.JsonModel

data class NfcExecutionResponse(
        @SerializedName("tagId")
        val tagId: String,
        @SerializedName("command")
        val command: String,
        @SerializedName("response")
        val response: String
) : JsonModel()
