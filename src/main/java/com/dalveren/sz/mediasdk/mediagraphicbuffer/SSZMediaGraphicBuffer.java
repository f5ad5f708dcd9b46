package com.dalveren.sz.mediasdk.mediagraphicbuffer;

import java.nio.ByteBuffer;

/**
 * Fast read-back of a texture through a native graphic buffer. The native graphic buffer library
 * is not part of this build, so the buffer is never available and callers read pixels with
 * glReadPixels instead.
 */
public class SSZMediaGraphicBuffer {

    private int width;
    private int height;
    private int textureId;

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void bindTexture(int textureId) {
        this.textureId = textureId;
    }

    /**
     * Always false: there is no native graphic buffer to read from.
     */
    public boolean isAvaiable() {
        return false;
    }

    /**
     * Reads nothing while {@link #isAvaiable()} is false; returns the bytes read.
     */
    public int realPixel(ByteBuffer out, int offset) {
        return 0;
    }

    public void release() {
        textureId = 0;
    }
}
