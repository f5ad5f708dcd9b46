/*
 * Output sink for encoded samples. Its methods cover setting a path, adding a track from a
 * MediaFormat, which returns an int, starting, writing frames, pausing, stopping and releasing.
 * OutputFrame has the same shape as CodecOutput: a buffer index, its data and its BufferInfo.
 */
package com.dalveren.sz.mediacamera.contracts.channel;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

public interface MuxerSink {
    void setOutputPath(String path);

    int addTrack(final MediaFormat format);

    boolean start();

    void writeFrame(final MuxerSink.OutputFrame frame);

    void pause();

    void stop();

    void release();

    public static class OutputFrame {
        public final int index;
        public final ByteBuffer buffer;
        public final MediaCodec.BufferInfo info;

        public OutputFrame(int index, ByteBuffer buffer, MediaCodec.BufferInfo info) {
            this.index = index;
            this.buffer = buffer;
            this.info = info;
        }
    }
}
