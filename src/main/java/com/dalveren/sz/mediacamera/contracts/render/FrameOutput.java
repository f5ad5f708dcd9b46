package com.dalveren.sz.mediacamera.contracts.render;

import com.dalveren.sz.mediacamera.contracts.VideoFrame;

/**
 * Sink interface for frames.
 */
public interface FrameOutput {
    /**
     * Delivers one frame to the output.
     */
    void receiveFrame(VideoFrame frame);
}
