/*
 * Converts Strings and char arrays to UTF-8 bytes and passes them, with the handle nativeKey
 * created once at class initialisation, to a uvwuvwuv method. The returned bytes are turned back
 * into UTF-8 Strings. Many methods check for empty or null input first and return a fixed value
 * without a native call: an empty string, an empty array, false, 0 or the input itself. Key-based
 * methods Base64-decode their key with RsaUtils, and the RSA and block-cipher calls go to
 * CryptoHelper instead. Only md5, sha256 and reEncryptSafeKeyboard catch exceptions; the rest let
 * them reach the caller.
 */
package com.dalveren.bke.lib.jni.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.jni.CharacterCryptoWrapper;
import com.dalveren.bke.lib.toolkit.util.RsaUtils;
import com.dalveren.bke.lib.toolkit.util.DeviceUtils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.PublicKey;

public class NativeEncryptUtilsWrapper {
    private static final String LOG_TAG = "NativeEncryptUtilsWrapper";

    // Handle obtained from native code, passed to every native call.
    private static final long nativeKey = uvwuvwuv.uvwuuuu();

    /**
     * Every conversion between String and bytes in this class uses this charset, so text
     * round-trips the same whatever the device default is.
     */
    private static final Charset charset = StandardCharsets.UTF_8;

    public static String decrypt(String ciphertext, String key) throws Exception {
        return decryptWithReEncrypt(ciphertext, key, false);
    }

    /**
     * The key is Base64 text. Its decoded bytes go to native code whole as seed, and their first
     * half goes as password. A 32-byte seed gives a 16-byte password, and a 33-byte one also gives
     * 16 because the division truncates. A null ciphertext throws NullPointerException at
     * getBytes.
     */
    public static String decryptWithReEncrypt(String ciphertext, String key, boolean runtimeSafety) throws Exception {
        byte[] input = ciphertext.getBytes(charset);
        byte[] seed = RsaUtils.decodeBase64(key);
        byte[] password = new byte[seed.length / 2];
        System.arraycopy(seed, 0, password, 0, seed.length / 2);
        byte[] output = uvwuvwuv.uvwvuww(input, seed, password, runtimeSafety, nativeKey);
        return new String(output, charset);
    }

    /**
     * Utf8Codec.encodeUtf8 overwrites the caller's array with '0' characters, so chars holds no
     * text after this call.
     */
    public static String encryptChars(@NonNull char[] chars) {
        return decryptBytes(Utf8Codec.encodeUtf8(chars));
    }

    /**
     * Null and empty both give an empty string without a native call.
     */
    public static String encryptString(@Nullable String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return decryptBytes(str.getBytes(charset));
    }

    public static String decryptBytes(@NonNull byte[] encoded) {
        byte[] result = uvwuvwuv.uvwvuuv(encoded, nativeKey);
        return new String(result, charset);
    }

    /**
     * Null or empty text or pattern gives false without a native call. This uses the matches
     * operation, whereas containsRegex uses contains.
     */
    public static boolean matchesRegex(String input, String pattern) {
        if (TextUtils.isEmpty(input) || TextUtils.isEmpty(pattern)) {
            return false;
        }
        byte[] textBytes = input.getBytes(charset);
        byte[] patternBytes = pattern.getBytes(charset);
        return uvwuvwuv.uvwuuwu(textBytes, patternBytes, nativeKey);
    }

    /**
     * @param origin 加密后的字符
     * @return 解密后的字符
     */
    public static String decryptString(String origin) {
        // origin must be non-null. Unlike decryptStringOrEmpty there is no empty check, so an
        // empty string reaches the native call as zero bytes.
        byte[] input = origin.getBytes(charset);
        byte[] bytes = uvwuvwuv.uvwvuvw(input, nativeKey);
        return new String(bytes, charset);
    }

    public static String decryptStringOrEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        byte[] input = value.getBytes(charset);
        byte[] result = uvwuvwuv.uvwvuuu(input, nativeKey);
        return new String(result, charset);
    }

    /**
     * A null or empty value gives an empty array. An empty separator skips the native call and
     * returns the value as a one-element array. Otherwise each returned byte segment becomes one
     * String.
     */
    public static String[] splitDecrypt(String value, String separator, boolean isRegex) {
        if (TextUtils.isEmpty(value)) {
            return new String[0];
        }
        if (TextUtils.isEmpty(separator)) {
            return new String[]{
                    value
            };
        }
        byte[] input = value.getBytes(charset);
        byte[][] result = uvwuvwuv.uvwuuww(input, separator, isRegex, nativeKey);
        String[] decrypted = new String[result.length];
        for (int i = 0; i < result.length; i++) {
            decrypted[i] = new String(result[i], charset);
        }
        return decrypted;
    }

    public static boolean containsRegex(String input, String pattern) {
        if (TextUtils.isEmpty(input) || TextUtils.isEmpty(pattern)) {
            return false;
        }
        byte[] textBytes = input.getBytes(charset);
        byte[] patternBytes = pattern.getBytes(charset);
        return uvwuvwuv.uvwvvuu(textBytes, patternBytes, nativeKey);
    }

    public static String regexReplace(String input, String regex, String replacement, boolean preserveEncoding) {
        // Empty input, an empty regex or a null replacement all give an empty string, not the
        // input unchanged. An empty replacement is allowed and is sent as zero bytes.
        if (TextUtils.isEmpty(input) || TextUtils.isEmpty(regex) || replacement == null) {
            return "";
        }
        byte[] inputBytes = input.getBytes(charset);
        byte[] regexBytes = regex.getBytes(charset);
        byte[] replacementBytes = replacement.getBytes(charset);

        byte[] result = uvwuvwuv.uvwuuwv(inputBytes, regexBytes, replacementBytes, preserveEncoding, nativeKey);
        return new String(result, charset);
    }

    /**
     * Empty data gives an empty string. An empty keyword or a step below 1 returns data unchanged;
     * for example, step 0 with keyword "x" returns data as it is.
     */
    public static String decodeWithStep(String data, String keyword, int step) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        if (TextUtils.isEmpty(keyword) || step < 1) {
            return data;
        }
        byte[] input = data.getBytes(charset);
        byte[] decoded = uvwuvwuv.uvwuuvu(input, keyword, step, nativeKey);
        return new String(decoded, charset);
    }

    /**
     * The native result is returned as hex text via DeviceUtils.bytesToHex. Empty input and any
     * exception both give an empty string; an exception is logged first.
     */
    public static String md5(String str) {
        try {
            if (TextUtils.isEmpty(str)) {
                return "";
            }
            byte[] input = str.getBytes(charset);
            byte[] result = uvwuvwuv.uvwvuwv(input, nativeKey);
            String ret = DeviceUtils.bytesToHex(result);
            return ret;
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(LOG_TAG, "md5 failed", e);
        }
        return "";
    }

    public static PublicKey parsePublicKey(String key) throws Exception {
        PublicKey pubKey = CryptoHelper.parsePublicKey(key);
        return pubKey;
    }

    /**
     * Parses the key string, then uses the same CryptoHelper.encryptRsaKey path as encryptRsaKey
     * below.
     */
    public static byte[] encryptRsa(byte[] data, String key) throws Exception {
        return CryptoHelper.encryptRsaKey(data, parsePublicKey(key));
    }

    public static byte[] encryptRsaKey(byte[] data, PublicKey key) {
        return CryptoHelper.encryptRsaKey(data, key);
    }

    /**
     * 切片
     *
     * @param origin 加密字符
     * @return 解密后字符
     */
    public static String decryptSegments(String[] origin, int[] maskLengths) {
        // Each segment needs a mask length at the same index. A mismatch, such as three segments
        // and two lengths, returns an empty string without a native call.
        if (origin.length != maskLengths.length) {
            return "";
        }
        byte[][] decoded = new byte[origin.length][];
        for (int i = 0; i < origin.length; i++) {
            decoded[i] = origin[i].getBytes(charset);
        }
        byte[] result = uvwuvwuv.uvwvuvu(decoded, maskLengths, nativeKey);
        return new String(result, charset);
    }

    /**
     * Null or empty input counts as 0 without a native call.
     */
    public static int checksum(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        byte[] input = value.getBytes(charset);
        return uvwuvwuv.uvwuuuw(input, nativeKey);
    }

    public static String decryptWithKey(String ciphertext, String key) throws Exception {
        return decryptWithKeyAndReEncrypt(ciphertext, key, false);
    }

    /**
     * Unlike decryptWithReEncrypt, the whole decoded key goes over as seed and no password half is
     * split off.
     */
    public static String decryptWithKeyAndReEncrypt(String ciphertext, String key, boolean reEncrypt) throws Exception {
        byte[] input = ciphertext.getBytes(charset);
        byte[] seed = RsaUtils.decodeBase64(key);
        byte[] output = uvwuvwuv.uvwvuwu(input, seed, reEncrypt, nativeKey);
        return new String(output, charset);
    }

    public static byte[] encryptBlock(byte[] data, byte[] key, byte[] iv) {
        return CryptoHelper.encryptBlock(data, key, iv);
    }

    public static byte[] decryptBlock(byte[] data, byte[] key, byte[] iv) {
        return CryptoHelper.decryptBlock(data, key, iv);
    }

    public static byte[] encryptWithKey(byte[] data, byte[] key) {
        return CryptoHelper.encryptWithKey(data, key);
    }

    /**
     * The result is decoded by Utf8Codec.decodeUtf8, which zero-fills the native result and its
     * own buffers after copying. Only the returned array holds the chars.
     */
    public static char[] decryptToChars(String ciphertext) {
        if (TextUtils.isEmpty(ciphertext)) {
            return new char[] {};
        }
        byte[] input = ciphertext.getBytes(charset);
        byte[] result = uvwuvwuv.uvwvuuw(input, nativeKey);
        return Utf8Codec.decodeUtf8(result);
    }

    /**
     * str must be non-null; scene is passed to reEncryptJson unchanged.
     */
    public static byte[] decryptSceneBytes(String str, int scene) {
        byte[] input = str.getBytes(charset);
        byte[] decoded = reEncryptJson(input, scene);
        return decoded;
    }

    public static String decryptScene(String str, int scene) {
        return new String(decryptSceneBytes(str, scene), charset);
    }

    /**
     * Empty input and any exception both give a zero-length array rather than null.
     */
    public static byte[] sha256(String origin) {
        try {
            if (TextUtils.isEmpty(origin)) {
                return "".getBytes();
            }
            byte[] input = origin.getBytes(charset);
            return uvwuvwuv.uvwvvuv(input, nativeKey);
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(LOG_TAG, "sha256 failed", e);
        }
        return "".getBytes();
    }

    /**
     * Only an empty ciphertext is screened; offset goes to native code unchecked.
     */
    public static String decryptFromIndex(String ciphertext, int offset) {
        if (TextUtils.isEmpty(ciphertext)) {
            return "";
        }
        byte[] input = ciphertext.getBytes(charset);
        byte[] result = uvwuvwuv.uvwuuvv(input, offset, nativeKey);
        return new String(result, charset);
    }

    public static String decryptRaw(String ciphertext) {
        if (TextUtils.isEmpty(ciphertext)) {
            return "";
        }
        byte[] input = ciphertext.getBytes(charset);
        byte[] result = uvwuvwuv.uvwuuuv(input, nativeKey);
        return new String(result, charset);
    }

    /**
     * Only an empty ciphertext is screened; offset and length go to native code unchecked.
     */
    public static String decryptRange(String ciphertext, int offset, int length) {
        if (TextUtils.isEmpty(ciphertext)) {
            return "";
        }
        byte[] input = ciphertext.getBytes(charset);
        byte[] result = uvwuvwuv.uvwuuvw(input, offset, length, nativeKey);
        return new String(result, charset);
    }

    public static int[][] searchPositions(String[] encrypted, String key) {
        // An empty array or an empty key gives an empty int[][]. Null entries become zero-length
        // byte arrays, so the array sent over keeps one entry per input string, in the same order.
        if (encrypted.length < 1 || TextUtils.isEmpty(key)) {
            return new int[][] {};
        }
        byte[][] decryted = new byte[encrypted.length][];
        for (int i = 0; i < encrypted.length; i++) {
            String str = encrypted[i];
            if (str == null) {
                str = "";
            }
            decryted[i] = str.getBytes(charset);
        }

        return uvwuvwuv.uvwvuvv(decryted, key, nativeKey);
    }

    /**
     * Null gives a zero-length array after an info log. Any other input, including an empty array,
     * goes to native code.
     */
    public static byte[] reEncryptJson(byte[] ciphertext, int scene) {
        if (ciphertext == null) {
            AdapterCore.getLogHandler().info(LOG_TAG, "reEncryptJson input is null");
            return new byte[0];
        }
        return uvwuvwuv.uvwvvuw(ciphertext, scene, nativeKey);
    }

    /**
     * Any empty argument returns an empty string after logging. uuidKey is Base64-decoded, and the
     * other three strings are sent as UTF-8 bytes.
     */
    public static String specificEncryptJson(String encryptData, String uuidKey, String accountName, String sceneId) throws Exception {
        if (encryptData.isEmpty() || uuidKey.isEmpty() || accountName.isEmpty() || sceneId.isEmpty()) {
            AdapterCore.getLogHandler().info(LOG_TAG, "specificEncryptJson params is null~");
            return "";
        }
        byte[] input = encryptData.getBytes(charset);
        byte[] seed = RsaUtils.decodeBase64(uuidKey);
        byte[] accountNameBytes = accountName.getBytes(charset);
        byte[] sceneIdBytes = sceneId.getBytes(charset);
        byte[] result = uvwuvwuv.uvwwwww(input, seed, accountNameBytes, sceneIdBytes, nativeKey);
        return new String(result, charset);
    }

    /**
     * Turns the stored ciphertext into chars, passes them through the CharacterCryptoWrapper and
     * encodes the result again with encryptChars, which wipes that result array. Any failure is
     * logged and gives an empty string instead of the old value.
     */
    public static String reEncryptSafeKeyboard(CharacterCryptoWrapper safeKeyboardManager, String encryptedPwd) {
        try {
            char[] origin = decryptToChars(encryptedPwd);
            char[] result = safeKeyboardManager.encryptChars(origin);
            encryptedPwd = encryptChars(result);
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(LOG_TAG, "re encrypt safe keyboard data failed", e);
            encryptedPwd = "";
        }
        return encryptedPwd;
    }
}
