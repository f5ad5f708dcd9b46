/*
 * Camera state whose isRunning reports active processing, as in the QR and liveness use cases.
 */
package com.dalveren.multifunctionalcamera.state;

public interface RunningState extends CameraState {

  boolean isRunning();
}
