/*
 * Immutable holder for one preview frame: its bytes, size, rotation to the user and timestamp,
 * with the format always recorded as NV21 by the only constructor.
 */
package com.dalveren.multifunctionalcamera.frameprocessor;

import android.graphics.ImageFormat;

import com.otaliastudios.cameraview.size.Size;

/**
 * The frame with basic info
 */
public class FrameData {
    public final int format;

    public final byte[] data;
    public final Size   size;
    public final int    rotation;
    public final long   timestamp;

    public FrameData(byte[] data, Size size, int rotation, long timestamp) {
        this.format = ImageFormat.NV21;
        this.data = data;
        this.size = size;
        this.rotation = rotation;
        this.timestamp = timestamp;
    }

}
