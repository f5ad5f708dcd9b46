/*
 * Describes a camera preview mode as a width, a height and an fps range, with the pixel format
 * fixed to 17, the NV21 code. Equality, hashing and the string form use only the size and the fps
 * range, and they delegate the range part to the nested FpsRange. This lets configs serve as set
 * members or map keys. getFrameSize sizes a frame buffer through calculateFrameSize.
 */
package com.dalveren.sz.mediacamera.contracts;

import android.graphics.ImageFormat;

public class PreviewConfig {
    public final int format;
    public final int width;
    public final int height;
    public final FpsRange fpsRange;

    public PreviewConfig(int width, int height, int minFps, int maxFps) {
        super();
        // Both constructors hard-code the format to 17, and no constructor accepts another value.
        this.format = 17;
        this.width = width;
        this.height = height;
        this.fpsRange = new FpsRange(minFps, maxFps);
    }

    public PreviewConfig(int width, int height, FpsRange fpsRange) {
        super();
        this.format = 17;
        this.width = width;
        this.height = height;
        this.fpsRange = fpsRange;
    }

    public static int calculateFrameSize(int width, int height, int format) {
        if (format != 17) {
            throw new UnsupportedOperationException("Don't know how to calculate the frame size of non-NV21 image formats.");
        } else {
            // NV21 uses 12 bits per pixel, so a 640x480 frame needs 640*480*12/8 = 460800 bytes.
            return width * height * ImageFormat.getBitsPerPixel(format) / 8;
        }
    }

    public boolean equals(Object other) {
        boolean result;
        if (!(other instanceof PreviewConfig)) {
            result = false;
        } else {
            PreviewConfig config = (PreviewConfig)other;
            // Format is not compared, which matches the fact that every instance holds 17.
            result = this.width == config.width && this.height == config.height && this.fpsRange.equals(config.fpsRange);
        }

        return result;
    }

    public int hashCode() {
        // Uses the same three fields as equals, so equal configs always hash alike.
        return (this.width * 65497 + this.height) * 251 + 1 + this.fpsRange.hashCode();
    }

    public String toString() {
        return this.width + "x" + this.height + "@" + this.fpsRange;
    }

    public int getFrameSize() {
        return calculateFrameSize(this.width, this.height, 17);
    }

    /**
     * Fps bounds are public and mutable, so changing them after using a range as a hash key
     * changes its hash.
     */
    public static class FpsRange {
        public int minFps;
        public int maxFps;

        public FpsRange(int minFps, int maxFps) {
            super();
            this.minFps = minFps;
            this.maxFps = maxFps;
        }

        public boolean equals(Object other) {
            boolean result;
            if (!(other instanceof FpsRange)) {
                result = false;
            } else {
                FpsRange range = (FpsRange)other;
                result = this.minFps == range.minFps && this.maxFps == range.maxFps;
            }

            return result;
        }

        public int hashCode() {
            return this.minFps * 65537 + 1 + this.maxFps;
        }

        public String toString() {
            // Divides each bound by 1000, treating the values as thousandths of a frame per
            // second, so 15000 to 30000 prints as [15.0:30.0].
            return "[" + this.minFps / 1000.0F + ":" + this.maxFps / 1000.0F + "]";
        }
    }
}
