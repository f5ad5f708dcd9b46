/*
 * Notified with a frame's presentation time after that frame is drawn.
 */
package com.dalveren.videorecorder.videoprocessor.picturevideo;

public interface RenderDoneCallback {
    public void onRenderDone(long currentPresentationMs);
}
