package com.dalveren.sz.mediacamera.contracts.render;

import com.dalveren.sz.mediacamera.contracts.VideoFrame;

/**
 * Receives frames that should be rendered next.
 */
public interface FrameReceiver {
    /**
     * Submits one frame.
     */
    void submitFrame(VideoFrame frame);
}
