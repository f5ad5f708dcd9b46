package com.dalveren.bke.lib.toolkit.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Thin wrappers over javax.crypto. Each call creates a new Cipher, and failures are thrown to the
 * caller (digest alone answers "" instead). String keys and ciphertexts are Base64.
 */
public class AesUtils {

    /**
     * AES/CBC/PKCS5Padding, 128 bits of an IV is required
     */
    public static final String AES_CBC_PADDING = "AES/CBC/PKCS5Padding";

    /**
     * AES/ECB/PKCS5Padding, an IV is not required
     * Block cipher which uses the ECB (electronic codebook) mode,
     * and the PKCS5Padding specification which describes a padding action at the end of the data
     */
    public static final String AES_ECB_PADDING = "AES/ECB/PKCS5Padding";

    public static final String AES_ALGORITHM = "AES";

    /**
     * 256 bits is 32 bytes, used for generateSecretKey only. The other methods accept any key length AES
     * allows: 16, 24 or 32 bytes; other lengths throw at init.
     */
    public static final int AES_KEY_BITS = 256;
    public static final int AES_KEY_BYTES = AES_KEY_BITS / 8;

    /**
     * <p>
     * AES ECB mode decrypt
     * </p>
     *
     * @param input           decrypt data
     * @param key             aes key
     * @return decrypt result
     * @throws Exception when errors happen
     */
    public static byte[] decryptEcb(byte[] input, byte[] key) throws Exception {
        // A wrong key or corrupted input usually fails at doFinal with a padding exception instead
        // of returning garbage.
        SecretKeySpec secretKey = new SecretKeySpec(key, AES_ALGORITHM);
        Cipher cipher = Cipher.getInstance(AES_ECB_PADDING);
        cipher.init(Cipher.DECRYPT_MODE, secretKey);
        return cipher.doFinal(input);
    }

    /**
     * <p>AES CBC 解密</p>
     *
     * @param input           decrypt data
     * @param key             aes key
     * @param iv              iv parameter
     * @return decrypt result
     * @throws Exception when errors happen
     */
    public static byte[] decryptCbc(byte[] input, byte[] key, byte[] iv) throws Exception {
        SecretKeySpec secretKey = new SecretKeySpec(key, AES_ALGORITHM);
        Cipher cipher = Cipher.getInstance(AES_CBC_PADDING);
        // The IV must be 16 bytes, one AES block, and equal to the one used for encryption.
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
        cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec);
        return cipher.doFinal(input);
    }

    public static byte[] encryptEcb(byte[] input, byte[] key) throws Exception {
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, AES_ALGORITHM);
        Cipher cipher = Cipher.getInstance(AES_ECB_PADDING);
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
        return cipher.doFinal(input);
    }

    public static byte[] encryptCbc(byte[] input, byte[] key, byte[] iv) throws Exception {
        SecretKeySpec secretKey = new SecretKeySpec(key, AES_ALGORITHM);
        Cipher cipher = Cipher.getInstance(AES_CBC_PADDING);
        // The same IV must be kept and passed to decryptCbc to recover the input.
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec);
        return cipher.doFinal(input);
    }

    public static Key generateSecretKey() throws NoSuchAlgorithmException {
        KeyGenerator keyGen = KeyGenerator.getInstance(AES_ALGORITHM);
        keyGen.init(AES_KEY_BITS);
        SecretKey secretKey = keyGen.generateKey();
        return secretKey;
    }

    /**
     * A new AES_KEY_BITS key, Base64 encoded.
     */
    public static String generateKey() throws NoSuchAlgorithmException {
        return Base64.encodeToString(generateSecretKey().getEncoded(), Base64.NO_WRAP);
    }

    /**
     * Encrypts UTF-8 text with a Base64 key and returns Base64. CBC takes the first half of the
     * key as its IV, as the native path does, so a 32-byte key gives a 16-byte IV.
     */
    public static String encrypt(String text, String key, String transformation) throws Exception {
        byte[] output = crypt(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8), key, transformation);
        return Base64.encodeToString(output, Base64.NO_WRAP);
    }

    /**
     * Reverses encrypt: Base64 ciphertext and key in, UTF-8 text out.
     */
    public static String decrypt(String text, String key, String transformation) throws Exception {
        byte[] output = crypt(Cipher.DECRYPT_MODE, Base64.decode(text, Base64.DEFAULT), key, transformation);
        return new String(output, StandardCharsets.UTF_8);
    }

    private static byte[] crypt(int mode, byte[] input, String key, String transformation) throws Exception {
        byte[] keyBytes = Base64.decode(key, Base64.DEFAULT);
        SecretKeySpec secretKey = new SecretKeySpec(keyBytes, AES_ALGORITHM);
        Cipher cipher = Cipher.getInstance(transformation);
        if (AES_ECB_PADDING.equals(transformation)) {
            cipher.init(mode, secretKey);
        } else {
            cipher.init(mode, secretKey, new IvParameterSpec(keyBytes, 0, keyBytes.length / 2));
        }
        return cipher.doFinal(input);
    }

    /**
     * The time in lowercase hex, e.g. 255 gives "ff"; requests send it next to the raw time.
     */
    public static String generateRandom(long time) {
        return Long.toHexString(time);
    }

    /**
     * Base64 of the SHA-256 of the UTF-8 text: 32 bytes, usable as an AES-256 key.
     */
    public static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    /**
     * URL-safe Base64 of the UTF-8 text, without '/' so it also serves as a file name.
     */
    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
