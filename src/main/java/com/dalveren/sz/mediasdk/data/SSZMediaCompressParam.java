package com.dalveren.sz.mediasdk.data;

/**
 * Compression settings read from the asset media-sdk-compress-config.json.
 */
public class SSZMediaCompressParam implements java.io.Serializable {
    private Platform android;

    public Platform getAndroid() {
        return android;
    }

    /**
     * One platform's settings.
     */
    public static class Platform implements java.io.Serializable {
    }
}
