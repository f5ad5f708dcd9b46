/*
 * Carries a single command string, bound to the JSON key command.
 */
package com.dalveren.web.sdk.bridge.protocol.nfc

import com.google.gson.annotations.SerializedName
import com.dalveren.navigator.JsonModel

data class NfcExcutionParams(
        @SerializedName("command")
        val command: String
) : JsonModel()
