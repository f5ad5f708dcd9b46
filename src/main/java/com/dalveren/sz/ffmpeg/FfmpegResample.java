package com.dalveren.sz.ffmpeg;

import java.nio.ByteBuffer;

/**
 * An FFmpeg (swresample) PCM converter in the native {@code sszaudiopcm} library. Without the
 * native library {@link #initConvert} fails.
 */
public class FfmpegResample {

    private long nativeContext;

    /**
     * Prepares conversion between two rate, channel count and FFmpeg sample format triples;
     * returns 0 on success.
     */
    public int initConvert(int inSampleRate, int inChannels, int inFormat, int outSampleRate, int outChannels, int outFormat) {
        if (!FfmpegLibrary.isAvailable()) {
            return -1;
        }
        nativeContext = nativeInit(inSampleRate, inChannels, inFormat, outSampleRate, outChannels, outFormat);
        return nativeContext != 0 ? 0 : -1;
    }

    /**
     * Converts {@code size} bytes of {@code input} from {@code offset} into {@code output};
     * returns the bytes written.
     */
    public int processResample(ByteBuffer input, int offset, int size, ByteBuffer output) {
        return nativeProcess(nativeContext, input, offset, size, output);
    }

    public void release() {
        if (nativeContext != 0) {
            nativeRelease(nativeContext);
            nativeContext = 0;
        }
    }

    private native long nativeInit(int inSampleRate, int inChannels, int inFormat, int outSampleRate, int outChannels, int outFormat);

    private native int nativeProcess(long context, ByteBuffer input, int offset, int size, ByteBuffer output);

    private native void nativeRelease(long context);
}
