/*
 * Maps a frame, output and pts to a returned frame; has initialize and release.
 */
package com.dalveren.sz.mediacamera.contracts.videorender;

import com.dalveren.sz.mediacamera.contracts.VideoFrame;

public interface VideoRenderer {

    VideoFrame process(VideoFrame frame, int output, int pts);

    void initialize();

    void release();
}
