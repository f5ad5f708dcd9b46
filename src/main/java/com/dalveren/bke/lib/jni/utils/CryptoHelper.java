package com.dalveren.bke.lib.jni.utils;

import java.security.PublicKey;

/**
 * Delegates to uvwwwwuv. NativeEncryptUtilsWrapper routes its RSA and block-cipher calls through
 * here.
 */
public class CryptoHelper {

    /**
     * Parses the key on every call; for repeated use, parse once and call encryptRsaKey.
     */
    public static byte[] encryptRsa(byte[] data, String key) throws Exception {
        return uvwwwwuv.uvwuvww(data, parsePublicKey(key));
    }

    public static PublicKey parsePublicKey(String key) throws Exception {
        return uvwwwwuv.parsePublicKey(key);
    }

    public static byte[] encryptRsaKey(byte[] data, PublicKey key) {
        return uvwwwwuv.uvwuvww(data, key);
    }

    public static byte[] encryptBlock(byte[] data, byte[] key, byte[] iv) {
        return uvwwwwuv.uvwuvvv(data, key, iv);
    }

    public static byte[] decryptBlock(byte[] data, byte[] key, byte[] iv) {
        return uvwwwwuv.uvwuvwu(data, key, iv);
    }

    public static byte[] encryptWithKey(byte[] data, byte[] key) {
        return uvwwwwuv.uvwuvvw(data, key);
    }
}
