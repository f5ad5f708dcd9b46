/*
 * Immutable holder for one codec input buffer: its index, the ByteBuffer, the offset and size of
 * the valid bytes, the presentation time in microseconds, and the flags.
 */
package com.dalveren.sz.mediacamera.contracts;

import java.nio.ByteBuffer;

public class CodecInput {
    public final int index;
    public final ByteBuffer buffer;
    public final int offset;
    public final int size;
    public final long presentationTimeUs;
    public final int flags;

    public CodecInput(int index, ByteBuffer buffer, int offset, int size, long presentationTimeUs, int flags) {
        this.index = index;
        this.buffer = buffer;
        this.offset = offset;
        this.size = size;
        this.presentationTimeUs = presentationTimeUs;
        this.flags = flags;
    }
}
