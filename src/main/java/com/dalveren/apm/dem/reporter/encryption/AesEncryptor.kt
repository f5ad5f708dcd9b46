/*
 * Encrypts a string with AES in GCM mode under a caller-supplied key and returns the ciphertext
 * with a 128-bit tag appended. It returns null when the key is null or the cipher throws, and logs
 * a warning in the second case.
 */
package com.dalveren.apm.dem.reporter.encryption

import com.dalveren.apm.base.log.ApmLog

import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesEncryptor {

    private const val TAG = "AESEncryption"
    /**
     * The initial size of 44 fits a 32-byte key plus the 12-byte nonce, but each encrypt call
     * replaces the array with one sized by the real key, e.g. 16 + 12 = 28 bytes for a 128-bit
     * key.
     */
    var keyAndNonce = ByteArray(44)

    fun encrypt(plainText: String, key: SecretKey?): ByteArray? {
        return try {
            key ?: return null
            val aesCipher = Cipher.getInstance("AES/GCM/NoPadding")
            val aesKey = SecretKeySpec(key.encoded, "AES")
            val nonce = ByteArray(12)
            val aesGcmParameterSpec = GCMParameterSpec(128, nonce)
            // This is assigned before init, so it changes even when the cipher later throws.
            keyAndNonce = key.encoded + nonce

            aesCipher.init(Cipher.ENCRYPT_MODE, aesKey, aesGcmParameterSpec)

            aesCipher.doFinal(plainText.toByteArray())
        } catch (e: Exception) {
            ApmLog.warn(TAG, "Encryption failed and will be reported in plaintext")
            null
        }
    }
}
