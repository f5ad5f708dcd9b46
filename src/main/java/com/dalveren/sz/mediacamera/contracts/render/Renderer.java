package com.dalveren.sz.mediacamera.contracts.render;

import com.dalveren.sz.mediacamera.contracts.VideoFrame;

/**
 * Renderer that draws video frames.
 */
public interface Renderer {
    /**
     * Draws one frame.
     *
     * @param frame frame to draw
     * @return renderer-specific result
     */
    int drawFrame(VideoFrame frame, int roundType, int alpha);

    /**
     * Unlike drawFrame, this returns no result to the caller.
     */
    void flush();

    /**
     * Releases renderer resources.
     */
    void release();
}
