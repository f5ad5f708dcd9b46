package com.dalveren.sz.mediacamera.cameras;

import android.content.Context;

import com.dalveren.sz.mediacamera.contracts.camera.CameraSessionListener;
import com.dalveren.sz.mediacamera.contracts.camera.CaptureListener;

/**
 * Makes the camera source of the capture pipeline.
 */
public final class CameraFactory {

    private CameraFactory() {
    }

    /**
     * With {@code useTexture} the camera draws into the pipeline's texture; otherwise it hands
     * NV21 byte frames over.
     */
    public static CameraSessionListener createForMode(boolean useTexture, CaptureListener listener, boolean frontFacing) {
        return new Camera1Capturer(useTexture, listener, frontFacing);
    }

    /**
     * A byte-frame camera, for recording without a preview texture.
     */
    public static CameraSessionListener createForContext(Context context, CaptureListener listener, boolean frontFacing) {
        return new Camera1Capturer(false, listener, frontFacing);
    }
}
