package com.dalveren.sz.utils;

import java.nio.ByteBuffer;

/**
 * A fixed-size byte ring. Writers append at the tail; the reader sees the unread bytes through
 * {@link #getByteBuffer()} and then {@link #consumer(int) consumes} what it used.
 */
public class SSZRingByteBuffer {

    private ByteBuffer storage;
    private final int capacity;
    private int readIndex;
    private int size;

    public SSZRingByteBuffer(int capacity) {
        this.capacity = capacity;
        this.storage = ByteBuffer.allocateDirect(capacity);
    }

    public int getFreeSpace() {
        return capacity - size;
    }

    public int getSize() {
        return size;
    }

    /**
     * Appends {@code length} bytes of {@code src} starting at its absolute index {@code index}.
     */
    public void write(ByteBuffer src, int index, int length) {
        if (length > getFreeSpace()) {
            throw new IllegalArgumentException("Not enough free space: " + length + " > " + getFreeSpace());
        }
        int writeIndex = (readIndex + size) % capacity;
        for (int i = 0; i < length; i++) {
            storage.put((writeIndex + i) % capacity, src.get(index + i));
        }
        size += length;
    }

    /**
     * Appends bytes from native memory; there is no native memory access on this platform.
     */
    public void writeDirect(long address, int index, int length) {
        throw new UnsupportedOperationException("Writing from a native address needs the native audio library");
    }

    /**
     * Returns a view of the unread bytes in order, from its position to its limit.
     */
    public ByteBuffer getByteBuffer() {
        if (readIndex + size > capacity) {
            // The unread bytes wrap around the end: move them to the front first.
            byte[] unread = new byte[size];
            for (int i = 0; i < size; i++) {
                unread[i] = storage.get((readIndex + i) % capacity);
            }
            storage.clear();
            storage.put(unread);
            readIndex = 0;
        }
        ByteBuffer view = storage.duplicate();
        view.limit(readIndex + size);
        view.position(readIndex);
        return view;
    }

    /**
     * Marks {@code count} unread bytes as read.
     */
    public void consumer(int count) {
        if (count > size) {
            throw new IllegalArgumentException("Consuming " + count + " of " + size + " bytes");
        }
        readIndex = (readIndex + count) % capacity;
        size -= count;
    }

    public void clear() {
        readIndex = 0;
        size = 0;
    }

    public void release() {
        clear();
    }
}
