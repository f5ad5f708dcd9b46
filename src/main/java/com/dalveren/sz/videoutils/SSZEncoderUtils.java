package com.dalveren.sz.videoutils;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

/**
 * The native soft encoders: AAC (fdk-aac) for audio and x264/OpenH264 for video. Each encoder is
 * a native handle returned by its open call. Without the native library every call throws
 * UnsatisfiedLinkError; callers use the MediaCodec path then.
 */
public final class SSZEncoderUtils {

    private SSZEncoderUtils() {
    }

    /**
     * Opens an AAC encoder; a handle of zero or less means it failed.
     */
    public static native long aacOpen(int sampleRate, int channelCount, int bitrate);

    /**
     * Encodes PCM bytes; returns the AAC bytes written to {@code output}, described in
     * {@code info}.
     */
    public static native int aacSoftEncode(long handle, MediaCodec.BufferInfo info, ByteBuffer output,
                                           byte[] input, int offset, int length, long presentationTimeUs);

    public static native int aacSoftEncodeDirectBuffer(long handle, MediaCodec.BufferInfo info, ByteBuffer output,
                                                       ByteBuffer input, int offset, int length, long presentationTimeUs);

    public static native void aacClose(long handle);

    /**
     * Creates the video encoder context; {@code mode} selects the encoder variant.
     */
    public static native long initJniVideoContext(int mode);

    public static native void setEncoderConfig(long context, int channel, int compatibility, int width, int height,
                                               int frameRate, int keyFrameInterval, int bitrate, String preset);

    public static native boolean openSoftEncoder(long context);

    /**
     * Encodes one YUV frame given as bytes; returns the bytes written to {@code output}.
     */
    public static native int softEncode(long context, MediaCodec.BufferInfo info, ByteBuffer output, byte[] input,
                                        int offset, long presentationTimeUs, int dstFourcc, int srcFourcc,
                                        int width, int height, boolean mirror, int rotation);

    public static native int softEncodeDirectBuffer(long context, MediaCodec.BufferInfo info, ByteBuffer output,
                                                    ByteBuffer input, int offset, long presentationTimeUs,
                                                    int dstFourcc, int srcFourcc, int width, int height,
                                                    boolean mirror, int rotation);

    /**
     * True while the encoder still holds frames to flush.
     */
    public static native boolean delayedFrames(long context);

    public static native int delayedSoftEncode(long context, MediaCodec.BufferInfo info, ByteBuffer output);

    public static native void delayedCloseSoftEncoder(long context);

    public static native void closeSoftEncoder(long context);

    public static native void closeJniVideoContext(long context);
}
