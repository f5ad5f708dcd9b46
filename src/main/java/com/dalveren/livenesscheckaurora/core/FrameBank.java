package com.dalveren.livenesscheckaurora.core;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

/**
 * Holds the latest camera frame (as a bitmap) and its time, for the engine to capture from.
 */
public class FrameBank {
    @Nullable
    private volatile Bitmap frame;
    private volatile long frameTimeStamp;

    public FrameBank(@Nullable Bitmap frame) {
        this.frame = frame;
    }

    @Nullable
    public Bitmap getFrame() {
        return frame;
    }

    public void setFrame(@Nullable Bitmap frame) {
        this.frame = frame;
    }

    public long getFrameTimeStamp() {
        return frameTimeStamp;
    }

    public void setFrameTimeStamp(long frameTimeStamp) {
        this.frameTimeStamp = frameTimeStamp;
    }
}
