package com.dalveren.bke.lib.toolkit.util;

import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class TripleDesUtils {

    /**
     * algorithm
     */
    public static final String ALGORITHM = "DESede";

    /**
     * DESede/ECB/NoPadding (24字节) <br>
     * DESede/ECB/PKCS5Padding (24字节) <br>
     * DESede/CBC/NoPadding (24字节 + 8字节的IV) <br>
     * DESede/CBC/PKCS5Padding (24字节 + 8字节的IV) <br>
     * DESede/CTR/NoPadding (24字节 + 8字节的IV) <br>
     * DESede/CTR/PKCS5Padding (24字节 + 8字节的IV) <br>
     * DESede/CFB/NoPadding (24字节 + 8字节的IV) <br>
     * DESede/CFB/PKCS5Padding (24字节 + 8字节的IV) <br>
     * DESede/OFB/NoPadding (24字节 + 8字节的IV) <br>
     * DESede/OFB/PKCS5Padding (24字节 + 8字节的IV) <br>
     */
    public static final String TRANSFORMATION = "DESede/ECB/NoPadding";

    /**
     * 解密
     *
     * @param data 待解密的 byte[] 数据
     * @param key  密钥，长度为24字节
     * @return 解密后的 byte[] 数据
     */
    public static byte[] decrypt(byte[] data, byte[] key) throws Exception {
        // 恢复密钥
        DESedeKeySpec dks = new DESedeKeySpec(key);
        SecretKey securekey = SecretKeyFactory.getInstance(ALGORITHM).generateSecret(dks);

        // 用密钥初始化 Cipher 对象
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, securekey);

        return cipher.doFinal(data);
    }

    /**
     * 加密
     *
     * @param data 待加密的 byte[] 数据
     * @param key  密钥，长度为24字节
     * @return 加密后的 byte[] 数据
     */
    public static byte[] encrypt(byte[] data, byte[] key) throws Exception {
        // 恢复密钥
        DESedeKeySpec dks = new DESedeKeySpec(key);
        SecretKey securekey = SecretKeyFactory.getInstance(ALGORITHM).generateSecret(dks);

        // 用密钥初始化 Cipher 对象
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, securekey);

        return cipher.doFinal(data);
    }


    /**
     * 生成密钥
     *
     * @return KEY
     * @throws NoSuchAlgorithmException
     */
    public static Key generateKey() throws NoSuchAlgorithmException {
        KeyGenerator keyGenerator = KeyGenerator.getInstance(ALGORITHM);
        keyGenerator.init(168);
        return keyGenerator.generateKey();
    }

}
