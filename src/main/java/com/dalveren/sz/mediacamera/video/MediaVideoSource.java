/*
 * Renders camera frames through a chain of offscreen framebuffers, shows the result on screen and,
 * while started, turns each frame into a packed YUV byte buffer for a codec. drawFrame, called on
 * the drawing thread, rotates the incoming texture into sourceFrameBuffer, then draws the camera
 * effect and any offline video overlay into filterFrameBuffer. It then scales, converts and reads
 * the pixels back into one of two alternating direct buffers. Each readback is wrapped in a
 * CodecInput and queued, and a separate thread started by start() hands the queue to the listener.
 * Tasks posted from other threads run at the end of drawFrame, so setOffset and setOfflineSource
 * take effect on the drawing thread.
 */
package com.dalveren.sz.mediacamera.video;

import android.content.Context;
import android.opengl.GLES20;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.dalveren.sz.ffmpeg.FfmpegLibrary;
import com.dalveren.sz.math.SSZMatrix4;
import com.dalveren.sz.math.SSZVector3;
import com.dalveren.sz.mediacamera.config.AudioConfig;
import com.dalveren.sz.mediacamera.config.VideoConfig;
import com.dalveren.sz.mediacamera.contracts.CodecInput;
import com.dalveren.sz.mediacamera.contracts.VideoFrame;
import com.dalveren.sz.mediacamera.contracts.render.RenderUtils;
import com.dalveren.sz.mediacamera.contracts.render.Renderer;
import com.dalveren.sz.mediacamera.contracts.source.SourceController;
import com.dalveren.sz.mediacamera.contracts.source.SourceStateListener;
import com.dalveren.sz.mediacamera.graphics.FrameBuffer;
import com.dalveren.sz.mediasdk.mediagraphicbuffer.SSZMediaGraphicBuffer;
import com.dalveren.videorecorder.offlinerender.OfflineRenderer;
import com.dalveren.videorecorder.videoengine.render.BlendedTextureRenderer;

import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentLinkedQueue;

public class MediaVideoSource implements SourceController, Renderer {
    private static final String TAG = "SSZMediaVideoSource";
    private final Context context;
    /**
     * Written by start and stop and read in drawFrame; drawFrame produces codec frames only while
     * this is true.
     */
    private volatile boolean running;
    private com.dalveren.sz.mediacamera.graphics.FrameBuffer sourceFrameBuffer;
    private com.dalveren.sz.mediacamera.graphics.FrameBuffer filterFrameBuffer;
    private CameraSource cameraSource;
    private com.dalveren.sz.mediacamera.graphics.FrameBuffer resultFrameBuffer;
    private com.dalveren.sz.mediacamera.graphics.FrameBuffer readFrameBuffer;
    private SourceListener sourceListener;
    private Thread renderThread;
    private ByteBuffer readBuffer;
    private ByteBuffer readBufferBackup;
    /**
     * The render thread waits on this for up to 50 ms, and drawFrame notifies it after each queued
     * frame.
     */
    private final Object lock = new Object();
    private int width;
    private int height;
    /**
     * Unbounded handoff from drawFrame to the render thread; stop clears it.
     */
    private ConcurrentLinkedQueue<CodecInput> frameQueue = new ConcurrentLinkedQueue<CodecInput>();
    private VideoConfig config;
    private SourceStateListener sourceSettings;
    /**
     * False until the first readback after construction or stop, which forces that readback
     * through glReadPixels; later frames may use the graphic buffer instead.
     */
    private boolean readPixelsDone = false;
    /**
     * Runnables queued by postTask and run in order by runPendingTasks; access is guarded by
     * synchronizing on the list itself.
     */
    public final LinkedList<Runnable> pendingTasks;
    private TextureDrawer textureRenderer = new TextureDrawer(true);
    private SSZMatrix4 identityMatrix = new SSZMatrix4();
    private SSZMatrix4 rotationMatrix = new SSZMatrix4();
    private SSZMatrix4 vertexMatrix = new SSZMatrix4();
    private SSZMatrix4 textureMatrix = new SSZMatrix4();
    private SSZMatrix4 mvpMatrix = new SSZMatrix4();
    private TextureDrawer scaleRenderer = new TextureDrawer(false);
    private SSZMatrix4 matrixA = new SSZMatrix4();
    private SSZMatrix4 matrixB = new SSZMatrix4();
    private SSZMatrix4 scaleMatrix = new SSZMatrix4();
    private SSZMediaGraphicBuffer graphicBuffer;
    private RgbaToYuvRender yuvConverter = new RgbaToYuvRender(0.0f, -1.0f);
    private AspectFitRenderer displayRenderer = new AspectFitRenderer();
    private OfflineRenderer offlineRender;
    /**
     * Chooses which of the two read buffers the next readback fills; it flips after every
     * readback.
     */
    private boolean useBackBuffer = false;

    /**
     * Only the camera effect source is built here; the framebuffers are created lazily by the
     * first drawFrame.
     */
    public MediaVideoSource(Context context, SourceStateListener sourceSettings, VideoConfig config) {
        this.context = context;
        this.config = config;
        this.sourceSettings = sourceSettings;
        this.pendingTasks = new LinkedList<>();
        this.cameraSource = new CameraSource(this.context);
    }

    /**
     * Tries the FFmpeg-backed renderer, sized from the width and height of the last drawn frame.
     * It returns false without building anything if the library isn't available, and it releases
     * the renderer if surface setup fails, so offlineRender is set only on success.
     */
    private boolean initFfmpegRender(String path, boolean isLoop) {
        if (!FfmpegLibrary.isAvailable()) return false;
        com.dalveren.videorecorder.videoprocessor.picturevideo.VideoFfmpegRender.VideoFfmpegRenderBuilder videoFfmpegRenderBuilder = new com.dalveren.videorecorder.videoprocessor.picturevideo.VideoFfmpegRender.VideoFfmpegRenderBuilder();
        OfflineRenderer videoFfmpegRender = videoFfmpegRenderBuilder.withCurrentRender(new BlendedTextureRenderer(0L, Long.MAX_VALUE, true))
                .withFilePath(path)
                .withStartClipTimeMicros(0L)
                .withLoopMode(isLoop)
                .build();
        com.dalveren.videorecorder.videoprocessor.config.VideoConfig.VideoConfigBuilder videoConfigBuilder = new com.dalveren.videorecorder.videoprocessor.config.VideoConfig.VideoConfigBuilder();
        if (videoFfmpegRender.initSurface(
                videoConfigBuilder
                        .setAlignedWidth(width)
                        .setAlignedHeight(height)
                        .setHardwareEncode(true)
                        .build())) {
            offlineRender = videoFfmpegRender;
            return true;
        } else {
            videoFfmpegRender.release();
            return false;
        }
    }

    private boolean initPictureVideoRender(String path, boolean isLoop) {
        com.dalveren.videorecorder.videoprocessor.picturevideo.VideoFileRenderer.Builder pictureVideoRenderBuilder = new com.dalveren.videorecorder.videoprocessor.picturevideo.VideoFileRenderer.Builder();
        OfflineRenderer pictureVideoRender = pictureVideoRenderBuilder.setMainNode(new BlendedTextureRenderer(0L, Long.MAX_VALUE, true))
                .setFilePath(path)
                .setStartTime(0L)
                .setLooping(isLoop)
                .build();
        com.dalveren.videorecorder.videoprocessor.config.VideoConfig.VideoConfigBuilder builder = new com.dalveren.videorecorder.videoprocessor.config.VideoConfig.VideoConfigBuilder();
        if (pictureVideoRender.initSurface(
                builder
                        .setAlignedWidth(width)
                        .setAlignedHeight(height)
                        .setHardwareEncode(true)
                        .build())) {
            offlineRender = pictureVideoRender;
            return true;
        } else {
            pictureVideoRender.release();
            return false;
        }
    }

    /**
     * Any current overlay is released first, then FFmpeg is tried with the file renderer as
     * fallback. An empty or null path only clears the overlay, and if both setups fail
     * offlineRender stays null.
     */
    private void setupOfflineRender(String path, boolean isLoop) {
        if (!TextUtils.isEmpty(path)) {
            if (offlineRender != null) {
                offlineRender.release();
                offlineRender = null;
            }
            if (!initFfmpegRender(path, isLoop)) initPictureVideoRender(path, isLoop);
        } else {
            if (offlineRender != null) {
                offlineRender.release();
                offlineRender = null;
            }
        }
    }

    /**
     * Both read buffers are reallocated together whenever the needed length changes, so they
     * always share one capacity.
     */
    private void ensureReadBuffer(int length) {
        if (readBuffer == null || readBuffer.capacity() != length) {
            Log.w("GPUImageFilter", " initGLReadBuffer  length " + length);
            readBuffer = ByteBuffer.allocateDirect(length);
            readBufferBackup = ByteBuffer.allocateDirect(length);
        }
    }

    /**
     * Releases every helper and buffer this object holds; only offlineRender and graphicBuffer are
     * set back to null here.
     */
    @Override
    public void release() {
        if (sourceFrameBuffer != null) {
            sourceFrameBuffer.release();
        }
        if (textureRenderer != null) {
            textureRenderer.release();
        }
        if (filterFrameBuffer != null) {
            filterFrameBuffer.release();
        }
        if (cameraSource != null) {
            cameraSource.release();
        }
        if (resultFrameBuffer != null) {
            resultFrameBuffer.release();
        }
        if (scaleRenderer != null) {
            scaleRenderer.release();
        }
        if (readFrameBuffer != null) {
            readFrameBuffer.release();
        }
        if (yuvConverter != null) {
            yuvConverter.release();
        }
        if (offlineRender != null) {
            offlineRender.release();
            offlineRender = null;
        }
        if (graphicBuffer != null) {
            graphicBuffer.release();
            graphicBuffer = null;
        }
    }

    @Override
    public void start() {
        // This thread only forwards queued frames to the listener and does no GL work.
        renderThread = new Thread(new Runnable() {

            @Override
            public void run() {

                while (!Thread.interrupted()) {

                    while (!frameQueue.isEmpty()) {
                        CodecInput input = frameQueue.poll();
                        if (input != null && sourceListener != null) {
                            sourceListener.onFrameReady(input);
                        }
                    }

                    synchronized (lock) {
                        try {
                            lock.wait(50L);
                        } catch (InterruptedException e) {
                            // wait clears the interrupt flag when it throws, so the thread
                            // re-interrupts itself; the loop condition then sees the flag and
                            // exits.
                            renderThread.interrupt();
                        }
                    }
                }

            }

        });

        renderThread.start();
        // Set after the thread has started; drawFrame reads it to decide whether to produce codec
        // frames.
        running = true;
    }

    @Override
    public void configure(AudioConfig audioConfig, VideoConfig videoConfig) {
        this.config = videoConfig;
    }

    @Override
    public void stop() {
        // Cleared first so drawFrame stops queuing; queued frames are then dropped before the
        // thread is interrupted and joined.
        running = false;
        frameQueue.clear();
        if (renderThread != null) {
            renderThread.interrupt();
            try {
                renderThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
                renderThread.interrupt();
            }
            this.renderThread = null;
        }
        // Makes the next session's first readback go through glReadPixels again.
        readPixelsDone = false;
    }

    @Override
    public void setListener(SourceListener listener) {
        this.sourceListener = listener;
    }

    @Override
    public int drawFrame(VideoFrame frame, int width, int height) {
        int index = 0;

        if (sourceFrameBuffer == null) {
            sourceFrameBuffer = new com.dalveren.sz.mediacamera.graphics.FrameBuffer(GLES20.GL_RGBA);
        }
        this.width = frame.getOrientedWidth();
        this.height = frame.getOrientedHeight();
        sourceFrameBuffer.setSize(this.width, this.height);
        sourceFrameBuffer.bind();
        identityMatrix.idt();
        rotationMatrix.idt();
        // Undoes the frame's rotation so sourceFrameBuffer holds an upright image at the oriented
        // size.
        rotationMatrix.rotate(SSZVector3.Z, -frame.rotation);
        textureRenderer.draw(identityMatrix, rotationMatrix, frame.matrix, frame.textureId);
        sourceFrameBuffer.unbind();
        int sourceTextureId = sourceFrameBuffer.getTextureId();
        if (filterFrameBuffer == null) {
            filterFrameBuffer = new FrameBuffer(GLES20.GL_RGBA);
        }
        filterFrameBuffer.setSize(this.width, this.height);
        filterFrameBuffer.bind();
        cameraSource.draw(vertexMatrix, textureMatrix, mvpMatrix, sourceTextureId);
        if (offlineRender != null) {
            // A render result of -1 ends the overlay: the renderer is released and dropped, and
            // later frames draw without it.
            if (offlineRender != null && offlineRender.render(0L) == -1L) {
                offlineRender.release();
                offlineRender = null;
            }
        }
        filterFrameBuffer.unbind();
        int destTextureId = filterFrameBuffer.getTextureId();
        if (running) {
            if (this.resultFrameBuffer == null) {
                this.resultFrameBuffer = new FrameBuffer(GLES20.GL_RGBA);
            }
            // Sized with config.height first and config.width second, the same order later passed
            // to the YUV converter.
            this.resultFrameBuffer.setSize(config.height, config.width);
            this.resultFrameBuffer.bind();

            scaleMatrix.idt();
            // here the screen size and recording frame size aspect ratio is different, do a scale action here
            float recordingRatio = 1.0f * config.height / config.width;
            // Uses the screen-size parameters, not the fields. For a 1080x2340 screen, screenRatio
            // is about 0.4615; a config with height 720 and width 1280 gives recordingRatio
            // 0.5625, which is larger, so scaleY becomes about 0.82 and scaleX stays 1.
            float screenRatio = 1.0f * width / height;
            float scaleX = 1.0f;
            float scaleY = 1.0f;
            // Translating, scaling, then translating back scales about the centre point (0.5, 0.5)
            // instead of the origin.
            scaleMatrix.translate(0.5f, 0.5f, 0.0f);
            if (recordingRatio > screenRatio) {
                scaleY = screenRatio / recordingRatio;
            } else {
                scaleX = recordingRatio / screenRatio;
            }
            scaleMatrix.scale(scaleX, scaleY, 1.0f);
            scaleMatrix.translate(-0.5f, -0.5f, 0.0f);

            scaleRenderer.draw(matrixA, matrixB, scaleMatrix, destTextureId);
            this.resultFrameBuffer.unbind();

            // RGBA target that holds the packed YUV frame: four bytes per texel, 3/2 rows
            int compatibleHeight = config.height / 4;
            int compatibleWidth = config.width * 3 / 2;
            if (readFrameBuffer == null) {
                readFrameBuffer = new FrameBuffer(GLES20.GL_RGBA);
            }
            readFrameBuffer.setSize(compatibleHeight, compatibleWidth);
            if (graphicBuffer == null) {
                graphicBuffer = new SSZMediaGraphicBuffer();
            }
            graphicBuffer.setSize(compatibleHeight, compatibleWidth);
            readFrameBuffer.setUseBackBuffer(false);
            graphicBuffer.bindTexture(readFrameBuffer.getTextureId());
            readFrameBuffer.bind();
            // config.currentBitrate is taken as the codec pixel format; it sets the converter's
            // output and the format id sent with the frame.
            int codecPixelFormat = config.currentBitrate;
            this.yuvConverter.setSize(config.height, config.width);
            this.yuvConverter.setFormat(codecPixelFormat);
            this.yuvConverter.render(this.resultFrameBuffer.getTextureId());

            // With config width 720 and height 1280, the target is 320 by 1080 texels, giving
            // 320*1080*4 = 1,382,400 bytes, the same as 1280*720*3/2.
            int dataLength = compatibleHeight * compatibleWidth * 4;
            ensureReadBuffer(dataLength);
            ByteBuffer pixelBuffer = null;
            // Consecutive frames alternate between the two buffers, so the buffer queued for one
            // frame is not the one the next frame fills.
            if (useBackBuffer) {
                pixelBuffer = readBufferBackup;
            } else {
                pixelBuffer = readBuffer;
            }
            pixelBuffer.clear();
            // The graphic-buffer path is taken only when the buffer reports it is available and a
            // glReadPixels readback has already run since the last stop.
            if (graphicBuffer.isAvaiable() && readPixelsDone == true) {
                graphicBuffer.realPixel(pixelBuffer, 0);
            } else {
                readPixelsDone = true;
                int format = GLES20.GL_RGBA;
                GLES20.glReadPixels(0, 0, compatibleHeight, compatibleWidth, format, GLES20.GL_UNSIGNED_BYTE, pixelBuffer);
            }
            useBackBuffer = !useBackBuffer;
            readFrameBuffer.unbind();

            // The timestamp is SystemClock.elapsedRealtime(), in milliseconds.
            CodecInput codecInput = new CodecInput(2, pixelBuffer, 0, dataLength, SystemClock.elapsedRealtime(), mapPixelFormat(codecPixelFormat));
            frameQueue.add(codecInput);
            // Wakes the render thread so the frame is delivered without waiting out the 50 ms
            // timeout.
            synchronized (lock) {
                lock.notifyAll();
            }
        }
        // Returns to the default framebuffer and the full screen viewport, so the filtered image
        // is shown rather than the codec-sized one.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glViewport(0, 0, width, height);
        displayRenderer.drawFrame(destTextureId, frame.getOrientedWidth(), frame.getOrientedHeight(), null, 10, width, height);
        // Posted tasks run here, after this frame has been drawn, so their changes apply from the
        // next frame.
        runPendingTasks();
        return index;
    }

    public void postTask(Runnable runnable) {
        synchronized (this.pendingTasks) {
            this.pendingTasks.addLast(runnable);
        }
    }

    /**
     * The list lock is held for the whole drain, so postTask from another thread blocks until it
     * ends. A task that posts another task on this thread has it appended and run in the same
     * drain.
     */
    public void runPendingTasks() {
        synchronized (this.pendingTasks) {
            while (!this.pendingTasks.isEmpty()) {
                final Runnable pendingTask = this.pendingTasks.removeFirst();
                pendingTask.run();
            }
        }
    }

    /**
     * Applied on the drawing thread at the end of the next drawFrame.
     */
    public void setOffset(float sx, float sy, float sz) {
        postTask(new Runnable() {
            @Override
            public void run() {
                cameraSource.setOffset(sx, sy, sz);
            }
        });
    }

    /**
     * Deferred to the drawing thread; by then the width and height fields hold the latest frame's
     * oriented size, which the renderers use for their surfaces.
     */
    public void setOfflineSource(final String path, final boolean isLoop) {
        postTask(new Runnable() {
            @Override
            public void run() {
                setupOfflineRender(path, isLoop);
            }
        });
    }

    // maps the codec color format to the pixel format id passed with each frame
    private int mapPixelFormat(int pixelFormat) {
        // Codec format 19 maps to 17 and 21 maps to 8; any other value yields -1.
        int format = -1;
        switch (pixelFormat) {
            case 19:
                format = 17;
                break;
            case 21:
                format = 8;
                break;
        }
        return format;
    }

    @Override
    public void flush() {
        RenderUtils.releaseRenderer(this);
    }
}
