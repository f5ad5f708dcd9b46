/*
 * Mutable holder for per-frame layout and encoding values: key-frame flag, counts, dimensions,
 * color format, slice size, stride and bit depth. Fields are public, so the setters are optional,
 * and each setter only assigns its field without validating or deriving anything.
 */
package com.dalveren.sz.videoutils;

/**
 * Frame parameters.
 */
public class FrameParams {

    /* Whether this is a key frame */
    public boolean keyFrame;
    /* Frame count */
    public int frameCount;
    /* Frame height */
    public int frameHeight;
    /* Frame width */
    public int frameWidth;
    /* Color format */
    public int colorFormat;
    /* Slice height */
    public int sliceHeight;
    /* Slice width */
    public int sliceWidth;
    /* Stride */
    public int stride;
    /* Max frames */
    public int maxFrames;
    /* Bit depth */
    public int bitDepth;

    public void setFrameWidth(int mWidth) {
        this.frameWidth = mWidth;
    }

    public void setSliceWidth(int mWidth) {
        this.sliceWidth = mWidth;
    }

    public void setBitDepth(int mBitDepth) {
        this.bitDepth = mBitDepth;
    }

    public void setColorFormat(int mColorFormat) {
        this.colorFormat = mColorFormat;
    }

    /**
     * Stored exactly as passed; stride is not computed from frameWidth or checked against
     * sliceWidth.
     */
    public void setStride(int mWidth) {
        this.stride = mWidth;
    }

    /**
     * No check ties maxFrames to frameCount.
     */
    public void setMaxFrames(int mCount) {
        this.maxFrames = mCount;
    }

    public void setSliceHeight(int mHeight) {
        this.sliceHeight = mHeight;
    }

    public void setFrameHeight(int mHeight) {
        this.frameHeight = mHeight;
    }

    public void setFrameCount(int mCount) {
        this.frameCount = mCount;
    }

    public void setKeyFrame(boolean keyFrame) {
        this.keyFrame = keyFrame;
    }
}
