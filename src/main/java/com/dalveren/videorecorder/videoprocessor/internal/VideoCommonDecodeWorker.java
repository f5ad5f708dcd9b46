/*
 * Renders a list of offline render sources one after another on a worker thread with its own EGL
 * context. Each RGB frame is converted to a YUV layout on the GPU, and the read-back bytes go to a
 * shared frame queue. The constructor creates the EGL context and framebuffers. run makes the
 * context current, calls setUp, then loops: it renders the current source into frameTarget and
 * passes each timestamp to onRenderDone until every source reports it is finished. onRenderDone
 * draws frameTarget through RgbToYuvRender into secondaryTarget, reads the result into a pool
 * buffer, and enqueues it with the timestamp shifted by the durations of earlier sources.
 */
package com.dalveren.videorecorder.videoprocessor.internal;

import android.opengl.GLES20;
import android.os.SystemClock;
import android.util.Log;

import com.dalveren.sz.graphics.GraphicsContext;
import com.dalveren.sz.graphics.eglrender.EglRenderContext;
import com.dalveren.videorecorder.offlinerender.OfflineRenderer;
import com.dalveren.videorecorder.render.FrameBuffer;
import com.dalveren.videorecorder.render.RgbToYuvRender;
import com.dalveren.videorecorder.report.SSZVideoRecorderReport;
import com.dalveren.videorecorder.report.entity.SSZTranscodeParams;
import com.dalveren.videorecorder.utils.MediaUtils;
import com.dalveren.videorecorder.videoprocessor.ProcessHandler;
import com.dalveren.videorecorder.videoprocessor.SSZAVProcessType;
import com.dalveren.videorecorder.videoprocessor.config.VideoConfig;
import com.dalveren.videorecorder.videoprocessor.picturevideo.RenderDoneCallback;

import java.nio.ByteBuffer;
import java.util.List;

@SuppressWarnings("checkstyle:customclass1")
public class VideoCommonDecodeWorker extends Thread implements RenderDoneCallback {
    public FrameBuffer frameTarget = null;
    /**
     * Sized width / 4 by height * 3 / 2, so its four-byte RGBA pixels hold exactly width * height
     * * 3 / 2 bytes, which is the pool buffer size. For 1280 x 720 that is 320 x 1080 x 4 =
     * 1,382,400 bytes.
     */
    public FrameBuffer secondaryTarget = null;
    public RgbToYuvRender glRenderer = null;
    private static final String TAG = "VideoCommonDecodeWorker";
    /**
     * Set once setUp finds the frame queue ready, and it decides whether release frees the
     * renderers and framebuffers. Nothing here clears it, so the run loop ends only through its
     * breaks.
     */
    private boolean running = false;
    private int currentIndex;
    private int renderCount;
    private List<OfflineRenderer> renderList;
    /**
     * Holds the sum of the durations of the sources already finished; it is added to every
     * enqueued timestamp.
     */
    private long currentDuration;
    private VideoConfig config;
    private ProcessHandler callback;
    private WorkerTypes.FrameQueue frameBufferPool;
    /**
     * Becomes true after the first frame has been sent as RGB pixels, so that send happens only
     * once.
     */
    private boolean surfaceReady = false;
    private int width;
    private int height;
    private EglRenderContext eglRenderContext;
    private int renderedFrames = 0;
    private long lastRenderStartMs = 0;
    private long totalReadTimeMs = 0;
    private long renderStartMs = 0;
    private long totalRenderTimeMs = 0;

    /**
     * Creates and initialises the EGL context on the calling thread; run later makes it current on
     * this worker thread, where all GL work is done.
     */
    public VideoCommonDecodeWorker(VideoConfig config, ProcessHandler callback, WorkerTypes.FrameQueue frameBufferPool, List<OfflineRenderer> renderList) {
        super(TAG);

        if (eglRenderContext == null) {
            eglRenderContext = EglRenderContext.create();
        }
        this.frameBufferPool = frameBufferPool;
        this.config = config;
        this.callback = callback;
        this.renderList = renderList;

        width = config.alignedWidth;
        height = config.alignedHeight;

        eglRenderContext.init(width, height);

        frameTarget = new FrameBuffer();
        frameTarget.setSize(width, height);
        secondaryTarget = new FrameBuffer();
        secondaryTarget.setSize(width / 4, height * 3 / 2);

        glRenderer = new RgbToYuvRender(0, -1);
        glRenderer.setFormat(frameBufferPool.getFormat());
    }

    private void release() {
        GraphicsContext.releaseContext();
        // The average read time per frame is reported only when at least one frame was read, which
        // avoids dividing by zero.
        if (renderedFrames > 0) {
            callback.putLongReport(32, totalReadTimeMs / renderedFrames);
        }

        if (running) {
            if (renderList != null) {
                for (int i = 0; i < renderList.size(); i++) {
                    renderList.get(i).release();
                }
            }
            if (glRenderer != null) {
                secondaryTarget.release();
                frameTarget.release();
                glRenderer.release();
            }
        }

        if (eglRenderContext != null) {
            eglRenderContext.release();
        }
    }

    // Prepares the frame queue, the renderer viewport and all render sources.
    private boolean setUp() {
        // Each buffer holds one frame of width * height * 3 / 2 bytes, matching what onRenderDone
        // reads back.
        frameBufferPool.allocateBuffers(width * height * 3 / 2);
        if (frameBufferPool.awaitReady()) {
            running = true;

            if (config != null) {
                glRenderer.setViewport(width, height, width, height);
                if (renderList != null) {
                    for (int i = 0; i < renderList.size(); i++) {
                        OfflineRenderer r = renderList.get(i);
                        // A single source that fails to initialise aborts setUp once the error has
                        // been reported.
                        if (!r.initSurface(config)) {
                            SSZVideoRecorderReport.getInstance(null).getReportMap().putString(13, "VideoCommonDecodeWorker setup faile, the video has not audio or filepath is error");
                            SSZVideoRecorderReport.getInstance(null).getReportMap().putInteger(14, 2001);
                            callback.sendErrorMessage("VideoCommonDecodeWorker-setUp faile, the video has not audio or filepath is error");
                            return false;
                        }
                    }
                    currentIndex = 0;
                    renderCount = renderList.size();
                    callback.setVideoSrcType(SSZAVProcessType.TYPE_FFMPEG);
                    return true;
                }
            }
        }
        // Reached when the frame queue is not ready, or when config or renderList is null.
        callback.putStringReport(13, "VideoCommonDecodeWorker setUp bridge.waitToStart no  mRenderList:" + renderList + " mConfig: " + config);
        callback.putIntReport(14, 2001);
        return false;
    }

    /**
     * Issues GL calls, so it must run on the thread where the EGL context is current.
     */
    @Override
    public void onRenderDone(long timestamp) {
        lastRenderStartMs = SystemClock.elapsedRealtime();
        // Only the first frame is sent as RGB pixels, and it is read from frameTarget before the
        // YUV pass.
        if (!surfaceReady) {
            if (callback != null) {
                frameTarget.bind();
                callback.sendFrame(MediaUtils.readPixels(0, 0, width, height));
                frameTarget.unbind();
                surfaceReady = true;
            }
        }

        // Yuv Render
        secondaryTarget.bind();
        glRenderer.drawYuv(frameTarget.getTextureId(), timestamp);
        // glReadPixels
        ByteBuffer buffer = frameBufferPool.takeBuffer();
        GLES20.glReadPixels(0, 0, width / 4, height * 3 / 2, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        secondaryTarget.unbind();

        // Shifted by the total duration of all preceding sources, or 0 for the first source. For example, a
        // source frame at 40,000 after a source of duration 5,000,000 is queued at 5,040,000.
        frameBufferPool.enqueueFrame(buffer, timestamp + currentDuration);
        // The time from the start of this call to the enqueue is added to the read-time total.
        totalReadTimeMs += SystemClock.elapsedRealtime() - lastRenderStartMs;
        renderedFrames++;
    }

    // Main loop for decoding.
    @Override
    public void run() {
        eglRenderContext.makeCurrent();

        if (setUp()) {
            SSZTranscodeParams params = callback.getTranscodeParams();
            if (params != null) {
                params.setDecodeType("Ffmpeg");
            }
            GLES20.glViewport(0, 0, width, height);
            while (running) {
                renderStartMs = SystemClock.elapsedRealtime();

                // 渲染得到RGB纹理
                try {
                    // The format is read from the pool again on every frame, so a change there
                    // takes effect on the next frame.
                    glRenderer.setFormat(frameBufferPool.getFormat());
                    frameTarget.bind();
                    // A negative timestamp means the current source has no more frames.
                    long rgbts = renderList.get(currentIndex).render(0);
                    totalRenderTimeMs += SystemClock.elapsedRealtime() - renderStartMs;

                    frameTarget.unbind();
                    if (rgbts < 0) {
                        // 完成一个渲染源，继续下一个
                        currentIndex++;
                        // After the last source the queue is marked finished and the loop ends.
                        if (currentIndex >= renderCount) {
                            frameBufferPool.markFinished();
                            break;
                        }

                        // currentIndex already points at the next source, so this adds the
                        // duration of the source that just finished.
                        currentDuration += renderList.get(currentIndex - 1).getDuration();
                        continue;
                    }
                    // render type 2 delivers its frames through onRenderDone itself
                    if (renderList.get(currentIndex).getRenderType() != 2) {
                        onRenderDone(rgbts);
                    }
                } catch (Exception e) {
                    String error = "VideoCommonDecodeWorker run with Exception:" + Log.getStackTraceString(e);
                    Log.e(TAG, error);
                    callback.putStringReport(13, error);
                    callback.putIntReport(14, 2005);
                    callback.sendErrorMessage(error);
                    break;
                }
            }
        }

        // Total render time is reported even when setUp failed, in which case it stays 0.
        callback.putLongReport(28, totalRenderTimeMs);

        release();
    }
}
