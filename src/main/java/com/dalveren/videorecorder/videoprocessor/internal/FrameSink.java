package com.dalveren.videorecorder.videoprocessor.internal;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

/**
 * Callback interface for frame delivery: one method announces a scheduled frame's expected time,
 * buffer capacity, format and rotation, and the other hands over a ByteBuffer with its
 * MediaCodec.BufferInfo.
 */
public interface FrameSink {
    void onFrameScheduled(long expectTimeUs, int capacity, int format, int rotation);

    void onBufferAvailable(ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo, int i);
}
