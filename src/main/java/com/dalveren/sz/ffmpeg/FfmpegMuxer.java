package com.dalveren.sz.ffmpeg;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

/**
 * An MP4 muxer in the native {@code sszmuxer} library. Without the library the constructor
 * throws.
 */
public class FfmpegMuxer {

    private long nativeContext;

    /**
     * @param option passed to the native muxer (true for its alternative muxing mode)
     */
    public FfmpegMuxer(String outputPath, boolean option) {
        if (!FfmpegLibrary.isAvailable()) {
            throw new IllegalStateException("The native FFmpeg library is not available");
        }
        nativeContext = nativeCreate(outputPath, option);
    }

    public int addTrack(MediaFormat format) {
        return nativeAddTrack(nativeContext, format.getString(MediaFormat.KEY_MIME), format);
    }

    public void start() {
        nativeStart(nativeContext);
    }

    public void writeSampleData(int trackIndex, ByteBuffer buffer, MediaCodec.BufferInfo info) {
        nativeWrite(nativeContext, trackIndex, buffer, info.offset, info.size, info.presentationTimeUs, info.flags);
    }

    public void stop() {
        if (nativeContext != 0) {
            nativeStop(nativeContext);
            nativeContext = 0;
        }
    }

    private native long nativeCreate(String outputPath, boolean option);

    private native int nativeAddTrack(long context, String mime, MediaFormat format);

    private native void nativeStart(long context);

    private native void nativeWrite(long context, int track, ByteBuffer buffer, int offset, int size, long presentationTimeUs, int flags);

    private native void nativeStop(long context);
}
