// Stand-in for the block and RSA ciphers of the native library "sdkutils" (not part of this project
// and not loadable on this JVM): RsaNativeUtils' native methods that CryptoHelper calls with their
// own key material. It does what the app's Java fallback does with the same arguments (AES-CBC with
// PKCS#5 padding under the given key and IV; RSA-OAEP with SHA-256 under the given public key). It
// holds no keys of its own; the app's hidden key strings stay undecoded.
package com.dalveren.bke.lib.jni.utils;

import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.security.spec.MGF1ParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.crypto.spec.SecretKeySpec;

/**
 * The plain ciphers behind RsaNativeUtils.
 */
final class SdkUtilsCipher {

    private SdkUtilsCipher() {
    }

    /** AES-CBC of the data under the key and IV, encrypting or decrypting. */
    static byte[] block(byte[] data, byte[] key, byte[] iv, boolean encrypt) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                    new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** RSA-OAEP (SHA-256) of the data under the public key. */
    static byte[] rsa(byte[] data, PublicKey key) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new OAEPParameterSpec("SHA-256", "MGF1",
                    MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
