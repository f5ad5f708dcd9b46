/*
 * Receives a camera session's lifecycle events and its frames. Frames arrive either as byte arrays
 * with a format code or as texture ids with a transform matrix. Every callback except onReady
 * passes the session it concerns.
 */
package com.dalveren.sz.mediacamera.contracts.camera;

import com.dalveren.sz.math.SSZMatrix4;

public interface FrameListener {
    void onReady();

    void onSessionOpened(ISSZMediaCameraSession session);

    void onPreviewFrame(ISSZMediaCameraSession session, byte[] data, int width, int height, int format, int rotation, long timestamp);

    void onTextureFrame(ISSZMediaCameraSession session, int index, int textureId, int width, int height, SSZMatrix4 matrix, int rotation, long timestamp);

    void onSessionClosed(ISSZMediaCameraSession session);

    void onSessionError(ISSZMediaCameraSession session, String errorDescription);

    void onCameraDisconnected(ISSZMediaCameraSession session);
}
