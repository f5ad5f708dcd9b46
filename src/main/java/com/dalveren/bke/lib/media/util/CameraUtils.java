package com.dalveren.bke.lib.media.util;

import android.app.Activity;
import android.hardware.camera2.CameraCharacteristics;
import android.view.Surface;

/**
 * Camera orientation helpers.
 */
public class CameraUtils {

    /**
     * Degrees the camera image must turn to appear upright on the activity's display, from the
     * camera's facing and sensor orientation: e.g. a back sensor at 90 on a portrait display
     * gives 90, a front sensor at 270 gives 270.
     */
    public static int computeRotation(Activity activity, int cameraFacing, int sensorOrientation) {
        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        if (cameraFacing == CameraCharacteristics.LENS_FACING_FRONT) {
            return (sensorOrientation + degrees) % 360;
        }
        return (sensorOrientation - degrees + 360) % 360;
    }
}
