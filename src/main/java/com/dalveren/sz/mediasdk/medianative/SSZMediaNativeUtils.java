package com.dalveren.sz.mediasdk.medianative;

import java.nio.ByteBuffer;

/**
 * Buffer helpers of the media pipeline: frame layout conversion and PCM volume. The ByteBuffer
 * forms are done here; the forms that take a native address come from the native PCM library
 * {@code sszaudiopcm} (loaded when present) and are called only by its own decoders.
 */
public final class SSZMediaNativeUtils {

    /** Sample format codes: 0 = unsigned 8-bit, 1 = signed 16-bit, 3 or 4 = float; others are 16-bit. */
    private static final int FORMAT_8BIT = 0;
    private static final int FORMAT_FLOAT = 3;
    private static final int FORMAT_FLOAT_V2 = 4;

    static {
        try {
            System.loadLibrary("sszaudiopcm");
        } catch (UnsatisfiedLinkError e) {
            // Only the address forms need it.
        }
    }

    private SSZMediaNativeUtils() {
    }

    /**
     * Copies {@code length} bytes from a native address into {@code dst} at {@code offset}.
     */
    public static native void directAddressCopy(ByteBuffer dst, int offset, long src, int length);

    /**
     * Scales PCM at a native address by {@code volume} percent.
     */
    public static native void directAddressSetVolume(long data, int size, int volume, int format);

    /**
     * Scales {@code size} bytes of PCM from {@code offset} by {@code volume} percent in place,
     * clipping at the sample range. The buffer's position and limit are kept.
     */
    public static void directBufferSetVolume(ByteBuffer data, int offset, int size, int volume, int format) {
        float gain = volume / 100f;
        ByteBuffer pcm = data.duplicate().order(java.nio.ByteOrder.LITTLE_ENDIAN);
        int end = offset + size;
        if (format == FORMAT_8BIT) {
            for (int i = offset; i < end; i++) {
                int sample = (pcm.get(i) & 0xff) - 128;
                pcm.put(i, (byte) (clamp(Math.round(sample * gain), -128, 127) + 128));
            }
        } else if (format == FORMAT_FLOAT || format == FORMAT_FLOAT_V2) {
            for (int i = offset; i + 4 <= end; i += 4) {
                pcm.putFloat(i, Math.max(-1f, Math.min(1f, pcm.getFloat(i) * gain)));
            }
        } else {
            for (int i = offset; i + 2 <= end; i += 2) {
                pcm.putShort(i, (short) clamp(Math.round(pcm.getShort(i) * gain), Short.MIN_VALUE, Short.MAX_VALUE));
            }
        }
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Converts an NV21 frame (Y plane, then interleaved V/U) of width x height into I420 (Y, U,
     * V planes) in {@code dst}, from both buffers' position 0.
     */
    public static void directByteBufferToI420(ByteBuffer src, ByteBuffer dst, int width, int height) {
        int ySize = width * height;
        int chromaSize = ySize / 4;
        for (int i = 0; i < ySize; i++) {
            dst.put(i, src.get(i));
        }
        for (int i = 0; i < chromaSize; i++) {
            byte v = src.get(ySize + 2 * i);
            byte u = src.get(ySize + 2 * i + 1);
            dst.put(ySize + i, u);
            dst.put(ySize + chromaSize + i, v);
        }
    }
}
