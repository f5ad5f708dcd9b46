/*
 * Static encryption helpers that share a lazily generated AES key and cached AES and RSA ciphers.
 * aesEncrypt uses AES in CBC mode with PKCS5 padding and a constant IV. rsaEncrypt uses an
 * embedded public key and works in fixed-size chunks. Errors are caught and give an empty array,
 * or a null key. A cipher that fails is cleared, so the next call builds it again.
 */
package com.dalveren.datapoint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public class CryptoUtils {
    private static SecretKey aesKey;
    /**
     * Plaintext bytes per RSA block. Longer input is split into pieces of at most this size.
     */
    private static final int RSA_MAX_BLOCK = 117;
    /**
     * Base64 X.509 public key. Base642 drops the embedded newlines before decoding.
     */
    private static final String RSA_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCsLUQ7epavzOIV23PDQYffX//p\n8kN7NVoKww/HgJgeUnn8TE4pUsOl5NPdKZvnZwFPqw1Q3kAc/nrm1rg5+0efPXu2\nxCs6O7gaVdNXx+Ct/6+P4BxstrUi1Y5pI5Rcx+1bdHdAMuyohBNLfInMtknoqo25\nSPX3LizS23HsbDt9JQIDAQAB";
    private static Cipher aesCipher;
    private static Cipher rsaCipher;

    /**
     * 16 bytes, one AES block, used as the IV on every call.
     */
    private static final byte[] IV = "0000000000000000".getBytes();


    public static byte[] aesEncrypt(final SecretKey key, final byte[] data) {
        byte[] res = new byte[0];
        IvParameterSpec iv = new IvParameterSpec(IV);
        try {
            // The cipher is initialised with key only when it is created. Later calls reuse the
            // cached instance as it stands.
            if (aesCipher == null) {
                aesCipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
                aesCipher.init(Cipher.ENCRYPT_MODE, key, iv);
            }
            res = aesCipher.doFinal(data);
        } catch (Exception ignored) {
            aesCipher = null;
        }

        return res;
    }

    public static byte[] rsaEncrypt(final byte[] data) {
        byte[] res = new byte[0];
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        if (rsaCipher == null) {
            try {
                rsaCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                rsaCipher.init(Cipher.ENCRYPT_MODE, loadPublicKey());
            } catch (Exception ignored) {
                rsaCipher = null;
            }
        }

        try {
            int inputLength = data.length;
            int offset = 0;
            int count = 0;

            // Example: 300 bytes are encrypted as pieces of 117, 117 and 66 bytes. Each output
            // block is appended to out in order.
            while (inputLength - offset > 0) {
                byte[] cache;
                if (inputLength - offset > RSA_MAX_BLOCK) {
                    cache = rsaCipher.doFinal(data, offset, RSA_MAX_BLOCK);
                } else {
                    cache = rsaCipher.doFinal(data, offset, inputLength - offset);
                }
                out.write(cache, 0, cache.length);
                count++;
                offset = count * RSA_MAX_BLOCK;
            }
            res = out.toByteArray();
        } catch (Exception ignored) {
            // Also reached when the cipher could not be created, because rsaCipher is then null.
            rsaCipher = null;
        } finally {
            try {
                out.close();
            } catch (Exception ignored) {
                rsaCipher = null;
            }
        }
        return res;
    }


    public static SecretKey getAesKey() {
        if (aesKey == null) {
            try {
                KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
                SecureRandom securerandom = new SecureRandom();
                // The 128-bit key is cached in aesKey and returned on every later call.
                keyGenerator.init(128, securerandom);
                aesKey = keyGenerator.generateKey();
            } catch (Exception ignored) {
                aesKey = null;
            }
        }

        return aesKey;
    }

    /**
     * Get public key
     */
    private static PublicKey loadPublicKey()
            throws IOException, InvalidKeySpecException, NoSuchAlgorithmException {
        byte[] buffer = Base642.decode(RSA_PUBLIC_KEY);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePublic(keySpec);
    }
}
