/*
 * Reversibly scrambles strings with a repeating key. Encrypt turns the text into UTF-8 bytes, XORs
 * them with the key and Base64-encodes the result; decrypt runs the same steps in reverse. Because
 * XOR undoes itself, decrypt(encrypt(s, k), k) gives s back for the same key.
 */
package com.dalveren.antifraud.stringguard.xor;

import android.util.Base64;

import com.dalveren.antifraud.stringguard.StringGuard;

import java.io.UnsupportedEncodingException;

public final class XorStringGuard implements StringGuard {

    private final static String charsetName = "UTF-8";

    /**
     * Overwrites the given array in place and returns that same array, cycling through the key.
     * For 5 bytes and a 2-char key, j runs 0,1,0,1,0. Only the low 8 bits of each key char survive
     * the byte cast. With an empty key and a non-empty array, key.charAt(0) throws.
     */
    private static byte[] xorBytes(final byte[] encryptedBytes, final String key) {
        final int encryptedBytesLength = encryptedBytes.length;
        final int keyStringLength = key.length();
        for (int i = 0, j = 0; i < encryptedBytesLength; ++i, ++j) {
            if (j >= keyStringLength) {
                j = 0;
            }
            encryptedBytes[i] = (byte) (encryptedBytes[i] ^ key.charAt(j));
        }
        return encryptedBytes;
    }

    @Override
    public boolean isOversized(String s, String key) {
        // Estimates the Base64 size as length*4/3 in integer math. Length 49151 gives 65534
        // (false); length 49152 gives 65536 (true).
        return s == null ? false : ((s.length() * 4 / 3) >= 0xffff);
    }

    @Override
    public String decrypt(String s, String key) {
        String result = null;
        try {
            // Flag 2 is Base64.NO_WRAP, matching the encoder, so no line breaks enter the data.
            // The catch retries with the platform default charset.
            result = new String(xorBytes(Base64.decode(s, 2), key), XorStringGuard.charsetName);
        } catch (UnsupportedEncodingException uee) {
            result = new String(xorBytes(Base64.decode(s, 2), key));
        }
        return result;
    }

    @Override
    public String encrypt(String s, String key) {
        String result = null;
        try {
            result = new String(Base64.encode(xorBytes(s.getBytes(XorStringGuard.charsetName), key), 2));
        } catch (UnsupportedEncodingException uee) {
            result = new String(Base64.encode(xorBytes(s.getBytes(), key), 2));
        }
        return result;
    }

}
