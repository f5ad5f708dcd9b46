package com.dalveren.sz.videoutils;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

/**
 * The native soft encoders: AAC (fdk-aac) for audio and x264/OpenH264 for video. Each encoder is
 * a native handle returned by its open call. Without the native library the open calls refuse
 * (SSZEncoderNative); callers use the MediaCodec path then.
 */
public final class SSZEncoderUtils {

    private SSZEncoderUtils() {
    }

    /**
     * Opens an AAC encoder; a handle of zero or less means it failed.
     */
    public static long aacOpen(int sampleRate, int channelCount, int bitrate) {
        return SSZEncoderNative.refuse();
    }

    /**
     * Encodes PCM bytes; returns the AAC bytes written to {@code output}, described in
     * {@code info}.
     */
    public static int aacSoftEncode(long handle, MediaCodec.BufferInfo info, ByteBuffer output,
                                    byte[] input, int offset, int length, long presentationTimeUs) {
        return SSZEncoderNative.<Integer>unavailable();
    }

    public static int aacSoftEncodeDirectBuffer(long handle, MediaCodec.BufferInfo info, ByteBuffer output,
                                                ByteBuffer input, int offset, int length, long presentationTimeUs) {
        return SSZEncoderNative.<Integer>unavailable();
    }

    public static void aacClose(long handle) {
        SSZEncoderNative.unavailable();
    }

    /**
     * Creates the video encoder context; {@code mode} selects the encoder variant.
     */
    public static long initJniVideoContext(int mode) {
        return SSZEncoderNative.refuse();
    }

    public static void setEncoderConfig(long context, int channel, int compatibility, int width, int height,
                                        int frameRate, int keyFrameInterval, int bitrate, String preset) {
        SSZEncoderNative.ignore();
    }

    public static boolean openSoftEncoder(long context) {
        return SSZEncoderNative.notOpened();
    }

    /**
     * Encodes one YUV frame given as bytes; returns the bytes written to {@code output}.
     */
    public static int softEncode(long context, MediaCodec.BufferInfo info, ByteBuffer output, byte[] input,
                                 int offset, long presentationTimeUs, int dstFourcc, int srcFourcc,
                                 int width, int height, boolean mirror, int rotation) {
        return SSZEncoderNative.<Integer>unavailable();
    }

    public static int softEncodeDirectBuffer(long context, MediaCodec.BufferInfo info, ByteBuffer output,
                                             ByteBuffer input, int offset, long presentationTimeUs,
                                             int dstFourcc, int srcFourcc, int width, int height,
                                             boolean mirror, int rotation) {
        return SSZEncoderNative.<Integer>unavailable();
    }

    /**
     * True while the encoder still holds frames to flush.
     */
    public static boolean delayedFrames(long context) {
        return SSZEncoderNative.<Boolean>unavailable();
    }

    public static int delayedSoftEncode(long context, MediaCodec.BufferInfo info, ByteBuffer output) {
        return SSZEncoderNative.<Integer>unavailable();
    }

    public static void delayedCloseSoftEncoder(long context) {
        SSZEncoderNative.unavailable();
    }

    public static void closeSoftEncoder(long context) {
        SSZEncoderNative.unavailable();
    }

    public static void closeJniVideoContext(long context) {
        SSZEncoderNative.unavailable();
    }
}
