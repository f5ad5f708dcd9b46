/*
 * Reversibly scrambles strings by XORing their UTF-8 bytes with a repeating key and carrying the
 * result as uppercase hex. encrypt runs text to bytes to xor to hex, and decrypt runs hex to
 * bytes, the same xor, then text, so the same key undoes itself. The one-argument forms use the
 * built-in default key.
 */
package com.dalveren.bke.lib.tee;

import java.io.UnsupportedEncodingException;

public class XorEncryptUtils {
    private static final String DEFAULT_ENCRYPT_KEY = "banking";
    private static final String CHARSET_NAME_UTF_8 = "UTF-8";

    public static String bytes2HexString(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int xx = 0; xx < bytes.length; xx++) {
            // Masking with 0xFF maps a negative byte into 0..255 so both shifts index hexArray in
            // range; byte -1 becomes 255, written "FF".
            int sr = bytes[xx] & 0xFF;
            hexChars[xx * 2] = hexArray[sr >>> 4];
            hexChars[xx * 2 + 1] = hexArray[sr & 0xf];
        }
        return new String(hexChars);
    }

    public static final char[] hexArray = "0123456789ABCDEF".toCharArray();

    public static byte[] hexString2Bytes(String hex) {
        int len = hex.length();
        byte[] bytes = new byte[len / 2];

        for (int ii = 0; ii < len; ii += 2) {
            // Each pair of hex digits forms one byte, high digit first: "3A" gives 3<<4 plus 10,
            // which is 58. The input needs an even number of digits.
            bytes[ii / 2] = (byte) ((Character.digit(hex.charAt(ii), 16) << 4)
                    + Character.digit(hex.charAt(ii + 1), 16));
        }

        return bytes;
    }

    public static String decrypt(String src) {
        return decrypt(src, DEFAULT_ENCRYPT_KEY);
    }

    public static String encrypt(String src) {
        return encrypt(src, DEFAULT_ENCRYPT_KEY);
    }

    private static byte[] xor(byte[] src, String encryptKey) {
        int srclen = src.length;
        int keyLen = encryptKey.length();
        int j = 0;
        for (int i = 0; i < srclen; i++) {
            if (j >= keyLen) {
                j = 0;
            }
            // Each byte is XORed with the low eight bits of the key char at its position modulo
            // key length, changing the array in place. With a 7-char key, byte 7 reuses key char
            // 0.
            src[i] = (byte) (src[i] ^ encryptKey.charAt(j));
            j += 1;
        }
        return src;
    }

    public static String decrypt(String src, String encryptKey) {
        try {
            return new String(xor(hexString2Bytes(src), encryptKey), CHARSET_NAME_UTF_8);
        } catch (UnsupportedEncodingException e) {
            return new String(xor(hexString2Bytes(src), encryptKey));
        }
    }

    public static String encrypt(String dec, String encryptKey) {
        try {
            return bytes2HexString(xor(dec.getBytes(CHARSET_NAME_UTF_8), encryptKey));
        } catch (UnsupportedEncodingException e) {
            return bytes2HexString(xor(dec.getBytes(), encryptKey));
        }
    }
}
