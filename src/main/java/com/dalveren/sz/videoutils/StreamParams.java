/*
 * Mutable holder for stream settings (bitrate, frame rate, size, rotation and an enabled flag),
 * written through public fields or setters that only assign.
 */
package com.dalveren.sz.videoutils;

/**
 * Stream parameters.
 */
public class StreamParams {
    public int bitrate;
    /* Frames per second */
    public int fps;
    /* Frame width */
    public int width;
    /* Frame height */
    public int height;
    public int rotation;
    /* Whether stream is enabled */
    public boolean enabled;

    /**
     * Any int is accepted; nothing here limits rotation to a fixed set of angles.
     */
    public void setRotation(int mRotation) {
        this.rotation = mRotation;
    }

    public void setEnabled(boolean mEnable) {
        this.enabled = mEnable;
    }

    public void setHeight(int mHeight) {
        this.height = mHeight;
    }

    public void setBitrate(int mBitRate) {
        this.bitrate = mBitRate;
    }

    public void setWidth(int mWidth) {
        this.width = mWidth;
    }

    public void setFps(int mFrameRate) {
        this.fps = mFrameRate;
    }
}
