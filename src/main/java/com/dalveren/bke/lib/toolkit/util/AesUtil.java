package com.dalveren.bke.lib.toolkit.util;

import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Thin wrappers over javax.crypto. Each call creates a new Cipher, and failures are thrown to the
 * caller.
 */
public class AesUtil {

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
     * 256 bits is 32 bytes, used for generateKey only. The other methods accept any key length AES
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

    public static Key generateKey() throws NoSuchAlgorithmException {
        KeyGenerator keyGen = KeyGenerator.getInstance(AES_ALGORITHM);
        keyGen.init(AES_KEY_BITS);
        SecretKey secretKey = keyGen.generateKey();
        return secretKey;
    }
}
