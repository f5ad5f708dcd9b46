/*
 * Wraps a user action's data in hybrid encryption. The action data is encrypted with the AES key
 * from CryptoUtils, and that key is encrypted with RSA. Both results are Base64-encoded into an
 * EncryptedPayload, which is serialized to JSON as a new UserAction with the same id and type.
 */
package com.dalveren.shopeetracker.eventhandler.formatter

import android.util.Base64
import com.dalveren.datapoint.CryptoUtils
import com.dalveren.datapoint.model.EncryptedPayload
import com.dalveren.shopeetracker.model.UserAction
import com.dalveren.shopeetracker.utils.GsonUtils

object DataPointFormatter {

    fun handle(userAction: UserAction): UserAction? {
        val secretKey = CryptoUtils.getAesKey()
        val encryptedKey: ByteArray? = CryptoUtils.rsaEncrypt(secretKey.encoded)
        // If RSA encryption of the key yields null or no bytes, the action is dropped by returning
        // null.
        if (encryptedKey == null || encryptedKey.isEmpty()) {
            return null
        }

        val encryptedData: String =
            Base64.encodeToString(CryptoUtils.aesEncrypt(secretKey, userAction.actionData.toByteArray()),
                                  Base64.DEFAULT)
        val encodedKey: String = Base64.encodeToString(encryptedKey, Base64.DEFAULT)
        val payload = EncryptedPayload().apply {
            this.encryptedData = encryptedData
            this.encryptedKey = encodedKey
        }
        return UserAction.from(userAction.id, userAction.type, GsonUtils.toJson(payload, false))
    }
}
