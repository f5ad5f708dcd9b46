/*
 * Drives camera preview, photo capture and recording for one Activity by wrapping an
 * SSZMediaPublisher around an SSZMediaCameraView. The publisher is built once, in initCamera
 * during construction, from the optional SSZMediaCameraConfig. Its push and channel listeners turn
 * engine events into CameraEventCallback calls, each posted through MainThreadExecutor. Starting
 * and stopping the stream, pausing, and stopping the preview run as bolts background tasks; start
 * and stop are synchronized on the controller so they cannot interleave. setEventCallback must
 * come before startPreview and before any engine event arrives.
 */
package com.dalveren.sz.mediasdk.camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import bolts.Task;

import com.ixtefen.android.appkit.thread.MainThreadExecutor;
import com.dalveren.sz.mediacamera.apis.SSZMediaCameraView;
import com.dalveren.sz.mediacamera.apis.SSZMediaPublisher;
import com.dalveren.sz.mediacamera.config.RecordConfig;
import com.dalveren.sz.mediasdk.config.SSZMediaCameraConfig;
import com.dalveren.sz.mediasdk.inter.ChannelCallbackAdapter;
import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;
import com.dalveren.sz.mediasdk.mediautils.utils.SafeRunnableWrapper;
import com.dalveren.sz.mediasdk.ui.util.CameraApiFactory;
import com.dalveren.sz.mediasdk.util.BitmapSaver;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

public class CameraController {
    private Activity activity;
    private SSZMediaPublisher publisher;
    private SSZMediaCameraView cameraView;
    /**
     * Dereferenced without a null check by the tick, segment, connect-failed and completion
     * handlers, so it must be set before events start; startPreview enforces this.
     */
    private CameraEventCallback eventCallback;
    private String basePath;
    /**
     * Passed as-is to publisher.startRecording, so it stays null until setOutputDir is called.
     */
    private String outputDir;
    /**
     * Kept as a field so stopFocusLoop can remove the same instance that startPreview posted; a
     * fresh method reference would not match and would not be removed.
     */
    private Runnable focusRunnable;

    private SSZMediaCameraConfig cameraConfig;
    // Facing 1 in the config is the front camera
    private boolean frontFacing;

    /**
     * Without a config, cameraConfig stays null and frontFacing false, so the factory gets a null
     * config and the first switchCamera turns to the front camera.
     */
    public CameraController(Activity activity, SSZMediaCameraView view) {
        this.activity = activity;
        this.cameraView = view;
        initCamera();
    }

    public CameraController(Activity activity, SSZMediaCameraView view, SSZMediaCameraConfig cameraConfig) {
        this.activity = activity;
        this.cameraView = view;
        this.cameraConfig = cameraConfig;
        this.frontFacing = cameraConfig != null && cameraConfig.getCameraFacing() == 1;
        initCamera();
    }

    /**
     * A null or empty path does nothing; otherwise the channel, capture and stream are started in
     * that order, with the stream writing to path.
     */
    private synchronized void startRecordingNow(String path) {
        if (!TextUtils.isEmpty(path)) {
            publisher.startChannel();
            publisher.startCapture();
            publisher.startStream(path);
        }
    }

    /**
     * Runs on a background task, but the listener is posted via MainThreadExecutor after the
     * channel is stopped and the publisher released; a null listener is allowed and simply
     * skipped.
     */
    private synchronized void stopRecordingNow(StopListener listener) {
        publisher.stopChannel();
        publisher.releaseAll();

        postRunnable(() -> {
            if (listener != null) {
                listener.onStop();
            }
        });
    }

    private void initCamera() {
        publisher = CameraApiFactory.createCameraApi(activity, basePath,cameraConfig);
        publisher.setPushListener(this::onCameraEvent);
        publisher.addChannelListener(new ChannelCallbackAdapter() {
            @Override
            public void onTimeUpdated(long timeMs) {
                // Engine callbacks are re-posted through MainThreadExecutor so eventCallback is
                // never invoked directly from the engine's own call.
                postRunnable(() -> reportTick(timeMs));
            }

            @Override
            public void onFileSaved(String filePath, long duration, long totalRecordedLength, long recordCost) {
                postRunnable(() -> reportProgress(filePath, duration, totalRecordedLength));
            }

            private void reportTick(long timeMs) {
                // Integer division truncates, so 2999 ms reports 2 and 3000 ms reports 3.
                eventCallback.onTick(timeMs / 1000);
            }

            private void reportProgress(String filePath, long duration, long totalRecordedLength) {
                eventCallback.onSegmentProgress(filePath, duration, totalRecordedLength);
            }
        });
        focusRunnable = this::focusCenter;
    }

    private void pauseCamera() {
        publisher.releaseAll();
        publisher.resumeChannel();
    }

    public void postRunnable(@NonNull Runnable runnable) {
        MainThreadExecutor.getInstance().post(new SafeRunnableWrapper(runnable));
    }

    private void saveBitmap(TakePictureCallback callback, String path, Bitmap bitmap) {
        // A null bitmap posts onFailed; onPictureTaken is called from the saver's listener
        // without a post.
        if (bitmap == null) {
            postRunnable(() -> {
                if (callback != null) {
                    callback.onFailed();
                }
            });
        } else {
            // The view's current measured size is passed with the bitmap, so the result depends on
            // the view having been laid out.
            BitmapSaver.saveBitmapAsync(bitmap, path, cameraView.getMeasuredWidth(),
                cameraView.getMeasuredHeight(), new BitmapSaver.SaveResultListener() {
                    @Override
                    public void onResult(String outputFilePath) {
                        if (callback != null) {
                            callback.onPictureTaken(outputFilePath);
                        }
                    }
                });
        }
    }


    private void runInBackground(@NonNull Runnable runnable) {
        // The Task returned by bolts is ignored and the Callable always returns null, so callers
        // get no completion signal from this helper.
        Task.callInBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                new SafeRunnableWrapper(runnable).run();
                return null;
            }
        });
    }

    private void notifyConnectFailed() {
        eventCallback.onConnectFailed();
    }

    private void notifyRecordingDone() {
        eventCallback.onComplete();
    }

    // -8002 reports a failed connection, 8002 a finished recording
    private void onCameraEvent(int event, Bundle extra) {
        if (event == -8002) {
            postRunnable(this::notifyConnectFailed);
        } else if (event == 8002) {
            postRunnable(this::notifyRecordingDone);
        }
    }

    private void prepareCamera() {
        publisher.stopVideoSource();
        publisher.updateCameraConfig();
    }

    private void stopCameraPreview() {
        publisher.updateCameraConfig();
    }

    private void focusCenter() {
        // Example: on a 1080 by 1920 screen the focus indicator is drawn at (540, 960), while
        // notifyTap receives the normalized center 0.5, 0.5.
        int cx = ScreenUtils.getScreenWidth(activity) / 2;
        int cy = ScreenUtils.getScreenHeight(activity) / 2;
        cameraView.showFocusAt(cx, cy);
        cameraView.notifyTap(0.5f, 0.5f);
    }

    private void startRecordingTask(String path) {
        startRecordingNow(path);
    }

    private void stopRecordingTask(StopListener listener) {
        stopRecordingNow(listener);
    }

    private void requireEventCallback() {
        if (eventCallback == null) {
            throw new IllegalArgumentException("eventCallback can't be null");
        }
    }

    public void setFlash(boolean on) {
        publisher.setTorch(on);
    }

    /**
     * 开始预览
     */
    public void startPreview() {
        // Throws IllegalArgumentException when no event callback has been set, before the view is
        // attached.
        requireEventCallback();
        publisher.attachView(cameraView);
        // focus the screen center after a short delay
        cameraView.postDelayed(focusRunnable, 1000);
    }

    /**
     * resume prepare
     */
    public void resumeCamera() {
        postRunnable(this::prepareCamera);
    }

    /**
     * 停止预览
     */
    public void stopFocusLoop() {
        publisher.stopVideoSource();
        cameraView.removeCallbacks(focusRunnable);
    }

    /**
     * 释放资源
     */
    public void releaseCamera() {
        publisher.resumeChannel();
        publisher.release();
    }

    public void pauseCameraInBackground() {
        runInBackground(this::pauseCamera);
    }

    public void stopPreviewInBackground() {
        runInBackground(this::stopCameraPreview);
    }



    public void startRecording(int x, int y) {
        publisher.startRecording(outputDir, x, y);
    }

    public void finishRecordingTo(String path) {
        // Runs startRecordingNow on a background task, which starts channel, capture and stream to
        // path; an empty path makes it a no-op.
        runInBackground(() -> startRecordingTask(path));
    }

    public void stopRecording(StopListener listener) {
        runInBackground(() -> stopRecordingTask(listener));
    }

    public void setBasePath(String basePath) {
        this.basePath = basePath;
    }

    public void takePicture(String s, TakePictureCallback callback) {
        publisher.attachPreview(bitmap -> saveBitmap(callback, s, bitmap), true);
    }

    public String buildVideoPath(String dir) {
        File dirFile = new File(dir);
        if(!dirFile.exists()){
            dirFile.mkdirs();
        }
        // The timestamp is appended directly to dir with no separator added, so the file lands
        // inside dir only when dir ends with one; names have millisecond resolution.
        return dir
                + new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS").format(new Date())
                + ".mp4";
    }

    public void setOutputDir(String outputDir) {
        this.outputDir = outputDir;
    }

    public void setViewSize(int newWidth, int newHeight) {
        ViewGroup.LayoutParams params = cameraView.getLayoutParams();
        params.width = newWidth;
        params.height = newHeight;
        // Reassigning the params through setLayoutParams is what requests a new layout; changing
        // the fields alone would not.
        cameraView.setLayoutParams(params);
    }

    public void setWatermark(String waterMarkPath, boolean mirror) {
        publisher.setOverlay(waterMarkPath, mirror);
    }

    /**
     * Turns to the other camera: the record config carries the facing (its stabilized flag, as
     * CameraApiFactory sets it for facing 1), and attachView builds a camera for it.
     */
    public void switchCamera() {
        RecordConfig config = CameraApiFactory.createCameraConfig(cameraConfig);
        // Example: starting on the back camera (false), the first call sets true and passes it to
        // setStabilized, and the next call sets false again.
        frontFacing = !frontFacing;
        config.setStabilized(frontFacing);
        // The current video source is stopped before the new config is applied and the view
        // reattached, which builds the camera for the new facing.
        publisher.stopVideoSource();
        publisher.setConfig(config);
        publisher.attachView(cameraView);
    }

    public void setZoom(float zoom) {
        publisher.applyZoom(zoom);
    }

    public void resetRecorder() {
        publisher.setFocusMode(null);
    }

    public void setEventCallback(CameraEventCallback eventCallback) {
        this.eventCallback = eventCallback;
    }

    public void switchToPhotoMode() {
        publisher.setCameraMode(1);
    }

    public void switchToVideoMode() {
        publisher.setCameraMode(2);
    }

    public interface StopListener {
        void onStop();
    }

    public interface TakePictureCallback {
        void onPictureTaken(String outputFilePath);
        void onFailed();
    }
}
