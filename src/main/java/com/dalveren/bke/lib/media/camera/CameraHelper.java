/*
 * Drives one camera through the Android Camera2 API to show a preview in a TextureView inside a
 * FrameLayout and to capture JPEG stills. Surface callbacks, switchCamera and direct calls all run
 * initCameraInfo, which picks a camera by facing, chooses matching preview and picture sizes,
 * resizes the view to cover the container and then opens the device; the open callback builds a
 * session that repeats a preview request. Camera callbacks and image listeners run on one
 * dedicated handler thread, and picture bytes reach TakePictureCallback on the main thread. There
 * are two capture paths: takePicture stops the preview and reads the single ImageReader result
 * directly, while takeSpecialPicture queues incoming images and keeps the one whose timestamp
 * matches the capture result.
 */
package com.dalveren.bke.lib.media.camera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Range;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.dalveren.bank.lib.media.R;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.media.util.CameraUtils;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;
import com.dalveren.bke.lib.toolkit.util.DeviceUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * 基于Camera2 API 实现对相机的各类操作。
 */
public class CameraHelper {
    public static final String TAG = "Camera2Helper";
    private static final String EXCEPTION_EVENT = "camera_execption";
    /**
     * Target size for chooseOptimalSize, read as width over height: 720/1280 = 0.5625. The second
     * pair, 720/960 = 0.75, is tried when the preview and JPEG sizes found for the first ratio
     * disagree.
     */
    private static final int PREFERRED_WIDTH = 720;
    private static final int ALT_PREFERRED_WIDTH = 720;
    private static final int PREFERRED_HEIGHT = 1280;
    private static final int SECOND_PREVIEW_HEIGHT = 960;
    /**
     * Capacity of imageQueue; ArrayBlockingQueue.add throws IllegalStateException once three
     * images are held and not yet taken.
     */
    private static final int IMAGE_QUEUE_CAPACITY = 3;
    /**
     * Bounds for chooseFpsRange: a range qualifies when its lower end is at most 15 and its upper
     * end at most 30.
     */
    private static final int MIN_FPS = 15;
    private static final int MAX_FPS = 30;
    private Activity activity;
    /**
     * Started in the constructor. Its looper backs backgroundHandler, so every camera state,
     * session, capture and image callback here runs on this one thread. Nothing here recreates it
     * after releaseThread.
     */
    private HandlerThread cameraThread = new HandlerThread("CameraThread");
    private Handler backgroundHandler;
    /**
     * Used to hand picture bytes to TakePictureCallback on the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private int containerWidth;
    private int containerHeight;
    private FrameLayout container;
    private TextureView textureView;
    /**
     * Facing used to pick the camera id in initCameraInfo; defaults to the back lens and is
     * flipped by switchCamera.
     */
    private int cameraFacing = CameraCharacteristics.LENS_FACING_BACK;
    private String cameraId;
    /**
     * Both are set by the first completed preview frame. cameraReady gates switchCamera and
     * previewRunning gates the two capture methods; releaseCamera clears only cameraReady.
     */
    private boolean cameraReady = false;
    private boolean previewRunning = false;
    /**
     * flashAvailable comes from the chosen camera's characteristics and flashEnabled from the
     * caller; a capture turns the light on only when both are true.
     */
    private boolean flashAvailable = false;
    private boolean flashEnabled = false;
    private int sensorOrientation;
    private CameraCharacteristics cameraCharacteristics;
    private ImageReader imageReader;
    private Size previewSize;
    private Size pictureSize;
    private CameraDevice cameraDevice;
    private CameraManager cameraManager;
    private CameraCaptureSession captureSession;
    /**
     * Default listener on imageReader, set in initCameraInfo and used by takePicture.
     * acquireNextImage returns null when nothing is queued, which is logged and ignored. Only
     * plane 0 is read; for the JPEG reader built in initCameraInfo that plane holds the whole
     * encoded file.
     */
    private ImageReader.OnImageAvailableListener onPreviewImageListener = reader -> {
        AdapterCore.getLogHandler().logFormatted(TAG, "---OnImageAvailableListener--- %s", Thread.currentThread().getName());
        //回调拍照结果
        Image image = reader == null ? null : reader.acquireNextImage();
        if (null == image) {
            //拍照失败
            AdapterCore.getLogHandler().logInfo(TAG, "image null");
            return;
        }
        ByteBuffer byteBuffer = null;
        if (null != image.getPlanes() && image.getPlanes().length > 0) {
            byteBuffer = image.getPlanes()[0].getBuffer();
        }
        if (byteBuffer == null) {
            AdapterCore.getLogHandler().logInfo(TAG, "byteBuffer null");
            reader.close();
            return;
        }
        // The bytes are copied into a new array before the reader is closed, because the
        // ByteBuffer is backed by image memory that closing releases.
        final byte[] data = new byte[byteBuffer.remaining()];
        byteBuffer.get(data);
        reader.close();
        //主线程回调
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The callback field is read at delivery time, so a null or newly set callback is
                // honoured.
                if (takePictureCallback != null) {
                    takePictureCallback.onPictureTaken(data);
                }

            }
        });
    };
    /**
     * Hand-off between specialImageListener, which fills it on the camera thread, and
     * takeMatchedPicture, which drains it on a CPU worker. It is a raw type, so elements are cast
     * back to Image when taken.
     */
    private final ArrayBlockingQueue imageQueue = new ArrayBlockingQueue<>(IMAGE_QUEUE_CAPACITY);
    /**
     * Installed only by takeSpecialPicture. It acquires and queues each new image without closing
     * it; ownership passes to takeMatchedPicture, which closes every image it takes.
     */
    private final ImageReader.OnImageAvailableListener specialImageListener = reader -> {
        AdapterCore.getLogHandler().logFormatted(TAG, "---onImageAvailableListenerForSpecial--- %s", Thread.currentThread().getName());
        Image image = reader.acquireNextImage();
        imageQueue.add(image);
        AdapterCore.getLogHandler().logFormatted(TAG, "Image available in queue: %s", image.getTimestamp());
    };
    /**
     * Callback for the repeating preview request. Every completed frame marks the camera ready;
     * failures go only to the base class.
     */
    private CameraCaptureSession.CaptureCallback previewCaptureCallback = new CameraCaptureSession.CaptureCallback() {

        @Override
        public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {

            super.onCaptureCompleted(session, request, result);
            cameraReady = true;
            previewRunning = true;
        }

        @Override
        public void onCaptureFailed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull CaptureFailure failure) {

            super.onCaptureFailed(session, request, failure);
        }
    };
    /**
     * Completion callback for takePicture's still request. It only logs, because the image itself
     * arrives through onPreviewImageListener.
     */
    private CameraCaptureSession.CaptureCallback takePicCaptureCallback = new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
            super.onCaptureCompleted(session, request, result);
            AdapterCore.getLogHandler().logInfo(TAG, "takePicCaptureCb, onCaptureCompleted");

        }
    };
    private TakePictureCallback takePictureCallback;
    /**
     * layoutUnchanged lets initCameraInfo open the camera even when updateLayout just moved the
     * view, and enforceOpened does the same unconditionally. lastPreviewSize holds the preview
     * size from the first initCameraInfo pass and is compared against later passes.
     */
    private boolean layoutUnchanged = false;
    private boolean enforceOpened = false;
    private Size lastPreviewSize;

    /**
     * lock guards sensorTimestamp between the capture callback that writes it and
     * takeMatchedPicture, which compares image timestamps to it.
     */
    private final Object lock = new Object();
    private volatile long sensorTimestamp = 0;
    /**
     * Runs takeMatchedPicture off the camera thread. That method blocks on imageQueue.take, and on
     * the camera thread it would stall the very listener that delivers the images it waits for.
     */
    private Runnable processImageRunnable = () -> {
        takeMatchedPicture();
    };

    /**
     * Capture callback for takeSpecialPicture. It records the still frame's SENSOR_TIMESTAMP,
     * which Image.getTimestamp reports for the image of the same frame, then starts the matcher on
     * a CPU worker.
     */
    private final CameraCaptureSession.CaptureCallback specialCaptureCallback = new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
            super.onCaptureCompleted(session, request, result);
            synchronized (lock) {
                sensorTimestamp = result.get(CaptureResult.SENSOR_TIMESTAMP);
            }

            AdapterCore.getLogHandler().logFormatted(TAG, "takePicCaptureCbForSpecail, onCaptureCompleted %s", sensorTimestamp);

            //捕获单帧请求成功，开始处理数据
            AppThreads.executeCpu(processImageRunnable);
        }
    };

    /**
     * Starts the camera thread before anything can post to backgroundHandler and registers the
     * surface listener that drives setup and teardown. The camera is not opened here.
     */
    public CameraHelper(Activity activity, FrameLayout container, TextureView textureView) {
        this.activity = activity;
        cameraThread.start();
        backgroundHandler = new Handler(cameraThread.getLooper());
        this.container = container;
        this.textureView = textureView;
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
                AdapterCore.getLogHandler().logFormatted(TAG, "--onSurfaceTextureAvailable--%s, %s", width, height);
                try {
                    // Setup needs the container size from setContainerSize, which both
                    // chooseOptimalSize and updateLayout use. Until it is set, the camera is not
                    // opened from this callback.
                    if (containerHeight > 0 && containerWidth > 0) {
                        initCameraInfo();
                    }
                } catch (Exception e) {
                    AdapterCore.getLogHandler().logDebugArgs(TAG, "--onSurfaceTextureAvailable--%s", e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
                AdapterCore.getLogHandler().logFormatted(TAG, "--onSurfaceTextureSizeChanged--%s, %s", width, height);
                try {
                    // Setting layoutUnchanged before reinit makes initCameraInfo open the camera
                    // even if updateLayout reports moved margins. This keeps the resize that
                    // updateLayout itself caused from deferring the open again.
                    layoutUnchanged = true;
                    releaseCamera();
                    initCameraInfo();
                } catch (Exception e) {
                    AdapterCore.getLogHandler().logDebugArgs(TAG, "onSurfaceTextureSizeChanged to init Camera again error %s", e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                AdapterCore.getLogHandler().logInfo(TAG, "--onSurfaceTextureDestroyed--");
                releaseCamera();
                // Returning true lets the TextureView release the SurfaceTexture. The camera is
                // closed first, so no session keeps drawing into it.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {

            }
        });
    }

    /**
     * Called from onOpened on the camera thread. Without a texture it returns silently, leaving
     * the device open with no session.
     */
    private void createPreviewSession(CameraDevice cameraDevice) throws Exception {
        if (textureView.getSurfaceTexture() == null) {
            return;
        }
        final CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
        Surface surface = new Surface(textureView.getSurfaceTexture());
        builder.addTarget(surface);
        builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
        // chooseFpsRange returns null when no range fits, and the request then keeps the
        // template's default.
        if (chooseFpsRange() != null) {
            builder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, chooseFpsRange());
        }
        // Every surface a request targets must be one of the session's outputs, so the ImageReader
        // surface is registered now. The preview request does not target it, but the later still
        // requests use it as their only target.
        List<Surface> surfaces = new ArrayList<>();
        surfaces.add(surface);

        if (imageReader != null) {
            surfaces.add(imageReader.getSurface());
        }
        //创建会话
        cameraDevice.createCaptureSession(surfaces, new CameraCaptureSession.StateCallback() {
            @Override
            public void onConfigured(@NonNull CameraCaptureSession session) {
                // captureSession is stored before the repeating request, so the capture methods'
                // session check passes once the session exists; previewRunning still waits for the
                // first frame.
                captureSession = session;
                try {
                    //控制相机一直获取数据
                    session.setRepeatingRequest(builder.build(), previewCaptureCallback, backgroundHandler);
                } catch (Exception e) {
                    AdapterCore.getLogHandler().logDebugArgs(TAG, "--onConfigured CameraAccessException---%s", e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                AdapterCore.getLogHandler().logTrace(TAG, "");

            }
        }, backgroundHandler);


    }

    /**
     * Sizes the TextureView to the preview's aspect ratio so it covers the whole container,
     * overflowing one axis and centring it with a negative margin. Returns true when a margin is
     * non-zero, and also when there is no container. Example: container 1080x2160 (ratio 0.5),
     * preview 1280x720 (ratio 0.5625). Since 0.5 < 0.5625, width = 720*2160/1280 = 1215 and left =
     * (int)((1080-1215)/2) = -67, so the result is true.
     */
    private boolean updateLayout() {
        AdapterCore.getLogHandler().logInfo(TAG, "--updateLayout---");
        if (container == null) {
            return true;
        }
        // Short side over long side, so the ratio is the same whichever way round the size is
        // reported.
        int small = Math.min(previewSize.getWidth(), previewSize.getHeight());
        int big = Math.max(previewSize.getWidth(), previewSize.getHeight());
        double ratio = small * 1.0f / (big * 1.0f);

        double containerRatio = containerWidth * 1.0f / (containerHeight * 1.0f);
        AdapterCore.getLogHandler().logFormatted(TAG, "ratio compare %s, %s", ratio, containerRatio);
        float width = containerWidth;
        float height = containerHeight;
        int top = 0;
        int left = 0;
        if (containerRatio < ratio) {
            width = (small * containerHeight) / (big * 1.0f);
            left = (int) ((containerWidth - width) / 2.0);
        } else {
            height = (big * containerWidth) / (small * 1.0f);
            top = (int) ((containerHeight - height) / 2.0);
        }
        AdapterCore.getLogHandler().logFormatted(TAG, "extend [%s, %s], position: [%s, %s]", width, height, left, top);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) width, (int) height);
        params.topMargin = top;
        params.leftMargin = left;
        textureView.setLayoutParams(params);
        textureView.requestLayout();// 强制刷新
        textureView.invalidate();

        container.requestLayout();
        container.invalidate();
        return !(left == 0 && top == 0);
    }

    /**
     * Returns the size whose height/width is closest to width/height within 0.01, breaking ties by
     * the width nearest desHeight. Example: target 720/1280 = 0.5625, desHeight 1400, choices
     * 1920x1080, 1280x720 and 1440x1080. 1440x1080 (0.75) is skipped. 1920x1080 sets the deviation
     * to 0 and the gap to 520. 1280x720 ties on ratio, and its gap of 120 is smaller, so it wins.
     * Returns null only for an empty array.
     */
    private Size chooseOptimalSize(@NonNull Size[] choices, int width, int height, int desHeight) {
        final double ALPHA = 0.01;
        double ASPECT_TOLERANCE = ALPHA;
        double targetRatio = (double) width / height;
        double minDerivation = 1.;
        AdapterCore.getLogHandler().logFormatted(TAG, "targetRatio: %s", targetRatio);
        Size bestSize = null;
        double diffWidth = Double.MAX_VALUE;
        for (Size size : choices) {
            double ratio = (double) size.getHeight() / size.getWidth();
            AdapterCore.getLogHandler().logFormatted(TAG, "campareRatio: %s, [%s, %s]", ratio, size.getHeight(), size.getWidth());
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE || Math.abs(ratio - targetRatio) > minDerivation) {
                continue;
            }
            // A strictly closer ratio resets the width gap, so an earlier size with a worse ratio
            // cannot win on width alone.
            if (Math.abs(ratio - targetRatio) < minDerivation) {
                minDerivation = Math.abs(ratio - targetRatio);
                diffWidth = Double.MAX_VALUE;
            }

            if (Math.abs(size.getWidth() - desHeight) < diffWidth) {
                diffWidth = Math.abs(size.getWidth() - desHeight);
                bestSize = size;
            }
        }
        // No size is within tolerance, so the width nearest desHeight is taken, ignoring ratio.
        if (bestSize == null) {
            double minDiff = Double.MAX_VALUE;
            for (Size size : choices) {
                if (Math.abs(size.getWidth() - desHeight) < minDiff) {
                    minDiff = Math.abs(size.getWidth() - desHeight);
                    bestSize = size;
                }
            }
        } else {
            AdapterCore.getLogHandler().logFormatted(TAG, "has find optimal size, [%s, %s]", bestSize.getHeight(), bestSize.getWidth());
        }

        return bestSize;
    }

    /**
     * Blocks on imageQueue until an image worth keeping arrives, delivers it and exits; other
     * images are closed and the loop waits again. Before Android Q the first image is always kept,
     * as is any DEPTH_JPEG image; otherwise the image timestamp must equal sensorTimestamp. If
     * none ever matches, the worker stays blocked in take.
     */
    private void takeMatchedPicture() {
        while (true) {
            try {
                final Image image = (Image) imageQueue.take();

                AdapterCore.getLogHandler().logFormatted(TAG, "Matching image dequeued:%s", image.getTimestamp());

                boolean keepImage = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
                synchronized (lock) {
                    keepImage = keepImage || image.getFormat() == ImageFormat.DEPTH_JPEG;
                    keepImage = keepImage || (image.getTimestamp() == sensorTimestamp);
                }

                if (keepImage) {
                    //关闭listener
                    imageReader.setOnImageAvailableListener(null, null);
                    while (imageQueue.size() > 0) {
                        Image imageToClose = (Image) imageQueue.take();
                        imageToClose.close();
                    }

                    // The bytes are copied before image.close, which frees the buffer.
                    final ByteBuffer buffer = image.getPlanes()[0].getBuffer();
                    final byte[] data = new byte[buffer.remaining()];
                    buffer.get(data);
                    image.close();
                    //主线程回调
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (takePictureCallback != null) {
                                takePictureCallback.onPictureTaken(data);
                            }

                        }
                    });
                    break; // exit while loop
                } else {
                    image.close();
                }
            } catch (Exception e) {
                AdapterCore.getLogHandler().logFormatted(TAG, "take image error %s", e.getMessage());
            }
        }
    }

    /**
     * The CAMERA runtime permission is assumed; without it CameraManager.openCamera throws
     * SecurityException, which is caught and logged here.
     */
    @SuppressLint("MissingPermission")
    private void openCamera() {
        try {
            AdapterCore.getLogHandler().logInfo(TAG, "--openCamera---");
            cameraManager.openCamera(cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(@NonNull CameraDevice camera) {
                    // The device is stored before session setup, so releaseCamera can close it
                    // even if createPreviewSession throws.
                    cameraDevice = camera;
                    try {
                        createPreviewSession(camera);
                    } catch (Exception e) {
                        AdapterCore.getLogHandler().logDebugArgs(TAG, "--onOpened--%s", e.getMessage());
                        e.printStackTrace();
                    }
                }

                // Disconnect and error leave cameraDevice set; only releaseCamera closes and
                // clears it.
                @Override
                public void onDisconnected(@NonNull CameraDevice camera) {

                }

                @Override
                public void onError(@NonNull CameraDevice camera, int error) {

                }
            }, backgroundHandler);

        } catch (Exception e) {
            AdapterCore.getLogHandler().logDebugArgs(TAG, "--openCamera---%s", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Picks the widest range whose lower end is at most MIN_FPS and upper end at most MAX_FPS; on
     * equal widths the first one wins. Example: from [15,15], [7,30], [30,30] and [15,30] it picks
     * [7,30] (width 23), and [30,30] fails the lower bound. Returns null when no range qualifies.
     * It reads cameraCharacteristics, so initCameraInfo must have found a camera first.
     */
    private Range<Integer> chooseFpsRange() {
        Range<Integer>[] aeFpsRanges = cameraCharacteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        Range<Integer> ret = null;
        for (Range<Integer> r : aeFpsRanges) {
            AdapterCore.getLogHandler().logFormatted(TAG, "available camera AE FPS range: [%s, %s].", String.valueOf(r.getLower()), String.valueOf(r.getUpper()));
            if (r.getLower() <= MIN_FPS && r.getUpper() <= MAX_FPS && (null == ret || ((r.getUpper() - r.getLower()) > (ret.getUpper() - ret.getLower())))) {
                ret = r;
            }
        }
        if (ret == null) {
            AdapterCore.getLogHandler().logInfo(TAG, "---AE FPS range: NOT SET---");
        } else {
            AdapterCore.getLogHandler().logFormatted(TAG, "---Set camera AE FPS range: [%s, %s]---", ret.getLower(), ret.getUpper());
        }
        return ret;
    }

    /**
     * When true, initCameraInfo opens the camera even if updateLayout just moved the view.
     */
    public void setEnforceOpened(boolean enforceOpened) {
        AdapterCore.getLogHandler().logFormatted(TAG, "setEnforceOpened %s", enforceOpened);
        this.enforceOpened = enforceOpened;
    }

    /**
     * Read at capture time; it has effect only if the chosen camera reports a flash.
     */
    public void setFlashEnabled(boolean flashEnabled) {
        this.flashEnabled = flashEnabled;
    }

    public boolean isFlashAvailable() {
        AdapterCore.getLogHandler().logFormatted(TAG, "flash %s", flashAvailable);
        return flashAvailable;
    }

    public void setTakePictureCallback(TakePictureCallback callback) {
        takePictureCallback = callback;
    }

    /**
     * Needs a live preview, device, reader and session; otherwise it returns and no callback
     * fires. It builds a one-shot JPEG still request that targets only the ImageReader, stops the
     * repeating preview and submits the request; the bytes arrive through onPreviewImageListener.
     * Nothing here restarts the preview.
     */
    public void takePicture() {
        AdapterCore.getLogHandler().logInfo(TAG, "---takePic---");
        if (!textureView.isAvailable() || !previewRunning || cameraDevice == null || imageReader == null) {
            return;
        }
        if (captureSession == null) {
            return;
        }
        AdapterCore.getLogHandler().logInfo(TAG, "---can takePic---");
        try {
            final CaptureRequest.Builder captureBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            captureBuilder.addTarget(imageReader.getSurface());

            captureBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            if (chooseFpsRange() != null) {
                captureBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, chooseFpsRange());
            }

            if (flashEnabled && flashAvailable) {
                AdapterCore.getLogHandler().logInfo(TAG, "take pic with flash");
                captureBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
                // With flash, FLASH_MODE_TORCH keeps the light on for the frame while
                // auto-exposure stays on.
                captureBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
            } else {
                AdapterCore.getLogHandler().logInfo(TAG, "take pic without flash");
                captureBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
                captureBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
            }
            // The back camera uses the sensor orientation as is. The front camera uses the
            // complement of CameraUtils.computeRotation wrapped into 0..359: 270 becomes 90, and 0
            // stays 0 rather than 360.
            int rotation = sensorOrientation;
            if (cameraFacing == CameraCharacteristics.LENS_FACING_FRONT) {
                rotation = (360 - CameraUtils.computeRotation(activity, cameraFacing, sensorOrientation)) % 360;
            }
            AdapterCore.getLogHandler().logFormatted(TAG, "rotaion is %s", rotation);
            captureBuilder.set(CaptureRequest.JPEG_ORIENTATION, rotation);
            // Where DeviceUtils.isEmui holds and the SDK is at most O, only the repeating request
            // is stopped. Elsewhere, in-flight captures are also aborted before the still is
            // queued.
            if (DeviceUtils.isEmui() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
                captureSession.stopRepeating();
            } else {
                captureSession.stopRepeating();
                captureSession.abortCaptures();
            }
            //控制单帧捕获图像
            captureSession.capture(captureBuilder.build(), takePicCaptureCallback, backgroundHandler);
        } catch (Exception e) {
            AdapterCore.getLogHandler().logDebugArgs(TAG, "--takePic CameraAccessException---%s", e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Acts only once a preview frame has completed. Clearing layoutUnchanged puts the new camera's
     * sizes through the layout check again, so the open can be deferred to the resize callback as
     * on first start.
     */
    public void switchCamera() {
        AdapterCore.getLogHandler().logInfo(TAG, "---exchangeCamera---");
        if (cameraDevice == null || !cameraReady || !textureView.isAvailable()) {
            return;
        }
        layoutUnchanged = false;
        AdapterCore.getLogHandler().logInfo(TAG, "---can exchangeCamera---");
        if (cameraFacing == CameraCharacteristics.LENS_FACING_FRONT) {
            cameraFacing = CameraCharacteristics.LENS_FACING_BACK;
        } else {
            cameraFacing = CameraCharacteristics.LENS_FACING_FRONT;
        }
        releaseCamera();
        try {
            initCameraInfo();
        } catch (Exception e) {
            AdapterCore.getLogHandler().logDebugArgs(TAG, "--exchangeCamera CameraAccessException---%s", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 拍照，通过传感器时间戳匹配取得图片
     */
    public void takeSpecialPicture() {
        // Same guards and still request as takePicture, but the preview keeps repeating and the
        // result goes through imageQueue instead of onPreviewImageListener.
        AdapterCore.getLogHandler().logInfo(TAG, "---takePic---");
        if (!textureView.isAvailable() || !previewRunning || cameraDevice == null || imageReader == null) {
            return;
        }
        if (captureSession == null) {
            return;
        }
        //丢弃读取器中残留的图片
        while (true) {
            // acquireNextImage returns null once the reader is empty, which ends the drain;
            // closing each leftover keeps stale frames out of the match.
            final Image image = imageReader.acquireNextImage();
            if (image == null) {
                break;
            }
            image.close();
        }
        AdapterCore.getLogHandler().logInfo(TAG, "---can takePic---");
        try {
            final CaptureRequest.Builder captureBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            captureBuilder.addTarget(imageReader.getSurface());

            captureBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            if (chooseFpsRange() != null) {
                captureBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, chooseFpsRange());
            }

            if (flashEnabled && flashAvailable) {
                AdapterCore.getLogHandler().logInfo(TAG, "take pic with flash");
                captureBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
                captureBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
            } else {
                AdapterCore.getLogHandler().logInfo(TAG, "take pic without flash");
                captureBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
                captureBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
            }
            int rotation = sensorOrientation;
            if (cameraFacing == CameraCharacteristics.LENS_FACING_FRONT) {
                rotation = (360 - CameraUtils.computeRotation(activity, cameraFacing, sensorOrientation)) % 360;
            }
            AdapterCore.getLogHandler().logFormatted(TAG, "rotaion is %s", rotation);
            captureBuilder.set(CaptureRequest.JPEG_ORIENTATION, rotation);

            //图片数据回调监听在specialImageListener
            imageReader.setOnImageAvailableListener(specialImageListener, backgroundHandler);

            //控制单帧捕获图像 数据回调在specialCaptureCallback
            captureSession.capture(captureBuilder.build(), specialCaptureCallback, backgroundHandler);
        } catch (Exception e) {
            AdapterCore.getLogHandler().logDebugArgs(TAG, "--takePic CameraAccessException---%s", e.getMessage());
            e.printStackTrace();
        }
    }


    public int getCameraFacing() {
        return cameraFacing;
    }

    public int getSensorOrientation() {
        return sensorOrientation;
    }

    /**
     * 释放摄像头
     */
    public void releaseCamera() {
        // Closes the session, then the device, then the reader, nulling each so repeated calls do
        // nothing more. The camera thread keeps running; releaseThread stops it.
        AdapterCore.getLogHandler().logInfo(TAG, "releaseCamera");
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }

        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }

        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
        cameraReady = false;
    }

    /**
     * quitSafely lets callbacks already queued finish before the looper stops. Messages posted to
     * backgroundHandler after that are dropped, so call it after releaseCamera.
     */
    public void releaseThread() {
        AdapterCore.getLogHandler().logInfo(TAG, "releaseThread");
        cameraThread.quitSafely();
    }

    /**
     * Must be set before the surface becomes available for setup to start from that callback. The
     * height is also the desHeight used when choosing sizes.
     */
    public void setContainerSize(int width, int height) {
        containerHeight = height;
        containerWidth = width;
    }

    /**
     * Takes effect on the next initCameraInfo; a camera already open is not switched.
     */
    public void setCameraFacing(int cameraFacing) {
        this.cameraFacing = cameraFacing;
    }

    /**
     * Chooses the camera, sizes and layout, then creates the JPEG reader and opens the device. It
     * returns early, leaving the camera closed, when the texture is not ready, when no camera id
     * exists, when no characteristics have been found, or when updateLayout moved the view and
     * neither enforceOpened nor layoutUnchanged is set.
     */
    public void initCameraInfo() throws Exception {
        AdapterCore.getLogHandler().logInfo(TAG, "initCameraInfo");
        if (!textureView.isAvailable()) {
            AdapterCore.getLogHandler().logInfo(TAG, "is unAvailable");
            return;
        }
        cameraManager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);

        String[] cameraIdList = cameraManager.getCameraIdList();
        if (cameraIdList.length <= 0) {
            ToastUtils.showToastData(new ToastData(R.string.bke_text_camera_is_occupied, "failure"));
            AdapterCore.getLogHandler().logInfo(TAG, "camera is occupied");
            return;
        }
        for (String id : cameraIdList) {
            try {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
                // The first id with the wanted facing is taken. Errors for a single id are logged
                // and the search moves on.
                if (characteristics.get(CameraCharacteristics.LENS_FACING) == cameraFacing) {
                    cameraId = id;
                    cameraCharacteristics = characteristics;
                    // Flash availability goes to the callback as soon as a camera is picked,
                    // before the device opens.
                    flashAvailable = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                    if (null != takePictureCallback) {
                        takePictureCallback.onFlashAvailable(flashAvailable);
                    }
                    AdapterCore.getLogHandler().logFormatted(TAG, "cameraid is %s, and flash is %s", cameraId, flashAvailable);
                    break;
                }
            } catch (Exception e) {
                AdapterCore.getLogHandler().logDebugArgs(TAG, "find camera Id error %s", e.getMessage());
            }

        }
        if (cameraCharacteristics == null) {
            AdapterCore.getLogHandler().logTrace(TAG, "not find any CameraCharacteristics");
            return;
        }

        // The hardware level is only logged; nothing below depends on it.
        int supportLevel = cameraCharacteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        AdapterCore.getLogHandler().logErrorArgs(TAG, "supportLevel is %s", supportLevel);

        if (supportLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
            AdapterCore.getLogHandler().logDebug(TAG, "is not support new func");
        }

        //获取相机传感器角度方向
        sensorOrientation = cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        AdapterCore.getLogHandler().logFormatted(TAG, "cameraSensorOrientation: %s", sensorOrientation);

        StreamConfigurationMap map = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Size[] jpegSizes = map.getOutputSizes(ImageFormat.JPEG);
        Size[] previewSizes = map.getOutputSizes(SurfaceTexture.class);

        // Both sizes aim at the same ratio, with the width nearest the container height.
        previewSize = chooseOptimalSize(previewSizes, PREFERRED_WIDTH, PREFERRED_HEIGHT, containerHeight);
        pictureSize = chooseOptimalSize(jpegSizes, PREFERRED_WIDTH, PREFERRED_HEIGHT, containerHeight);
        // Checks that the preview and JPEG ratios agree within 0.001. If they do not at 0.5625,
        // both sizes are chosen again at 0.75; a second mismatch only sets a log tag, and both
        // sizes are still used.
        if (Math.abs((double) (previewSize.getHeight() / (previewSize.getWidth() * 1.0f)) - pictureSize.getHeight() / (pictureSize.getWidth() * 1.0f)) > 0.001) {
            //如果preview和picture的尺寸不匹配，则继续寻找能匹配上的尺寸
            AdapterCore.getLogHandler().logInfo(TAG, "use second preview");
            previewSize = chooseOptimalSize(previewSizes, ALT_PREFERRED_WIDTH, SECOND_PREVIEW_HEIGHT, containerHeight);
            pictureSize = chooseOptimalSize(jpegSizes, ALT_PREFERRED_WIDTH, SECOND_PREVIEW_HEIGHT, containerHeight);
            if (Math.abs((double) (previewSize.getHeight() / (previewSize.getWidth() * 1.0f)) - pictureSize.getHeight() / (pictureSize.getWidth() * 1.0f)) > 0.001) {
                AdapterCore.getLogHandler().setTag(EXCEPTION_EVENT);
            }
        }
        AdapterCore.getLogHandler().logFormatted(TAG, "savePicSize[%s, %s], previewSize[%s, %s]", pictureSize.getWidth(), pictureSize.getHeight(), previewSize.getWidth(), previewSize.getHeight());
        // The SurfaceTexture buffer is set to the chosen preview size, so the preview stream
        // delivers frames at that size.
        if (textureView.getSurfaceTexture() != null) {
            textureView.getSurfaceTexture().setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
        }
        // lastPreviewSize is set only on the first pass. Later passes with the same size, or a
        // ratio within 0.001 of it, mark the layout unchanged so the open is not skipped.
        if (lastPreviewSize == null) {
            lastPreviewSize = previewSize;
        } else if (lastPreviewSize.getWidth() == previewSize.getWidth() && lastPreviewSize.getHeight() == previewSize.getHeight()) {
            //当前size和最后更新layout的时候的preivewsize一样，无需updateLayout
            layoutUnchanged = true;
            AdapterCore.getLogHandler().logInfo(TAG, "not need updateLayout for same size");
        } else if (Math.abs((double) (lastPreviewSize.getHeight() / (lastPreviewSize.getWidth() * 1.0f)) - previewSize.getHeight() / (previewSize.getWidth() * 1.0f)) < 0.001) {
            layoutUnchanged = true;
        }
        // updateLayout always runs here. When it moved the view, opening waits for a later call,
        // such as the one from onSurfaceTextureSizeChanged after the resize, which sets
        // layoutUnchanged first.
        if (updateLayout() && !enforceOpened && !layoutUnchanged) {
            return;
        }
        // maxImages is 1, so at most one still is held at a time. The reader is rebuilt on each
        // pass and closed by releaseCamera.
        imageReader = ImageReader.newInstance(pictureSize.getWidth(), pictureSize.getHeight(), ImageFormat.JPEG, 1);
        imageReader.setOnImageAvailableListener(onPreviewImageListener, backgroundHandler);
        openCamera();

    }


    /**
     * Picture results are posted to the main thread. onFlashAvailable is called synchronously from
     * initCameraInfo on whatever thread runs it.
     */
    public interface TakePictureCallback {

        /**
         * Receives a copy of plane 0 of the captured image, which for this JPEG reader is the
         * encoded file.
         */
        void onPictureTaken(byte[] data);

        void onFlashAvailable(boolean flashAvailable);
    }
}
