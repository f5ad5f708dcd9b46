/*
 * Wraps one uwuwuwuw instance together with the long handle that instance returns, and passes that
 * handle to every later call. The string methods forward their input as is. The char-array methods
 * encode to UTF-8 bytes before the uwuwuwuw call and decode the returned bytes back to chars.
 */
package com.dalveren.bke.lib.jni;

import com.dalveren.bke.lib.jni.utils.Utf8Codec;

public class CharacterCryptoWrapper {
    private uwuwuwuw nativeCrypto;
    public long nativeHandle;

    public CharacterCryptoWrapper() {
        // Each wrapper creates its own uwuwuwuw and obtains its own handle here; nativeHandle is
        // public, so callers can read it.
        if (nativeCrypto == null) {
            nativeCrypto = new uwuwuwuw();
            nativeHandle = nativeCrypto.uuuuwww();
        }
    }

    public String decodeStringA(String str) {
        return nativeCrypto.uuwwuuw(str, nativeHandle);
    }

    public String decodeStringB(String str) {
        return nativeCrypto.uuuuwuw(str, nativeHandle);
    }

    public char[] encryptChars(char[] chars) {
        byte[] encoded = Utf8Codec.encodeUtf8(chars);
        byte[] result = nativeCrypto.uuwwwuu(encoded, nativeHandle);
        return Utf8Codec.decodeUtf8(result);
    }

    public String decodeStringC(String str) {
        return nativeCrypto.uuwwuuu(str, nativeHandle);
    }

    public String decodeStringD(String str) {
        return nativeCrypto.uuuuwwu(str, nativeHandle);
    }

    public char[] encryptCharsAlt(char[] chars) {
        byte[] encoded = Utf8Codec.encodeUtf8(chars);
        byte[] result = nativeCrypto.uuwwuwu(encoded, nativeHandle);
        return Utf8Codec.decodeUtf8(result);
    }
}
