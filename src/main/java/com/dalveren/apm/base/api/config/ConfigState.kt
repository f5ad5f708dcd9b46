package com.dalveren.apm.base.api.config

import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

/**
 * All fields are transient, so Gson's default settings leave them out of serialized JSON.
 */
class ConfigState {
    @Transient
    var cipherText: String = ""

    @Transient
    var iv: String = ""

    /**
     * A fresh key is generated for each instance.
     */
    @Transient
    var secretKey: SecretKey? = createAesKey()

    @Transient
    var encryptionEnabled: Boolean = false

    @Transient
    var lastUpdateTime: Long = 0L

    /** Version of the server's RSA public key. */
    @Transient
    var keyVersion: String = ""

    /** The server's RSA public key, which encrypts the AES key of each report. */
    @Transient
    var publicKey: String = ""

    /** Server clock minus device clock, in milliseconds. */
    @Transient
    var timeOffset: Long = 0L

    // Returns null when AES key generation is unavailable
    private fun createAesKey() = try {
        // Generates a 256-bit AES key. Any exception yields a null key.
        KeyGenerator.getInstance("AES").run {
            init(256)
            generateKey()
        }
    } catch (exception: Exception) {
        null
    }
}
