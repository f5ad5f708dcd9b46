/*
 * Camera discovery and session entry point: it lists camera ids, reports facing, availability and
 * supported preview configs for each id, and opens a session that reports to a CaptureListener.
 */
package com.dalveren.sz.mediacamera.contracts.camera;

import com.dalveren.sz.mediacamera.contracts.PreviewConfig;

import java.util.List;

public interface CameraManager2 {
    String[] getCameraIds();

    boolean isFrontCamera(String cameraId);

    boolean isCameraAvailable(String cameraId);

    CameraSessionListener openSession(String cameraId, CaptureListener listener);

    List<PreviewConfig> getSupportedSizes(String cameraId);
}
