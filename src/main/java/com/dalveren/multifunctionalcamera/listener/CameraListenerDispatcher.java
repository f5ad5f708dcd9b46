/*
 * Receives the camera library's callbacks and forwards each one, in list order, to every
 * CameraEventListener it was given. The list is held as passed, not copied.
 */
package com.dalveren.multifunctionalcamera.listener;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;

import java.util.List;

public class CameraListenerDispatcher extends CameraListener {
    @NonNull private List<CameraEventListener> listeners;

    public CameraListenerDispatcher(@NonNull List<CameraEventListener> listeners) {
        this.listeners = listeners;
    }

    @Override
    public void onCameraClosed() {
        for (CameraEventListener listener : listeners) {
            listener.onCameraClosed();
        }
    }

    @Override
    public void onCameraError(@NonNull CameraException e) {
        // Picture and video failures stop here and reach no CameraEventListener; every other error
        // reason is forwarded.
        if (e.getReason() == CameraException.REASON_PICTURE_FAILED
            || e.getReason() == CameraException.REASON_VIDEO_FAILED) {
            return;
        }
        for (CameraEventListener listener : listeners) {
            listener.onCameraError(e);
        }
    }

    @Override
    public void onCameraOpened(@NonNull CameraOptions options) {
        for (CameraEventListener listener : listeners) {
            listener.onCameraOpened();
        }
    }

    @Override
    public void onOrientationChanged(int orientation) {
        for (CameraEventListener listener : listeners) {
            listener.onOrientationChanged(orientation);
        }
    }
}
