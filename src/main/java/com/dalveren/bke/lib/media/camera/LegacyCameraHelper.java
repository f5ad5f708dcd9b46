package com.dalveren.bke.lib.media.camera;

import android.hardware.Camera;

/**
 * Keeps a legacy (android.hardware.Camera) preview focused: continuous auto focus while it lives.
 */
@SuppressWarnings("deprecation")
public class LegacyCameraHelper {

    private final Camera camera;

    public LegacyCameraHelper(Camera camera) {
        this.camera = camera;
        try {
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            } else {
                camera.autoFocus(null);
            }
        } catch (RuntimeException e) {
            // Cameras without auto focus keep their fixed focus.
        }
    }

    /**
     * Stops focusing; cameraReleased tells that the camera itself is already released.
     */
    public void release(boolean cameraReleased) {
        if (cameraReleased) {
            return;
        }
        try {
            camera.cancelAutoFocus();
        } catch (RuntimeException e) {
            // The preview already stopped.
        }
    }
}
