/*
 * Carries one flag, shouldTurnOnNfc, read from the JSON key of the same name.
 */
package com.dalveren.web.sdk.bridge.protocol.nfc

import com.google.gson.annotations.SerializedName
import com.dalveren.navigator.JsonModel

data class NfcDetectingParams(
        @SerializedName("shouldTurnOnNfc")
        val shouldTurnOnNfc: Boolean
) : JsonModel()
