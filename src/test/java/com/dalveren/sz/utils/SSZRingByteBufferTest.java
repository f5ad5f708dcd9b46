package com.dalveren.sz.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.nio.ByteBuffer;

import org.junit.Test;

/**
 * The audio sink's byte ring.
 */
public class SSZRingByteBufferTest {

    private static byte[] read(ByteBuffer view) {
        byte[] out = new byte[view.remaining()];
        view.get(out);
        return out;
    }

    @Test
    public void keepsOrderAcrossTheWrap() {
        SSZRingByteBuffer ring = new SSZRingByteBuffer(8);
        ring.write(ByteBuffer.wrap(new byte[]{9, 1, 2, 3, 4, 5, 6}), 1, 6);
        ring.consumer(4);
        assertEquals(6, ring.getFreeSpace());
        // Five more bytes run past the end of the storage.
        ring.write(ByteBuffer.wrap(new byte[]{7, 8, 9, 10, 11}), 0, 5);
        assertEquals(1, ring.getFreeSpace());
        assertArrayEquals(new byte[]{5, 6, 7, 8, 9, 10, 11}, read(ring.getByteBuffer()));
        ring.consumer(3);
        assertArrayEquals(new byte[]{8, 9, 10, 11}, read(ring.getByteBuffer()));
    }

    @Test
    public void refusesMoreThanItsFreeSpace() {
        SSZRingByteBuffer ring = new SSZRingByteBuffer(4);
        ring.write(ByteBuffer.wrap(new byte[]{1, 2, 3}), 0, 3);
        assertThrows(IllegalArgumentException.class, () -> ring.write(ByteBuffer.wrap(new byte[]{4, 5}), 0, 2));
        assertThrows(IllegalArgumentException.class, () -> ring.consumer(4));
    }
}
