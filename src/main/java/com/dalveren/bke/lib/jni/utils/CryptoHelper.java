/*
 * Each method forwards its arguments unchanged to one RsaNativeUtils call and returns that call's
 * result. Only the two methods that take a key string declare checked exceptions, and those come
 * from parsing the key.
 */
package com.dalveren.bke.lib.jni.utils;

import java.security.PublicKey;

/**
 * Delegates to RsaNativeUtils. NativeEncryptUtilsWrapper routes its RSA and block-cipher calls through
 * here.
 */
public class CryptoHelper {

    /**
     * Parses the key string first, then encrypts through the same call that encryptRsaKey uses.
     */
    public static byte[] encryptRsa(byte[] data, String key) throws Exception {
        return RsaNativeUtils.uvwuvww(data, parsePublicKey(key));
    }

    public static PublicKey parsePublicKey(String key) throws Exception {
        return RsaNativeUtils.parsePublicKey(key);
    }

    public static byte[] encryptRsaKey(byte[] data, PublicKey key) {
        return RsaNativeUtils.uvwuvww(data, key);
    }

    public static byte[] encryptBlock(byte[] data, byte[] key, byte[] iv) {
        return RsaNativeUtils.uvwuvvv(data, key, iv);
    }

    public static byte[] decryptBlock(byte[] data, byte[] key, byte[] iv) {
        return RsaNativeUtils.uvwuvwu(data, key, iv);
    }

    public static byte[] encryptWithKey(byte[] data, byte[] key) {
        return RsaNativeUtils.uvwuvvw(data, key);
    }
}
