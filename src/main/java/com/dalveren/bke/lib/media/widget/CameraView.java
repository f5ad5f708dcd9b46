/*
 * Shows the live preview of a legacy android.hardware.Camera handed in by the caller. The
 * constructor and surfaceChanged pick preview and picture sizes near a 9:16 ratio, rotate the
 * display 90 degrees and apply the parameters; surfaceCreated and surfaceChanged then attach the
 * holder and start the preview. A LegacyCameraHelper is created once the preview runs and
 * released, with the released flag, when the surface changes or is destroyed.
 */
package com.dalveren.bke.lib.media.widget;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.media.camera.LegacyCameraHelper;
import com.dalveren.bke.lib.media.util.CameraUtil;

import java.util.List;

public class CameraView extends SurfaceView implements SurfaceHolder.Callback {
    public static final String TAG = "CameraView";

    private Camera camera;
    private LegacyCameraHelper cameraHelper;
    private Camera.Size previewSize;
    private Camera.Size pictureSize;
    /**
     * Passed through unchanged to LegacyCameraHelper.release; set and read only via setReleased
     * and isReleased.
     */
    private boolean released;
    private boolean frontCamera = false;

    /**
     * Only the ratio 720/1280 = 0.5625 matters; findOptimalSize never uses these as pixel sizes.
     */
    private static final int TARGET_WIDTH = 720;
    private static final int TARGET_HEIGHT = 1280;

    public CameraView(Context context, Camera camera, int desWidth, int desHeight, boolean frontCamera) {
        super(context);
        this.frontCamera = frontCamera;
        this.camera = camera;
        // Callbacks are registered before configuring; a failed configuration is only logged and
        // may leave previewSize and pictureSize null.
        getHolder().addCallback(this);
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        try {
            configureCamera(this.camera, desWidth, desHeight);
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, "CameraViewConstructor is throw: ", e);
        }
    }

    /**
     * These inflation constructors set no camera and register no holder callback; only the
     * five-argument constructor connects the view to a camera.
     */
    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private Camera.Size findOptimalSize(@NonNull List<Camera.Size> sizeList, int w, int h, int desHeight) {
        final double ASPECT_TOLERANCE = 0.01;

        // Camera sizes are landscape, so each is compared as height/width against w/h; 1920x1080
        // gives 0.5625 and matches the 720x1280 target.
        double targetRatio = (double) w / h;
        AdapterCore.getLogHandler().debugFormat(TAG, "targetRatio: %s", targetRatio);
        Camera.Size optimalSize = null;

        double minDiff = Double.MAX_VALUE;

        double camRatio = 0.0D;
        Camera.Size bestCamSize = null;
        double leastCamDiff = Double.MAX_VALUE;
        for (Camera.Size size : sizeList) {
            camRatio = (double) size.height / size.width;
            AdapterCore.getLogHandler().debugFormat(TAG, "campareRatio: %s, [%s, %s]", camRatio, size.height, size.width);
            if (Math.abs(camRatio - targetRatio) > ASPECT_TOLERANCE) {
                continue;
            }
            // Among sizes within tolerance, the width nearest desHeight wins, since the 90-degree
            // rotation lays camera width along the view's height; strict < keeps the first of
            // equals. Example: desHeight 1920 with 1280x720 and 1920x1080 picks 1920x1080.
            if (Math.abs(size.width - desHeight) < leastCamDiff) {
                bestCamSize = size;
                leastCamDiff = Math.abs(size.width - desHeight);
            }
        }

        // no size with the target ratio: fall back to the closest width
        if (bestCamSize == null) {
            for (Camera.Size size : sizeList) {
                if (Math.abs(size.width - desHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.width - desHeight);
                }
            }
        } else {
            AdapterCore.getLogHandler().info(TAG, "has find optimal size");
            optimalSize = bestCamSize;
        }

        // An empty list leaves this null, and configureCamera then throws when reading its width.
        return optimalSize;
    }

    private void configureCamera(Camera camera, int desWidth, int desHeight) throws Exception {
        // Changes collect in one Parameters object and take effect only at setParameters; preview
        // and picture use the same target and desHeight, so both favour the same ratio.
        Camera.Parameters parameters = camera.getParameters();

        List<Camera.Size> previewList = parameters.getSupportedPreviewSizes();

        previewSize = findOptimalSize(previewList, TARGET_WIDTH, TARGET_HEIGHT, desHeight);

        parameters.setPreviewSize(previewSize.width, previewSize.height);

        List<Camera.Size> pictureList = parameters.getSupportedPictureSizes();

        int minPreviewSide = Math.min(previewSize.width, previewSize.height);
        int maxPreviewSide = Math.max(previewSize.width, previewSize.height);

        pictureSize = findOptimalSize(pictureList, TARGET_WIDTH, TARGET_HEIGHT, desHeight);

        parameters.setPictureSize(pictureSize.width, pictureSize.height);
        AdapterCore.getLogHandler().debugFormat(TAG, "---initCamera---pic size[%s, %s], preview size[%s, %s]",
                pictureSize.width, pictureSize.height, previewSize.width, previewSize.height);

        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(CameraUtil.getCameraId(frontCamera), info);
        int rotation = (info.orientation) % 360;
        // The preview is turned a fixed 90 degrees for portrait display.
        camera.setDisplayOrientation(90);

        parameters.setJpegQuality(100);
        camera.setParameters(parameters);
    }

    public Camera.Size getPictureSize() {
        return pictureSize;
    }

    public Camera.Size getPreviewSize() {
        return previewSize;
    }

    public void setReleased(boolean released) {
        this.released = released;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        AdapterCore.getLogHandler().debugFormat(TAG, "---surfaceChanged---%s, %s", width, height);
        if (getHolder().getSurface() == null) {
            return;
        }
        try {
            // Preview is stopped and the helper released before reconfiguring, since preview size
            // cannot change while running; each stage has its own try, so a failure still lets
            // later stages run.
            camera.stopPreview();
            if (cameraHelper != null) {
                cameraHelper.release(released);
                cameraHelper = null;
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, "surfaceChanged is throw: ", e);
        }
        try {
            // The new surface's size is passed in, so its height becomes desHeight for size
            // selection.
            configureCamera(camera, width, height);
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, "surfaceChanged is throw: ", e);
        }

        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            // A helper is made only after startPreview returns without throwing.
            if (cameraHelper == null) {
                cameraHelper = new LegacyCameraHelper(camera);
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, "surfaceChanged is throw: ", e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Starts the preview with the sizes chosen in the constructor.
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            if (cameraHelper == null) {
                cameraHelper = new LegacyCameraHelper(camera);
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, "surfaceCreated is throw: ", e);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (cameraHelper != null) {
            // Nulling the helper lets the next surfaceCreated or surfaceChanged build a fresh one.
            cameraHelper.release(released);
            cameraHelper = null;
        }
    }

    public boolean isReleased() {
        return released;
    }
}
