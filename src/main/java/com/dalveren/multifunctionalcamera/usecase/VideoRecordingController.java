/*
 * Records video on a bound CameraView for a VideoFunction and forwards the camera's video events
 * to that function's listener. onBind registers one CameraListener on the inherited cameraView.
 * onStart starts a recording into a new temp file unless one is already running, and onStop stops
 * a running one. onUnbind removes the listener and then stops any recording before unbinding. The
 * controller reports itself locked for as long as the bound view is taking a video.
 */
package com.dalveren.multifunctionalcamera.usecase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.VideoResult;
import com.dalveren.multifunctionalcamera.function.VideoFunction;
import com.dalveren.multifunctionalcamera.state.LockedState;
import com.dalveren.multifunctionalcamera.utils.FileUtils;

import java.io.File;

public class VideoRecordingController extends UseCase<VideoFunction> implements LockedState {

    /**
     * The same listener instance is added and removed, so it must be kept in this field. Its
     * callback is read once, when the controller is built.
     */
    @NonNull
    private CameraListener listener = new VideoListener();

    public VideoRecordingController(@NonNull VideoFunction function) {
        super(function);
    }

    @Override
    public void onBind(@NonNull CameraView cameraView) {
        super.onBind(cameraView);
        cameraView.addCameraListener(listener);
    }

    @Override
    public void onUnbind() {
        // Without a bound view there is no listener to remove and no recording to stop.
        if (cameraView != null) {
            cameraView.removeCameraListener(listener);
            // unbind 的时候是否需要 onStop()?
            onStop();
        }
        super.onUnbind();
    }

    @Override
    public boolean isLocked() {
        // Locked only while bound and recording; an unbound controller is never locked.
        return cameraView != null && cameraView.isTakingVideo();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (cameraView != null && !cameraView.isTakingVideo()) {
            // The directory is function.outputFile, or the app cache directory when that is null.
            // The name is a timestamped Temp_ name from FileUtils.
            File file = FileUtils.createTempFile(cameraView.getContext().getApplicationContext(), function.outputFile);
            cameraView.takeVideo(file);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The guard makes repeated stops, or a stop with nothing recording, do nothing.
        if (cameraView != null && cameraView.isTakingVideo()) {
            cameraView.stopVideo();
        }
    }

    public class VideoListener extends CameraListener {
        @Nullable
        public VideoFunction.VideoListener callback = function.getListener();

        private VideoListener() {
        }

        @Override
        public void onCameraError(@NonNull CameraException exception) {
            // Reason 5: video capture failed
            if (cameraView != null && callback != null && exception.getReason() == 5) {
                // Errors with any other reason are dropped and never reach the callback.
                callback.onVideoRecordingError(exception);
            }
        }

        @Override
        public void onVideoRecordingStart() {
            if (cameraView != null && callback != null) {
                callback.onVideoRecordingStart();
            }
        }

        @Override
        public void onVideoTaken(@NonNull VideoResult result) {
            if (cameraView != null && callback != null) {
                // Hands the callback the file the recording was written to.
                callback.onVideoSaved(result.getFile());
            }
        }

        @Override
        public void onVideoRecordingEnd() {
            if (cameraView != null && callback != null) {
                callback.onVideoRecordingEnd();
            }
        }
    }
}
