/*
 * Composites an external OES texture with optional video and picture layers into an offscreen
 * framebuffer, then draws that framebuffer's texture to the default framebuffer at display size.
 * Sizes must be set first, through setVideoLayout or the two size callbacks, because drawFrame
 * returns early while any of the four dimensions is not positive. Media changes are queued as
 * Callable tasks and run on the render thread inside drawOverlay, after the offscreen pass, so new
 * media first appears on the following frame. The video layer and the picture layer each keep
 * their own base and last timestamps, so each clock restarts at zero on the first frame after it
 * is loaded.
 */
package com.dalveren.sz.mediaplayer.viewrender;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.dalveren.sz.ffmpeg.FfmpegLibrary;
import com.dalveren.sz.graphics.GraphicsContext;
import com.dalveren.sz.mediacamera.video.TextureDrawer;
import com.dalveren.sz.math.SSZMatrix4;
import com.dalveren.sz.math.SSZVector3;
import com.dalveren.videorecorder.offlinerender.OfflineRenderer;
import com.dalveren.videorecorder.render.BaseRender;
import com.dalveren.videorecorder.render.FrameBuffer;
import com.dalveren.videorecorder.videoengine.render.BlendedTextureRenderer;
import com.dalveren.videorecorder.videoprocessor.config.VideoConfig;
import com.dalveren.videorecorder.videoprocessor.picturevideo.PictureVideoRenderer;
import com.dalveren.videorecorder.videoprocessor.picturevideo.VideoFileRenderer;
import com.dalveren.videorecorder.videoprocessor.picturevideo.VideoFfmpegRender;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;

public class MultiSourceRenderer {

    public int previewWidth;
    public int previewHeight;
    public int displayWidth;
    public int displayHeight;
    public int rotation;
    /**
     * Draws the incoming OES texture into surfaceRender; it is set to null on release.
     */
    private TextureDrawer frameRenderer = new TextureDrawer(true);
    /**
     * Offscreen target sized to the preview; its texture is what the overlay draws to the screen.
     */
    private FrameBuffer surfaceRender = new FrameBuffer();
    /**
     * Refilled from the SurfaceTexture on each drawFrame; when no SurfaceTexture is passed, the
     * previous matrix is kept.
     */
    private SSZMatrix4 textureMatrix = new SSZMatrix4();
    private final SSZMatrix4 cameraMatrix = new SSZMatrix4();
    /**
     * Reset and rotated by the negated video rotation in setVideoLayout.
     */
    private SSZMatrix4 modelMatrix = new SSZMatrix4();
    private OesTextureRender overlay = new OesTextureRender(false);
    private OfflineRenderer videoRender;
    /**
     * Both video timestamps are -1 until the first frame after loadVideo; see updatePlayback.
     */
    private long baseTimestamp;
    private long lastTimestamp;
    private OfflineRenderer pictureRender;
    private long pictureBaseTimestamp;
    private long pictureLastTimestamp;
    /**
     * Created lazily by ensureWorkerThread and handed to the video configs; releaseThread stops
     * it.
     */
    private Handler workHandler;
    /**
     * Guarded by its own monitor, because addTask may be called from other threads while
     * runPendingTasks iterates on the render thread.
     */
    private final LinkedList<Callable<Boolean>> pendingTasks = new LinkedList<>();

    /**
     * Returns false, leaving videoRender unchanged, when the ffmpeg library is unavailable or
     * surface setup fails. It overwrites videoRender without releasing it, so loadVideo releases
     * any old renderer first.
     */
    private boolean initFfmpegVideo(String filePath, boolean loop) {
        if (FfmpegLibrary.isAvailable()) {
            OfflineRenderer render =
                    new VideoFfmpegRender.VideoFfmpegRenderBuilder()
                            .withCurrentRender(
                                    new BlendedTextureRenderer(0L, Long.MAX_VALUE, true, 2))
                            .withFilePath(filePath)
                            .withStartClipTimeMicros(0L)
                            .withLoopMode(loop)
                            .build();
            VideoConfig config =
                    new VideoConfig.VideoConfigBuilder()
                            .setAlignedWidth(previewWidth)
                            .setAlignedHeight(previewHeight)
                            .setHardwareEncode(true)
                            .build();
            ensureWorkerThread();
            config.handler = workHandler;
            if (render.initSurface(config)) {
                videoRender = render;
                return true;
            } else {
                render.release();
            }
        }
        return false;
    }

    /**
     * Compares against the stored preview size, so it must run before previewWidth and
     * previewHeight are updated. Sizes that are not positive leave the existing buffer in place.
     */
    private void resizeSurface(int w, int h) {
        if (previewWidth == w && previewHeight == h) {
            return;
        }
        if (w > 0 && h > 0) {
            surfaceRender.release();
            surfaceRender.setSize(w, h);
            surfaceRender.create();
        }
    }

    /**
     * Same setup as the ffmpeg path, but decoded through VideoFileRenderer; a failed surface setup
     * releases the new renderer and returns false.
     */
    private boolean initFallbackVideo(String filePath, boolean loop) {
        OfflineRenderer render =
                new VideoFileRenderer.Builder()
                        .setMainNode(new BlendedTextureRenderer(0L, Long.MAX_VALUE, true, 2))
                        .setFilePath(filePath)
                        .setStartTime(0L)
                        .setLooping(loop)
                        .build();
        VideoConfig config =
                new VideoConfig.VideoConfigBuilder()
                        .setAlignedWidth(previewWidth)
                        .setAlignedHeight(previewHeight)
                        .setHardwareEncode(true)
                        .build();
        ensureWorkerThread();
        config.handler = workHandler;
        if (render.initSurface(config)) {
            videoRender = render;
            return true;
        } else {
            render.release();
        }
        return false;
    }

    /**
     * Runs under the queue lock, so addTask blocks while tasks execute. A task that throws is
     * logged and left in the queue, so it is retried on the next frame.
     */
    private void runPendingTasks() {
        synchronized (pendingTasks) {
            if (!pendingTasks.isEmpty()) {
                // Tasks that report success are dropped; the others are retried on the next frame.
                for (Iterator<Callable<Boolean>> it = pendingTasks.iterator(); it.hasNext(); ) {
                    try {
                        Callable<Boolean> task = it.next();
                        if (task.call()) {
                            it.remove();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * The list is used when the task runs, not when it is queued; null removes the picture layer.
     */
    public void queuePictures(List<BaseRender> renderers) {
        addTask(() -> loadPictures(renderers));
    }

    /**
     * Returns false, which keeps the task queued, until the preview size is known. The new
     * renderer replaces the old one only if initSurface succeeds; on failure or an exception the
     * old layer is kept, yet the task still returns true and is dropped.
     */
    private boolean loadPictures(List<BaseRender> renderers) {
        if ((previewWidth > 0) && (previewHeight > 0)) {
            // Resetting the clock makes the new picture sequence start at zero on the next frame.
            pictureBaseTimestamp = -1;
            pictureLastTimestamp = -1;
            if (renderers == null) {
                if (pictureRender != null) {
                    pictureRender.release();
                    pictureRender = null;
                }
            } else {
                PictureVideoRenderer.Builder b = new PictureVideoRenderer.Builder();
                try {
                    PictureVideoRenderer render =
                            b.setDuration(Integer.MAX_VALUE).setPostLayers(renderers).build();
                    VideoConfig config =
                            new VideoConfig.VideoConfigBuilder()
                                    .setAlignedWidth(previewWidth)
                                    .setAlignedHeight(previewHeight)
                                    .setHardwareEncode(true)
                                    .build();
                    if (render.initSurface(config)) {
                        if (pictureRender != null) {
                            pictureRender.release();
                        }
                        pictureRender = render;
                    } else {
                        render.release();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Binding framebuffer 0 sends the overlay draw to the window surface rather than the offscreen
     * buffer.
     */
    private void drawOverlay(int textureId, long ts) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glViewport(0, 0, displayWidth, displayHeight);
        runPendingTasks();
        overlay.drawFrame(null, textureId, ts);
        onRenderFinished();
    }

    /**
     * Empty hook called after each frame's final draw.
     */
    public void onRenderFinished() {

    }

    /**
     * Only one worker thread is ever created per instance until releaseThread clears the handler.
     */
    private void ensureWorkerThread() {
        if (workHandler == null) {
            HandlerThread thread = new HandlerThread("template-thread");
            thread.start();
            workHandler = new Handler(thread.getLooper());
        }
    }

    /**
     * The offscreen buffer is released but kept, unlike the other members. Queued tasks are
     * cleared so none runs after teardown, then the worker thread and graphics context are
     * released.
     */
    public final void release() {
        if (frameRenderer != null) {
            frameRenderer.release();
            frameRenderer = null;
        }

        if (surfaceRender != null) {
            surfaceRender.release();
        }

        if (overlay != null) {
            overlay.deleteProgram();
            overlay = null;
        }

        if (videoRender != null) {
            videoRender.release();
            videoRender = null;
        }

        if (pictureRender != null) {
            pictureRender.release();
            pictureRender = null;
        }
        synchronized (pendingTasks) {
            pendingTasks.clear();
        }
        releaseThread();
    }

    public void releaseThread() {
        if (workHandler != null) {
            // Quitting the looper stops the worker thread from processing its remaining messages.
            workHandler.getLooper().quit();
            workHandler = null;
        }
        GraphicsContext.releaseContext();
    }

    public void onDisplaySizeChanged(int viewWidth, int viewHeight) {
        Log.d("ROBINLOG", "onDisplaySizeChanged:" + viewWidth + " * " + viewHeight);
        this.displayWidth = viewWidth;
        this.displayHeight = viewHeight;
    }

    /**
     * Always returns 0, including when it skips the frame because a size is not yet known.
     */
    public int drawFrame(SurfaceTexture st, int oesTextureId, long timestamp) {
        if (displayWidth <= 0 || displayHeight <= 0 || previewWidth <= 0 || previewHeight <= 0) {
            return 0;
        }
        if (st != null) {
            st.getTransformMatrix(textureMatrix.val);
        }
        renderFrame(oesTextureId, timestamp);
        drawOverlay(surfaceRender.getTextureId(), timestamp);
        return 0;
    }

    /**
     * Playback layers are advanced while the offscreen buffer is bound, after the OES draw, so
     * they share that target with the camera frame.
     */
    public void renderFrame(int oesTextureId, long timestamp) {
        surfaceRender.bind();
        frameRenderer.draw(cameraMatrix, modelMatrix, textureMatrix, oesTextureId);
        updatePlayback(timestamp);
        surfaceRender.unbind();
    }

    /**
     * When the source is smaller than half the target in both dimensions, it is scaled up to fit
     * the target, keeping its aspect ratio. For example, 320x240 into 1080x1920: the target ratio
     * 0.5625 is below the frame ratio 1.333, so factor = 1080/320 = 3.375, giving 1080x810.
     */
    public void setVideoLayout(
            int CameraWidth, int CameraHeight, int targetWidth, int targetHeight, int rotation, int videoRotation) {
        if (CameraWidth <= 0 || CameraHeight <= 0 || targetWidth <= 0 || targetHeight <= 0) {
            return;
        }

        if (CameraWidth < (targetWidth / 2) && CameraHeight < (targetHeight / 2)) {
            float ratio = 1.0f * targetWidth / targetHeight;
            float frameRatio = 1.0f * CameraWidth / CameraHeight;
            if (ratio > frameRatio) {
                float factor = 1.0f * targetHeight / CameraHeight;
                CameraWidth = (int) (CameraWidth * factor);
                CameraHeight = targetHeight;
            } else {
                float factor = 1.0f * targetWidth / CameraWidth;
                CameraHeight = (int) (CameraHeight * factor);
                CameraWidth = targetWidth;
            }
        }

        // The preview size must be stored before the overlay is configured, because configure
        // reads the fields.
        onPreviewSizeChanged(CameraWidth, CameraHeight);
        onDisplaySizeChanged(targetWidth, targetHeight);
        this.rotation = rotation;
        overlay.configure(
                this.previewWidth, this.previewHeight, this.displayWidth, this.displayHeight, rotation);
        modelMatrix.idt();
        modelMatrix.rotate(SSZVector3.Z, -videoRotation);
    }

    /**
     * The vertex shader shifts each texture coordinate by 0.5 in x before applying the
     * SurfaceTexture matrix, and the fragment shader takes the alpha from the red channel of that
     * shifted sample.
     */
    public void initShaders() {
        // Colour is sampled from the left half of the frame, alpha from the right half.
        final String vertex =
                "uniform mat4 u_cameraMatrix;\n"
                        + "uniform mat4 u_modelMatrix;\n"
                        + "uniform mat4 u_stMatrix;\n"
                        + "attribute vec4 a_position;\n"
                        + "attribute vec4 a_texCoord;\n"
                        + "varying vec2 v_texCoord;\n"
                        + "varying vec2 v_texCoordAlpha;\n"
                        + "void main() {\n"
                        + "gl_Position = u_cameraMatrix * u_modelMatrix * a_position;\n"
                        + " v_texCoord = (u_stMatrix * a_texCoord).xy;\n"
                        + " vec4 alpha_texCoord = vec4(a_texCoord.x + 0.5, a_texCoord.y,a_texCoord.z,a_texCoord.w);\n"
                        + " v_texCoordAlpha = (u_stMatrix * alpha_texCoord).xy;\n "
                        + "}\n";
        final String fragment =
                " #extension GL_OES_EGL_image_external : require\n"
                        + " precision mediump float;\n "
                        + "varying vec2 v_texCoord;\n "
                        + "varying vec2 v_texCoordAlpha;\n"
                        + " uniform samplerExternalOES u_texture;\n "
                        + "void main(){\n "
                        + " vec4 alpha = texture2D(u_texture,v_texCoordAlpha);\n "
                        + " vec4 rgb = texture2D(u_texture, v_texCoord);\n "
                        + " rgb.a = alpha.r;\n "
                        + " gl_FragColor = rgb;\n "
                        + "}";
        GraphicsContext.create(vertex, fragment);
    }

    /**
     * Returns false, which keeps the task queued, until the preview size is known. The ffmpeg path
     * is tried first and VideoFileRenderer second, and an empty path removes the video layer.
     */
    private boolean loadVideo(String videoPath, boolean looping) {
        if ((previewWidth > 0) && (previewHeight > 0)) {
            baseTimestamp = -1;
            lastTimestamp = -1;
            if (!TextUtils.isEmpty(videoPath)) {
                if (videoRender != null) {
                    videoRender.release();
                    videoRender = null;
                }
                if (!initFfmpegVideo(videoPath, looping)) {
                    initFallbackVideo(videoPath, looping);
                }
            } else {
                if (videoRender != null) {
                    videoRender.release();
                    videoRender = null;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Each layer renders at timestamp minus its base. For example, a first frame at 5000 sets the
     * base to 5000 and renders at 0, and the next frame at 5033 renders at 33. A timestamp lower
     * than the last one seeks to 0, and one lower than the base also moves the base. A result of
     * -1 from renderInAction releases that layer.
     */
    public void updatePlayback(long timestamp) {
        if (videoRender != null) {
            if (baseTimestamp < 0) {
                baseTimestamp = timestamp;
            }
            if (timestamp < baseTimestamp) {
                baseTimestamp = timestamp;
            }
            if (lastTimestamp > timestamp) {
                videoRender.seekTo(0);
            }
            lastTimestamp = timestamp;
            if (videoRender.renderInAction(timestamp - baseTimestamp) == -1) {
                videoRender.release();
                videoRender = null;
            }
        }
        if (pictureRender != null) {
            if (pictureBaseTimestamp < 0) {
                pictureBaseTimestamp = timestamp;
            }
            if (timestamp < pictureBaseTimestamp) {
                pictureBaseTimestamp = timestamp;
            }
            if (pictureLastTimestamp > timestamp) {
                pictureRender.seekTo(0);
            }
            pictureLastTimestamp = timestamp;
            if (pictureRender.renderInAction(timestamp - pictureBaseTimestamp) == -1) {
                pictureRender.release();
                pictureRender = null;
            }
        }
    }

    /**
     * The buffer is resized before the fields change, because resizeSurface compares against the
     * old size.
     */
    public void onPreviewSizeChanged(int camWidth, int camHeight) {
        Log.d("ROBINLOG", "onPreviewSizeChanged: " + camWidth + " * " + camHeight);
        resizeSurface(camWidth, camHeight);
        previewWidth = camWidth;
        previewHeight = camHeight;
    }

    /**
     * Tasks run in FIFO order on the next drawn frame.
     */
    public void addTask(Callable<Boolean> task) {
        synchronized (pendingTasks) {
            pendingTasks.addLast(task);
        }
    }

    public void queueVideo(final String videoPath, final boolean loop) {
        addTask(() -> loadVideo(videoPath, loop));
    }
}
