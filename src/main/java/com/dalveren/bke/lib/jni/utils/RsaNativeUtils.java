/*
 * Static helpers that make sure the native "sdkutils" library is loaded, then forward byte-array
 * operations to SdkUtilsCipher or to the native uvwuvvw method. encryptRsa ties the pieces
 * together: it parses a Base64 X.509 public key string with parsePublicKey and passes the key and
 * the data to uvwuvww. The library load sits in the static initializer, so it runs once, on first
 * use of the class, before any of these methods execute.
 */
package com.dalveren.bke.lib.jni.utils;

import com.dalveren.bke.lib.jni.uvuvuvuv;
import com.dalveren.bke.lib.toolkit.util.RsaUtils;
import com.dalveren.bke.lib.toolkit.util.LibraryLoader;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

public class RsaNativeUtils {

    private static final String TAG = "NativeEncryptUtils";

    static {
        // The shared uvuvuvuv.loaded flag skips the load when another class has already
        // loaded the library.
        if (!uvuvuvuv.loaded) {
            LibraryLoader.loadLibrary("sdkutils");
            uvuvuvuv.loaded = true;
        }
    }

    public static byte[] uvwuvww(byte[] bytes, PublicKey key) {
        return SdkUtilsCipher.rsa(bytes, key);
    }

    /**
     * Takes the same arguments as uvwuvvv; the two differ only in the final flag passed to
     * SdkUtilsCipher.block, false here and true there.
     */
    public static byte[] uvwuvwu(byte[] bytes, byte[] cid, byte[] httpMethod) {
        return SdkUtilsCipher.block(bytes, cid, httpMethod, false);
    }

    public static byte[] uvwuvvv(byte[] bytes, byte[] cid, byte[] httpMethod) {
        return SdkUtilsCipher.block(bytes, cid, httpMethod, true);
    }

    public native static byte[] uvwuvvw(byte[] string, byte[] random);

    public static final String ALGORITHM = "RSA";

    /**
     * The string is decoded by RsaUtils.decodeBase64 into X.509 bytes. A malformed key throws from
     * the decode or from generatePublic.
     */
    public static PublicKey parsePublicKey(String publicKeyString) throws Exception {
        byte[] raw = RsaUtils.decodeBase64(publicKeyString);
        X509EncodedKeySpec spec = new X509EncodedKeySpec(raw);
        KeyFactory factory = KeyFactory.getInstance(ALGORITHM);
        return factory.generatePublic(spec);
    }

    public static byte[] encryptRsa(byte[] bytes, String publicKeyString) throws Exception {
        PublicKey publicKey = parsePublicKey(publicKeyString);
        return uvwuvww(bytes, publicKey);
    }
}
