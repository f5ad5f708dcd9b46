package com.dalveren.videorecorder.utils;

import java.nio.ByteBuffer;

/**
 * ByteBuffer helpers.
 */
public final class BufferUtils {

    private BufferUtils() {
    }

    /**
     * Copies the bytes between the source's position and limit into a new buffer that reads from
     * 0; the source's position is left unchanged.
     */
    public static ByteBuffer copy(ByteBuffer source) {
        ByteBuffer copy = ByteBuffer.allocate(source.remaining());
        copy.put(source.duplicate());
        copy.flip();
        return copy;
    }
}
