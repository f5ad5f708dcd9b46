/*
 * Marks a camera state that reports through isLocked whether it holds a lock.
 */
package com.dalveren.multifunctionalcamera.state;

public interface LockedState extends CameraState {

  boolean isLocked();
}
