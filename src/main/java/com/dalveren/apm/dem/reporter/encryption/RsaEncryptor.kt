/*
 * Encrypts bytes with an RSA public key given as PEM text, using OAEP padding with SHA-256. It
 * returns the result as single-line Base64, or logs a warning and returns null on any failure.
 */
package com.dalveren.apm.dem.reporter.encryption

import android.util.Base64

import com.dalveren.apm.base.log.ApmLog

import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec

import javax.crypto.Cipher

object RsaEncryptor {
    private const val TAG = "RSAEncryption"

    fun encrypt(message: ByteArray, strKey: String): String? {
        return try {
            // Removing the PEM header, footer and newlines leaves only the Base64 body of an
            // X.509-encoded key.
            val formattedKey = strKey
                .replace("-----BEGIN PUBLIC KEY-----", "")
                .replace("-----END PUBLIC KEY-----", "")
                .replace("\n", "")

            val byteKey = Base64.decode(formattedKey, Base64.DEFAULT)
            val x509publicKey = X509EncodedKeySpec(byteKey)

            val kf = KeyFactory.getInstance("RSA")
            val publicKey: PublicKey = kf.generatePublic(x509publicKey)

            // OAEP with SHA-256 caps the message at the key size minus 66 bytes, e.g. 256 - 66 =
            // 190 bytes for a 2048-bit key, and a longer message lands in the catch.
            val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)
            Base64.encodeToString(cipher.doFinal(message), Base64.NO_WRAP)
        } catch (e: Exception) {
            ApmLog.warn(TAG, "Encryption failed and will be reported in plaintext")
            null
        }
    }
}
