/*
 * Runs one preview session on an Android camera through the legacy android.hardware.Camera API,
 * from opening the device to stopping it. The static openCamera method opens the camera, binds it
 * to the renderer's SurfaceTexture, picks preview and picture sizes, and applies the parameters.
 * It then builds the session, whose constructor starts the preview at once. Frames reach the
 * FrameListener either as GL textures from GraphicsSurface or as NV21 byte arrays, depending on
 * useTexture. Focus, zoom, torch and still capture act on the same Camera object, and all
 * callbacks are checked against the thread whose Looper backs the handler created in the
 * constructor.
 */
package com.dalveren.sz.mediacamera.cameras;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import com.dalveren.sz.math.SSZMatrix4;
import com.dalveren.sz.mediacamera.contracts.PreviewConfig;
import com.dalveren.sz.mediacamera.contracts.Resolution;
import com.dalveren.sz.mediacamera.contracts.camera.SessionStateListener;
import com.dalveren.sz.mediacamera.contracts.camera.FocusListener;
import com.dalveren.sz.mediacamera.contracts.camera.FrameListener;
import com.dalveren.sz.mediacamera.contracts.camera.ISSZMediaCameraSession;
import com.dalveren.sz.mediacamera.contracts.camera.PhotoListener;
import com.dalveren.sz.mediacamera.graphics.GraphicsSurface;
import com.dalveren.sz.mediacamera.utils.NetworkConfig;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SSZMediaCamera1Session implements ISSZMediaCameraSession {
    private static final String TAG = "Camera1Session";
    /**
     * Number of preview byte arrays queued in openCamera for the buffer path; with
     * setPreviewCallbackWithBuffer, frames arrive only while a queued buffer is free.
     */
    private static final int BUFFER_COUNT = 3;

    public enum SessionState {
        RUNNING,
        STOPPED
    }

    /**
     * Set to RUNNING in startCapture and to STOPPED only in stopInternal; every frame, focus and
     * capture path checks it first.
     */
    private SessionState state;
    /**
     * Focus choice that resetFocusRunnable restores and setOrientation overwrites; in
     * applyFocusMode the value 2 selects continuous-video focus when the device supports it.
     */
    private int focusMode = 1;
    private final Context context;
    private final FrameListener callback;
    private final boolean useTexture;
    private final GraphicsSurface renderer;
    private final Camera camera;
    private final Camera.CameraInfo cameraInfo;
    private final PreviewConfig previewConfig;
    private final int cameraId;
    private final Handler handler;
    /**
     * Display rotation in degrees, read once in the constructor; nothing here refreshes it, so
     * orientation values describe the display as it was when the session was created.
     */
    private int displayRotation;
    private final long startTimeNanos;
    /**
     * Guards the one-time start-latency measurement so that only the first frame, from either
     * frame path, computes it.
     */
    private boolean firstFrameCaptured = false;

    /**
     * Posted 3000 ms after an autofocus triggered by focusAt completes; it clears the tap-to-focus
     * areas and puts back the stored focus mode.
     */
    private Runnable resetFocusRunnable = new Runnable() {
        @Override
        public void run() {
            // A reset can still fire after stop, so it does nothing once the session is no longer
            // running.
            if (state != SessionState.RUNNING) return;
            try {
                if (camera != null) {
                    camera.cancelAutoFocus();
                    Camera.Parameters params = camera.getParameters();
                    int maxNumFocusAreas = params.getMaxNumFocusAreas();
                    int maxNumMeteringAreas = params.getMaxNumMeteringAreas();
                    if (maxNumFocusAreas > 0) {
                        params.setFocusAreas(null);
                    }
                    if (maxNumMeteringAreas > 0) {
                        params.setMeteringAreas(null);
                    }
                    // Reapplying the stored mode here also removes any other pending copy of this
                    // runnable, because applyFocusMode cancels it first.
                    applyFocusMode(params, focusMode);
                    camera.setParameters(params);
                }
            } catch (Exception e) {

            }
        }
    };

    /**
     * Reached only from openCamera, after the camera is open and configured; it records the
     * collaborators and starts capture before returning.
     */
    private SSZMediaCamera1Session(
            FrameListener callback, boolean useTexture,
            Context context, GraphicsSurface renderer, int cameraId,
            Camera camera, Camera.CameraInfo cameraInfo, PreviewConfig previewConfig, long startTimeNanos) {
        Log.d(TAG, "Create new camera1 session on camera " + cameraId);

        // Bound to the Looper of the constructing thread; checkThread later requires every call
        // and callback to run on that same thread, so openCamera must be called on a Looper
        // thread.
        this.handler = new Handler();
        this.callback = callback;
        this.useTexture = useTexture;
        this.context = context;
        this.renderer = renderer;
        this.cameraId = cameraId;
        this.camera = camera;
        this.cameraInfo = cameraInfo;
        this.previewConfig = previewConfig;
        this.startTimeNanos = startTimeNanos;
        this.displayRotation = computeDisplayRotation();
        // Preview starts inside the constructor, so the session is already RUNNING, or already
        // stopped after a failure, by the time onOpened receives it.
        startCapture();
    }

    /**
     * Texture path: the renderer reports each new GL frame with its texture transform and
     * timestamp, and the callback forwards it with the preview size and current display
     * orientation.
     */
    private void registerTextureListener() {
        renderer.setFrameCallback(new GraphicsSurface.FrameCallback() {
            @Override
            public void onFrame(int textureId, SSZMatrix4 transform, long timestamp) {
                checkThread();

                // A late frame after stop releases the renderer instead of forwarding it.
                if (state != SessionState.RUNNING) {
                    Log.d(TAG, "Texture frame captured but camera is no longer running.");
                    renderer.release();
                    return;
                }

                if (!firstFrameCaptured) {
                    long startLatency = TimeUnit.NANOSECONDS
                            .toMillis(System.nanoTime() - startTimeNanos);
                    firstFrameCaptured = true;
                }
                int displayOrientation = getDisplayOrientation();

                callback.onTextureFrame(SSZMediaCamera1Session.this, textureId, 11,
                        previewConfig.width, previewConfig.height, transform, displayOrientation, timestamp);
            }
        });
    }

    /**
     * Byte-array path: each callback receives one of the buffers queued in openCamera, filled in
     * the preview format that applyParameters set.
     */
    private void registerPreviewCallback() {
        camera.setPreviewCallbackWithBuffer(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] bytes, Camera camera) {
                checkThread();

                // The camera parameter shadows the field, so this compares the sender with this
                // session's own Camera.
                if (camera != SSZMediaCamera1Session.this.camera) {
                    Log.e(TAG, "Callback from a different camera. This should never happen.");
                    return;
                }

                if (state != SessionState.RUNNING) {
                    Log.d(TAG, "Bytebuffer frame captured but camera is no longer running.");
                    return;
                }

                // Buffer frames have no sensor timestamp here, so the elapsedRealtime clock in
                // milliseconds, converted to nanoseconds, is used instead.
                final long timestamp = TimeUnit.MILLISECONDS.toNanos(SystemClock.elapsedRealtime());
                if (!firstFrameCaptured) {
                    long startLatency =
                            TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTimeNanos);

                    firstFrameCaptured = true;
                }

                callback.onPreviewFrame(SSZMediaCamera1Session.this, bytes, 3,
                        previewConfig.width, previewConfig.height, getDisplayOrientation(), timestamp);

                // The array goes back to the camera's queue only after the listener returns, so
                // the listener must copy any data it keeps; the next frame may overwrite it.
                SSZMediaCamera1Session.this.camera.addCallbackBuffer(bytes);
            }
        });
    }


    /**
     * Picks the first supported mode in this order: continuous video (only when focusMode is 2),
     * continuous picture, infinity, fixed; if none is supported, the parameters keep their current
     * mode.
     */
    private void applyFocusMode(Camera.Parameters parameters, int focusMode) {
        // Cancels a pending focus reset so that the newly chosen mode is not overwritten by it.
        if (handler != null) {
            handler.removeCallbacks(resetFocusRunnable);
        }

        if (camera == null || parameters == null) {
            return;
        }

        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusMode == 2 && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            return;
        }

        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            return;
        }

        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_INFINITY)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_INFINITY);
            return;
        }

        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_FIXED)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_FIXED);
        }
    }


    /**
     * Marks the session running, installs the error handler, registers exactly one of the two
     * frame paths, then starts the preview; a RuntimeException from startPreview stops the session
     * and is reported through onSessionError.
     */
    private void startCapture() {
        Log.d(TAG, "Start capturing");
        checkThread();

        state = SessionState.RUNNING;
        camera.setErrorCallback(new Camera.ErrorCallback() {
            @Override
            public void onError(int error, Camera camera) {
                String errorMessage;
                if (error == Camera.CAMERA_ERROR_SERVER_DIED) {
                    errorMessage = "Camera server died!";
                } else {
                    errorMessage = "Camera error: " + error;
                }
                Log.e(TAG, errorMessage);
                // The session is stopped and the camera released before the listener hears of the
                // error, so the listener cannot use this camera any more.
                stopInternal();
                // Eviction, where another client took the camera, is reported as a disconnect;
                // every other error code, including server death, goes to onSessionError.
                if (error == Camera.CAMERA_ERROR_EVICTED) {
                    callback.onCameraDisconnected(SSZMediaCamera1Session.this);
                } else {
                    callback.onSessionError(SSZMediaCamera1Session.this, errorMessage);
                }
            }
        });

        if (useTexture) {
            registerTextureListener();
        } else {
            registerPreviewCallback();
        }

        try {
            camera.startPreview();
        } catch (RuntimeException e) {
            stopInternal();
            callback.onSessionError(this, e.getMessage());
        }
    }

    /**
     * Idempotent thanks to the STOPPED check, so repeated errors or a stop() after an error close
     * the session once and call onSessionClosed once.
     */
    private void stopInternal() {
        Log.d(TAG, "Stop internal");
        checkThread();
        if (state == SessionState.STOPPED) {
            Log.d(TAG, "Camera is already stopped");
            return;
        }


        state = SessionState.STOPPED;
        // The renderer stops before the camera is released, so no texture frame is read from a
        // released camera.
        renderer.stop();
        // Failures from stopPreview or release are only printed, so onSessionClosed is still
        // reached.
        try {
            camera.stopPreview();
            camera.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.onSessionClosed(this);

        Log.d(TAG, "Stop done");
    }


    /**
     * Pushes the chosen fps range, preview and picture sizes into the parameters and commits them
     * with one setParameters call, which throws RuntimeException on values the device rejects;
     * openCamera catches that.
     */
    private static void applyParameters(
            Camera camera, Camera.Parameters parameters, PreviewConfig previewConfig, Resolution pictureSize
            , boolean supportTexture) {
        List<String> focusModes = parameters.getSupportedFocusModes();
        PreviewConfig.FpsRange fps = previewConfig.fpsRange;
        parameters.setPreviewFpsRange(fps.minFps, fps.maxFps);
        parameters.setPreviewSize(previewConfig.width, previewConfig.height);
        parameters.setPictureSize(pictureSize.width, pictureSize.height);
        // NV21 is set only for the byte-array path; the texture path leaves the preview format at
        // the device default.
        if (!supportTexture) {
            parameters.setPreviewFormat(ImageFormat.NV21);
        }
        if (parameters.isVideoStabilizationSupported()) {
            parameters.setVideoStabilization(true);
        }
        // Continuous-video focus is the starting mode when supported; otherwise the device default
        // stays.
        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        camera.setParameters(parameters);
    }

    /**
     * Converts the device's supported fps ranges and preview sizes into this package's types and
     * lets CameraFormatSelector pick the ones matching the requested size and frame rate.
     */
    private static PreviewConfig createPreviewConfig(
            Camera.Parameters parameters, int width, int height, int frameRate) {
        List supportedFpsRanges = CameraFormatConverter.toFpsRangeList(parameters.getSupportedPreviewFpsRange());
        Log.d(TAG, "Available fps ranges: " + supportedFpsRanges);

        PreviewConfig.FpsRange fpsRange = CameraFormatSelector.chooseFpsRange(supportedFpsRanges, frameRate);

        Resolution previewSize = CameraFormatSelector.chooseSize(
                CameraFormatConverter.toSizeList(parameters.getSupportedPreviewSizes()), width, height);

        return new PreviewConfig(previewSize.width, previewSize.height, fpsRange);

    }

    /**
     * Chooses the picture size from the supported picture sizes using the same requested width and
     * height as the preview.
     */
    private static Resolution createPictureSize(
            Camera.Parameters parameters, int width, int height) {
        return CameraFormatSelector.chooseSize(CameraFormatConverter.toSizeList(parameters.getSupportedPictureSizes()),
                width, height);
    }

    /**
     * Maps the Surface rotation constant to degrees; any unrecognised value is treated as 0.
     */
    private int computeDisplayRotation() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int rotation = windowManager.getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            case Surface.ROTATION_0:
            default:
                return 0;
        }
    }


    /**
     * Orientation the listener needs to show frames upright, since openCamera sets the camera's
     * own display orientation to 0 and leaves rotation to the consumer.
     */
    private int getDisplayOrientation() {
        int rotation = displayRotation;
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front cameras mirror, so the sum is subtracted from 360; e.g. sensor 270 with
            // display 90 gives (270+90)%360 = 0, and 360-0 = 360, which %360 makes 0.
            return (360 - ((cameraInfo.orientation + rotation) % 360)) % 360;
        } else {
            // Back camera example: sensor 90 with display 270 gives (90-270+360)%360 = 180; the
            // +360 keeps the value non-negative before the modulo.
            return (cameraInfo.orientation - rotation + 360) % 360;
        }
    }

    /**
     * Throws on any thread other than the one that created the handler.
     */
    private void checkThread() {
        if (Thread.currentThread() != handler.getLooper().getThread()) {
            throw new IllegalStateException("Wrong thread");
        }
    }

    @Override
    public void stop() {
        // Cancels a pending focus reset before stopping, so it does not run against a released
        // camera.
        if (handler != null) {
            handler.removeCallbacks(resetFocusRunnable);
        }

        Log.d(TAG, "Stop camera1 session on camera " + cameraId);
        checkThread();
        if (state != SessionState.STOPPED) {
            final long stopStartTime = System.nanoTime();

            stopInternal();
            final long stopTimeMs = TimeUnit.NANOSECONDS
                    .toMillis(System.nanoTime() - stopStartTime);
        }
    }

    @Override
    public boolean setTorch(boolean open) {
        if (state == SessionState.RUNNING && camera != null) {
            try {
                Camera.Parameters parameters = camera.getParameters();
                List<String> listFlashMode = parameters.getSupportedFlashModes();
                if (listFlashMode != null && !listFlashMode.isEmpty()) {
                    if (listFlashMode.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                        if (open) {
                            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        } else {
                            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        }
                        camera.setParameters(parameters);
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    @Override
    public boolean setZoom(float scale) {
        if (camera != null) {
            try {
                Camera.Parameters parameters = camera.getParameters();
                // A device without zoom support gets a maximum of 0, so every scale fails the
                // check below.
                int maxSupportZoom = parameters.isZoomSupported() ? parameters.getMaxZoom() : 0;
                // scale is a fraction of the maximum zoom step: 0.5 with a maximum of 60 gives
                // step 30; a scale below 0 or above 1 falls outside 0..max and returns false.
                int zoomValue = (int) (scale * maxSupportZoom);
                if (parameters.getMaxZoom() > 0
                        && parameters.isZoomSupported()
                        && zoomValue >= 0
                        && zoomValue <= maxSupportZoom
                ) {
                    parameters.setZoom(zoomValue);
                    camera.setParameters(parameters);
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Stores the argument as the focus mode, not as a rotation, and applies it at once; errors
     * from the camera are dropped silently.
     */
    @Override
    public void setOrientation(int orientation) {
        this.focusMode = orientation;
        if (camera != null) {
            try {
                Camera.Parameters parameters = camera.getParameters();
                applyFocusMode(parameters, orientation);
                camera.setParameters(parameters);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Tap-to-focus with coordinates as fractions of the view: it switches to auto focus, sets one
     * focus area and one metering area around the point, runs autoFocus, and schedules
     * resetFocusRunnable to restore the stored mode.
     */
    @Override
    public void focusAt(FocusListener listener, float percentX, float percentY) {
        if (state != SessionState.RUNNING || camera == null) {
            if (listener != null) {
                listener.onError("handleFocus error while camera status is not running");
            }
            return;
        }

        Camera.Parameters parameters;
        try {
            parameters = camera.getParameters();
            // Auto mode is needed for the autoFocus call below to honour the areas.
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        } catch (Exception e) {
            if (listener != null) {
                listener.onError("cancel autoFocus or getParameters error :" + e.getMessage());
            }
            return;
        }

        Rect focusArea = null;
        Rect meteringArea;
        if (parameters.getMaxNumFocusAreas() > 0) {
            List<Camera.Area> focusList = new ArrayList<>();
            // Coefficient 2 gives a 400-unit square for focus; metering below uses 3 for a
            // 600-unit square, both on the camera's -1000..1000 grid and weighted 1000.
            focusArea = computeFocusRect(percentX, percentY, 2f);
            Camera.Area focusAreaModel = new Camera.Area(focusArea, 1000);
            focusList.add(focusAreaModel);
            parameters.setFocusAreas(focusList);
        }

        if (parameters.getMaxNumMeteringAreas() > 0) {
            List<Camera.Area> meteringList = new ArrayList<Camera.Area>();
            meteringArea = computeFocusRect(percentX, percentY, 3f);
            Camera.Area meteringAreaModel = new Camera.Area(meteringArea, 1000);
            meteringList.add(meteringAreaModel);
            parameters.setMeteringAreas(meteringList);
        }

        try {
            camera.setParameters(parameters);
            // Stays null when the device supports no focus areas, so onFocusArea can then receive
            // null.
            final Rect finalFocusArea = focusArea;
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    if (success) {
                        if (listener != null) {
                            listener.onFocusArea(finalFocusArea);
                        }
                    } else {
                        if (listener != null) {
                            listener.onError("onAutoFocus error");
                        }
                    }
                    // The reset is scheduled whether focus succeeded or not.
                    handler.postDelayed(resetFocusRunnable, 3 * 1000);
                }
            });
        } catch (Exception e) {
            if (listener != null) {
                listener.onError("autoFocus error :" + e.getMessage());
            }
        }
    }

    /**
     * Maps a view point to a driver area rectangle: mirror x for the front camera, rotate the
     * point a quarter turn per 90 degrees of display orientation, then scale to -1000..1000 and
     * clamp.
     */
    private Rect computeFocusRect(float percentX, float percentY, float focusCoefficient) {
        float focusAreaSize = 200 * focusCoefficient;

        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            percentX = 1f - percentX;
        }

        int displayRotation = getDisplayOrientation();
        // Each turn maps (x, y) to (y, 1-x); e.g. (0.2, 0.7) becomes (0.7, 0.8).
        int times = displayRotation / 90;
        for (int i = 0; i < times; ++i) {
            float temp = percentY;
            percentY = -(percentX - 0.5f) + 0.5f;
            percentX = (temp - 0.5f) + 0.5f;
        }

        // The point becomes the top-left corner, not the centre: (0.5, 0.5) with coefficient 2
        // gives left 0, top 0, right 400, bottom 400.
        int left = (int) (percentX * 2000 - 1000);
        int top = (int) (percentY * 2000 - 1000);
        left = left < -1000 ? -1000 : left;
        top = top < -1000 ? -1000 : top;
        // Right and bottom are clamped to 1000, so near the edge the area shrinks; x 0.9 gives
        // left 800 and right min(1200, 1000) = 1000.
        int right = left + (int) focusAreaSize;
        int bottom = top + (int) focusAreaSize;
        right = right > 1000 ? 1000 : right;
        bottom = bottom > 1000 ? 1000 : bottom;

        return new Rect(left, top, right, bottom);
    }

    @Override
    public int getSessionId() {
        if (cameraInfo != null) {
            return cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? 0 : 1;
        }

        return -1;
    }

    @Override
    public void pushFrame(PhotoListener listener, boolean shouldStopPreview, boolean mirror) {
        if (state != SessionState.RUNNING || camera == null) {
            if (listener != null) {
                listener.onError("camera is not running or started");
            }
            return;
        }

        // CONTINUOUS_PICTURE
        if (!shouldStopPreview && isContinuousFocus()) {
            camera.cancelAutoFocus();
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    takePictureInternal(listener, 0, shouldStopPreview);
                }
            });
        } else {
            takePictureInternal(listener, 0, shouldStopPreview);
        }
    }

    /**
     * Matches any focus mode string containing "continuous", so both continuous-video and
     * continuous-picture count.
     */
    public boolean isContinuousFocus() {
        Camera.Parameters parameters = camera.getParameters();
        String focusMode = parameters.getFocusMode();
        return focusMode != null && focusMode.contains("continuous");
    }

    /**
     * Rounds displayRotation to the nearest multiple of 90, e.g. 100 gives (145/90)*90 = 90, then
     * adds it to the sensor orientation for back cameras or subtracts it for front cameras;
     * takePictureInternal passes 0, so the result is the sensor orientation.
     */
    public int getImageOrientation(int displayRotation) {
        if (cameraInfo != null) {
            int rotation = cameraInfo.orientation;
            int rotationCount = (displayRotation + 45) / 90 * 90;
            rotation += cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? -rotationCount : rotationCount;
            return (rotation + 360) % 360;
        }

        return 0;
    }

    /**
     * Runs Camera.takePicture with an empty shutter callback and no raw callback, so only the JPEG
     * callback does work; a synchronous failure is reported through onError.
     */
    private void takePictureInternal(final PhotoListener callback, final int displayOrientation, final boolean shouldStopPreview) {
        try {
            camera.takePicture(new Camera.ShutterCallback() {
                @Override
                public void onShutter() {

                }
            }, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    // The JPEG bytes are decoded and rotated by getImageOrientation before the
                    // listener sees them.
                    Bitmap bitmap = NetworkConfig.decodeBitmap(data, -1, -1,
                            getImageOrientation(displayOrientation),
                            false);

                    if (callback != null) {
                        callback.onBitmap(bitmap);
                    }

                    // stop the preview or restart it
                    if (camera != null) {
                        try {
                            // The camera halts preview for a capture, so it is restarted here
                            // unless the caller asked to leave it stopped.
                            if (shouldStopPreview) {
                                camera.stopPreview();
                            } else {
                                camera.startPreview();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
        } catch (Exception e) {
            if (callback != null) {
                callback.onError("snap error:" + e.getMessage());
            }
        }
    }

    /**
     * Opens and configures the camera, then delivers a running session through onOpened; each
     * failure before the session exists releases the camera where one is open and reports
     * onFailure without throwing.
     */
    public static void openCamera(
            final SessionStateListener eventListener, final FrameListener callback, boolean useTexture,
            Context context, GraphicsSurface renderer, final int cameraId, int width, int height, int frameRate) {
        final long startTimeNanos = System.nanoTime();
        Log.d(TAG, "Open camera " + cameraId);
        // onReady is called before any open attempt, so it fires even when opening then fails.
        callback.onReady();
        Camera camera;

        try {
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            eventListener.onFailure(FailureType.ERROR, e.getMessage());
            return;
        }

        try {
            // The renderer's SurfaceTexture is attached in both modes; the texture path reads
            // frames from it, and the byte-array path still needs a preview target for
            // startPreview.
            camera.setPreviewTexture(renderer.getSurfaceTexture());
        } catch (IOException e) {
            camera.release();
            eventListener.onFailure(FailureType.ERROR, e.getMessage());
            return;
        }


        final Camera.CameraInfo cameraInfo;
        cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        final Camera.Parameters parameters = camera.getParameters();
        final PreviewConfig previewConfig = createPreviewConfig(parameters, width, height, frameRate);
        final Resolution pictureSize = createPictureSize(parameters, width, height);

        // A rejected parameter set releases the camera so that it is not left open.
        try {
            applyParameters(camera, parameters, previewConfig, pictureSize, useTexture);
        } catch (RuntimeException e) {
            camera.release();
            eventListener.onFailure(FailureType.ERROR, e.getMessage());
            return;
        }
        // Frame size comes from the chosen preview configuration, so each queued buffer fits one
        // preview frame; the texture path needs no buffers.
        if (!useTexture) {
            int frameSize = previewConfig.getFrameSize();
            for (int i = 0; i < BUFFER_COUNT; i++) {
                camera.addCallbackBuffer(ByteBuffer.allocateDirect(frameSize).array());
            }
        }

        // The camera does not rotate the preview itself; consumers apply getDisplayOrientation to
        // each frame instead.
        camera.setDisplayOrientation(0);

        eventListener.onOpened(new SSZMediaCamera1Session(
                callback, useTexture, context, renderer, cameraId, camera, cameraInfo, previewConfig, startTimeNanos));

    }
}
