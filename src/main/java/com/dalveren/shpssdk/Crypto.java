package com.dalveren.shpssdk;

/**
 * Stand-in for the risk SDK's native crypto core (its JNI library is not part of this project and
 * cannot load on this JVM). It holds no keys: every operation answers status 0 (not done) with no
 * data, and the token reads are empty, so callers take their fallback paths.
 */
public final class Crypto {

    private Crypto() {
    }

    public static CryptoResult process(int code, String input) {
        return new CryptoResult(0, null, "");
    }

    public static CryptoResult processBytes(int code, byte[] input) {
        return new CryptoResult(0, null, "");
    }

    public static CryptoResult query(int code) {
        return new CryptoResult(0, null, "");
    }

    public static String loadToken() {
        return "";
    }

    public static String loadDeviceToken() {
        return "";
    }

    public static String deriveValue(String key, boolean encrypt) {
        return "";
    }

    public static void flush() {
    }

    public static PayloadInfo getPayload(int ticket) {
        return new PayloadInfo();
    }
}
