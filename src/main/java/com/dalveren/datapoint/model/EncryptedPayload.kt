/*
 * Gson model for an encrypted body that pairs an encrypted key with encrypted data under
 * snake_case keys.
 */
package com.dalveren.datapoint.model

import com.google.gson.annotations.SerializedName

class EncryptedPayload {
    @SerializedName("encrypted_key")
    var encryptedKey: String? = null
    @SerializedName("encrypted_data")
    var encryptedData: String? = null
}
