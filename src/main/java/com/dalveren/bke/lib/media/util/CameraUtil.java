package com.dalveren.bke.lib.media.util;

import android.hardware.Camera;

/**
 * Legacy (android.hardware.Camera) helpers.
 */
@SuppressWarnings("deprecation")
public class CameraUtil {

    /**
     * Id of the first front (or back) camera; 0 when there is none of that facing.
     */
    public static int getCameraId(boolean frontCamera) {
        int facing = frontCamera ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return 0;
    }
}
