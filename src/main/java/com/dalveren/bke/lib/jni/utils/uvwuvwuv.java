/*
 * Holds the static entry points behind NativeEncryptUtilsWrapper. Each takes the data plus the
 * handle from uvwuuuu and returns what the matching SdkUtilsStrings call gives for that data. The
 * static block shares vvvuuuwu's libraryLoaded flag and LIBRARY_NAME: it skips the load when the
 * flag is already set and sets the flag afterwards. So whichever of the two classes initialises
 * first does the load.
 */
package com.dalveren.bke.lib.jni.utils;

import androidx.annotation.Keep;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.jni.tee.vvvuuuwu;
import com.dalveren.bke.lib.toolkit.util.LibraryLoader;

public class uvwuvwuv {
    private static final String LOG_TAG = "NativeEncryptUtils";

    static {
        if (!vvvuuuwu.libraryLoaded) {
            LibraryLoader.loadLibrary(vvvuuuwu.LIBRARY_NAME);
            vvvuuuwu.libraryLoaded = true;
        }
    }

    public static final String ALGORITHM = "RSA";

    /**
     * Produces the handle that NativeEncryptUtilsWrapper stores once, at its own class
     * initialisation, and passes to every other method here.
     */
    public static long uvwuuuu() {
        return SdkUtilsStrings.create();
    }

    /**
     * Reached through NativeEncryptUtilsWrapper.decryptBytes, which both encryptChars and
     * encryptString use.
     */
    public static byte[] uvwvuuv(byte[] encoded, long nativeKey) {
        return SdkUtilsStrings.same(encoded);
    }

    /**
     * Reached from regexReplace, which already returns an empty string for empty input, an empty
     * regex or a null replacement.
     */
    public static byte[] uvwuuwv(byte[] input, byte[] regex, byte[] replacement, boolean useRegex, long nativeKey) {
        return SdkUtilsStrings.replace(input, regex, replacement);
    }

    public static boolean uvwuuwu(byte[] input, byte[] regex, long nativeKey) {
        return SdkUtilsStrings.matches(input, regex);
    }

    /**
     * Each element of the returned array becomes one String in splitDecrypt.
     */
    public static byte[][] uvwuuww(byte[] input, String separator, boolean keepEncrypted, long nativeKey) {
        return SdkUtilsStrings.split(input, separator);
    }

    public static byte[] uvwvuvw(byte[] origin, long nativeKey) {
        return SdkUtilsStrings.same(origin);
    }

    public static byte[] uvwvuwu(byte[] input, byte[] seed, boolean runtimeSafety, long nativeKey) {
        return SdkUtilsStrings.unavailable();
    }

    public static boolean uvwvvuu(byte[] input, byte[] regex, long nativeKey) {
        return SdkUtilsStrings.contains(input, regex);
    }

    public static byte[] uvwvuuu(byte[] input, long nativeKey) {
        return SdkUtilsStrings.firstUpperCase(input);
    }

    /**
     * Called by decodeWithStep only after it has screened out empty data, an empty keyword and
     * steps below 1.
     */
    public static byte[] uvwuuvu(byte[] input, String separator, int steps, long nativeKey) {
        return SdkUtilsStrings.join(input, separator, steps);
    }

    public static byte[] uvwvuww(byte[] ciphertext, byte[] seed, byte[] password, boolean runtimeSafety, long nativeKey) {
        return SdkUtilsStrings.unavailable();
    }

    /**
     * decryptFromIndex passes its offset here unchecked; only an empty ciphertext is screened
     * before the call.
     */
    public static byte[] uvwuuvv(byte[] origin, int startIdx, long nativeKey) {
        return SdkUtilsStrings.substring(origin, startIdx);
    }

    // Called from native code when it reports an exception.
    @Keep
    public static void uvwvwuu(String msg) {
        // Logs the message at warn level, then calls reportRisk with a fixed risk name on the same
        // handler.
        AdapterCore.getLogHandler().warn(LOG_TAG, "onException " + msg);
        AdapterCore.getLogHandler().reportRisk("memory_security");
    }

    public static int uvwuuuw(byte[] input, long nativeKey) {
        // NativeEncryptUtilsWrapper.checksum returns this value directly; it returns 0 for empty
        // input before reaching here.
        return SdkUtilsStrings.length(input);
    }

    public static byte[] uvwvuvu(byte[][] segments, int[] maskLengths, long nativeKey) {
        return SdkUtilsStrings.joinSegments(segments);
    }

    /**
     * segments has one entry per input string, with null inputs already replaced by empty ones.
     */
    public static int[][] uvwvuvv(byte[][] segments, String key, long nativeKey) {
        return SdkUtilsStrings.search(segments, key);
    }

    /**
     * decryptToChars zero-fills this result in Utf8Codec.decodeUtf8 once the chars are copied out.
     */
    public static byte[] uvwvuuw(byte[] str, long nativeKey) {
        return SdkUtilsStrings.same(str);
    }

    public static byte[] uvwuuuv(byte[] origin, long nativeKey) {
        return SdkUtilsStrings.upperCase(origin);
    }

    public static byte[] uvwuuvw(byte[] origin, int start, int length, long nativeKey) {
        // Its callers (subStringWithEnd) pass the end index.
        return SdkUtilsStrings.substring(origin, start, length);
    }

    public static byte[] uvwvuwv(byte[] origin, long nativeKey) {
        return SdkUtilsStrings.unavailable();
    }

    public static byte[] uvwvvuw(byte[] origin, int scene, long nativeKey) {
        return SdkUtilsStrings.unavailable();
    }

    public static byte[] uvwwwww(byte[] origin, byte[] key, byte[] accountName, byte[] sceneId, long nativeKey) {
        return SdkUtilsStrings.unavailable();
    }

    public static byte[] uvwvvuv(byte[] origin, long nativeKey) {
        return SdkUtilsStrings.unavailable();
    }
}
