/*
 * Carries one camera frame, backed either by a GPU texture id or by a byte array, along with its
 * size, transform matrix, rotation and microsecond timestamp. The size, matrix, rotation and
 * timestamp are final. release clears only the mutable index, data and textureId. The oriented
 * getters swap width and height for quarter-turn rotations.
 */
package com.dalveren.sz.mediacamera.contracts;

import com.dalveren.sz.math.SSZMatrix4;

public class VideoFrame {
    public int index;
    public byte[] data;
    public int textureId;
    public final int width;
    public final int height;
    public final SSZMatrix4 matrix;
    public final int rotation;
    public final long timestampUs;

    public VideoFrame(int index, int textureId, int width, int height, SSZMatrix4 matrix, int rotation, long timestampUs) {
        this.index = index;
        // Texture-backed frames carry no byte data.
        this.data = null;
        this.textureId = textureId;
        this.width = width;
        this.height = height;
        this.matrix = matrix;
        this.rotation = rotation;
        this.timestampUs = timestampUs;
    }

    /**
     * A byte frame marks its textureId as -1.
     */
    public VideoFrame(int index, byte[] data, int width, int height, SSZMatrix4 matrix, int rotation, long timestampUs) {
        this.index = index;
        this.data = data;
        this.textureId = -1;
        this.width = width;
        this.height = height;
        this.matrix = matrix;
        this.rotation = rotation;
        this.timestampUs = timestampUs;
    }

    /**
     * Sets index and textureId to -1 and drops the byte array reference, so a released frame reads
     * like a byte frame with no data.
     */
    public void release() {
        this.data = null;
        this.textureId = -1;
        this.index = -1;
    }

    public int getOrientedHeight() {
        // Any rotation that is not a multiple of 180, such as 90 or -90, gives a nonzero
        // remainder, so a 1280x720 frame at 90 reports an oriented height of 1280.
        return this.rotation % 180 == 0 ? this.height : this.width;
    }

    public int getOrientedWidth() {
        return this.rotation % 180 == 0 ? this.width : this.height;
    }
}
