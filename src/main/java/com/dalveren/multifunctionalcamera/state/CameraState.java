package com.dalveren.multifunctionalcamera.state;

/**
 * Marker for a use case whose state FunctionalCameraView.getState hands out; the sub-interfaces
 * say which state it reports.
 */
public interface CameraState {
}
