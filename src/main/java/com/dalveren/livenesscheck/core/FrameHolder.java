/*
 * Mutable wrapper around one Mobile Vision Frame, so everyone holding the same holder sees a frame
 * swapped in through setFrame.
 */
package com.dalveren.livenesscheck.core;

import com.google.android.gms.vision.Frame;

public class FrameHolder {
    private Frame frame;

    public FrameHolder(Frame frame) {
        this.frame = frame;
    }

    public Frame getFrame() {
        return frame;
    }

    public void setFrame(Frame frame) {
        this.frame = frame;
    }
}
