/*
 * Instance methods that CharacterCryptoWrapper calls with its handle. uuuuwww obtains that handle
 * from SdkUtilsNative.create. Every other method ignores nativePtr and returns either
 * SdkUtilsNative.unavailable() or keyboardText(content).
 */
package com.dalveren.bke.lib.jni;

import com.dalveren.bke.lib.toolkit.util.LibraryLoader;

public class uwuwuwuw {

    private static final String TAG = "CharacterCryptoManager";

    /**
     * Loads sdkutils only if uvuvuvuv's shared flag is still false, then sets it.
     */
    public uwuwuwuw() {
        if (!uvuvuvuv.loaded) {
            LibraryLoader.loadLibrary("sdkutils");
            uvuvuvuv.loaded = true;
        }
    }

    public long uuuuwww() {
        return SdkUtilsNative.create();
    }

    public String uuuuwuw(String content, long nativePtr) {
        return SdkUtilsNative.unavailable();
    }

    public byte[] uuwwuwu(byte[] content, long nativePtr) {
        return SdkUtilsNative.unavailable();
    }

    public byte[] uuwwwuu(byte[] content, long nativePtr) {
        return SdkUtilsNative.unavailable();
    }

    /**
     * uuwwuuw and uuwwuuu make the same call on content, so decodeStringA and decodeStringC give
     * identical results.
     */
    public String uuwwuuw(String content, long nativePtr) {
        return SdkUtilsNative.keyboardText(content);
    }

    public String uuwwuuu(String content, long nativePtr) {
        return SdkUtilsNative.keyboardText(content);
    }

    public String uuuuwwu(String content, long nativePtr) {
        return SdkUtilsNative.unavailable();
    }
}
