/*
 * Draws frames from an OfflineRenderer onto an encoder's input surface. setUp makes the surface's
 * context current once to initialise the renderer. run then loops: each pass makes the context
 * current, clears to white, renders, stamps the frame with the renderer's time and swaps buffers
 * to submit it. A negative render time ends the loop. release is then attempted whatever the
 * outcome.
 */
package com.dalveren.videorecorder.videoprocessor.internal;

import android.media.MediaCodec;
import android.opengl.GLES20;
import android.util.Log;

import com.dalveren.sz.graphics.GraphicsContext;
import com.dalveren.videorecorder.offlinerender.OfflineRenderer;
import com.dalveren.videorecorder.report.entity.SSZTranscodeParams;
import com.dalveren.videorecorder.utils.MediaUtils;
import java.util.concurrent.TimeUnit;
import com.dalveren.videorecorder.videoprocessor.InputSurface;
import com.dalveren.videorecorder.videoprocessor.ProcessHandler;
import com.dalveren.videorecorder.videoprocessor.config.VideoConfig;

/**
 * Renders frames from an {@link OfflineRenderer} onto the
 * input surface of a {@link MediaCodec} encoder.
 */
public class VideoDecodeWorker extends BaseCodecWorker {
    private static final String LOG_TAG = "VideoEngineDecodeWorker";
    private static final boolean DEBUG = false;

    public VideoConfig config;
    private final ProcessHandler listener;
    private InputSurface inputSurface;
    public OfflineRenderer renderer;

    /**
     * renderDone and endReached are set together when the renderer returns a negative time.
     */
    private boolean renderDone = false;
    private boolean endReached = false;
    private boolean released = false;
    /**
     * Ensures the pixels of only the first rendered frame are sent to the listener.
     */
    private boolean sizeReported = false;

    public VideoDecodeWorker(VideoConfig config, ProcessHandler listener,
                             InputSurface inputSurface, OfflineRenderer renderer) {
        super("PVideoDecoderWorker3D");

        this.config = config;
        this.listener = listener;

        this.inputSurface = inputSurface;
        this.renderer = renderer;
    }

    /**
     * The released flag makes repeated calls do nothing; config is cleared here, so no rendering
     * may follow.
     */
    private void release() {
        if (!released) {
            GraphicsContext.releaseContext();

            if (null != mediaCodec) {
                mediaCodec.release();
                mediaCodec = null;
            }

            if (null != inputSurface) {
                // The surface is made current and released only while still valid, which detaches
                // its context from this thread.
                if (inputSurface.isValid()) {
                    inputSurface.makeCurrent();
                    inputSurface.releaseCurrent();
                }
            }

            config = null;
            released = true;
        }
    }

    private void renderLoop() {
        SSZTranscodeParams stats = listener.getTranscodeParams();
        if (stats != null) {
            stats.setDecodeType("MediaCodec");
        }

        // Interruption is checked before each frame, so a cancel stops rendering between frames.
        while (!isInterrupted() && !endReached) {
            if (renderDone) {
                continue;
            }

            // The context is made current and released again on every pass, so it is only bound
            // while drawing.
            inputSurface.makeCurrent();

            // Clear current frame to white
            GLES20.glClearColor(1f, 1f, 1f, 1f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            GLES20.glViewport(0, 0, config.alignedWidth, config.alignedHeight);
            // The renderer is given wall-clock milliseconds and returns the frame time in
            // microseconds, negative once it has no more frames.
            long time_us = renderer.render(System.currentTimeMillis());
            if (time_us >= 0) {
                // Pixels are read back before the swap, while the frame is still in the current
                // buffer.
                if (!sizeReported && listener != null) {
                    listener.sendFrame(MediaUtils.readPixels(0, 0, config.alignedWidth, config.alignedHeight));
                    sizeReported = true;
                }
            }
            // The final pass still swaps buffers but sets no presentation time.
            if (time_us < 0) {
                endReached = true;
                renderDone = true;
            } else {
                // Example: 33,333 us becomes 33,333,000 ns.
                inputSurface.setPresentationTime(TimeUnit.MICROSECONDS.toNanos(time_us));
            }
            // The swap submits the frame to the encoder behind the surface.
            inputSurface.swapBuffers();
            inputSurface.releaseCurrent();
        }
    }

    @Override
    public void run() {
        try {
            // An uninterrupted finish sends nothing here.
            if (setUp()) {
                renderLoop();
                if (isInterrupted()) {
                    listener.sendCancel();
                }
            } else {
                listener.sendErrorMessage("VideoEngineDecodeWorker-setUp faile, the video has not audio or filepath is error");
            }
        } catch (Exception e) {
            String errstr = "VideoEngineDecodeWorker-run Exception with message:" + Log.getStackTraceString(e);
            Log.d(LOG_TAG, errstr);
            listener.sendErrorMessage(errstr);
        }
        // Release errors are printed only, so they never reach the listener.
        try {
            release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean setUp() {
        try {
            // The renderer's surface setup needs this surface's context to be current; any
            // exception makes setUp return false.
            inputSurface.makeCurrent();
            renderer.initSurface(config);
            inputSurface.releaseCurrent();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Becomes true after the renderer signals its last frame.
     */
    public boolean isEndOfStream() {
        return endReached;
    }
}
