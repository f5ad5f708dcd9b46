/*
 * Immutable holder that pairs a codec output buffer index with its ByteBuffer and the
 * MediaCodec.BufferInfo giving offset, size, timestamp and flags.
 */
package com.dalveren.sz.mediacamera.contracts;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

public class CodecOutput {
    public final int index;
    public final ByteBuffer buffer;
    public final MediaCodec.BufferInfo info;

    public CodecOutput(int index, ByteBuffer buffer, MediaCodec.BufferInfo info) {
        this.index = index;
        this.buffer = buffer;
        this.info = info;
    }
}
