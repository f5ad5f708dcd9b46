package com.dalveren.sz.mediacamera.graphics;

/**
 * The capture pipeline's off-screen target: the shared RGBA frame buffer, made for one colour
 * format.
 */
public class FrameBuffer extends com.dalveren.videorecorder.render.FrameBuffer {

    private final int format;
    private boolean useBackBuffer;

    /**
     * Only GLES20.GL_RGBA targets are made.
     */
    public FrameBuffer(int format) {
        this.format = format;
    }

    public int getFormat() {
        return format;
    }

    /**
     * Marks whether reads of this target go to the back of a double buffer.
     */
    public void setUseBackBuffer(boolean useBackBuffer) {
        this.useBackBuffer = useBackBuffer;
    }

    public boolean isUseBackBuffer() {
        return useBackBuffer;
    }
}
