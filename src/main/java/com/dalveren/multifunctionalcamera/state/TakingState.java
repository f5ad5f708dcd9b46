/*
 * Camera state whose isTaking reports whether a photo capture is in progress.
 */
package com.dalveren.multifunctionalcamera.state;

public interface TakingState extends CameraState {
    boolean isTaking();
}
