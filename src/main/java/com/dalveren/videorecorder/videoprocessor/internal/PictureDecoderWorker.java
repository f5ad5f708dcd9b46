/*
 * Worker thread that draws frames from an OfflineRenderer onto an EGL input surface it does not
 * own, stamping each frame with a presentation time shifted by startOffsetMs. Drawing continues
 * until the renderer reports a negative time or the thread is interrupted. The encoder behind the
 * surface is passed in by the caller, and this worker signals end of input to it only when
 * signalEndOfStream is set. run reports cancellation on interrupt and reports any exception
 * through the ProcessHandler. isFinished turns true only after cleanup has run.
 */
package com.dalveren.videorecorder.videoprocessor.internal;

import android.media.MediaCodec;
import android.opengl.GLES20;
import android.util.Log;

import com.dalveren.videorecorder.offlinerender.OfflineRenderer;
import com.dalveren.videorecorder.videoprocessor.InputSurface;
import com.dalveren.videorecorder.videoprocessor.ProcessHandler;
import com.dalveren.videorecorder.videoprocessor.config.VideoConfig;

public class PictureDecoderWorker extends BaseCodecWorker {
    private static final String TAG = "PVPictureDecoderWorker";

    private final VideoConfig config;
    private final ProcessHandler callback;
    private final MediaCodec encoder;
    private final InputSurface eglSurface;
    private final OfflineRenderer renderer;
    private final boolean signalEndOfStream;
    private final long startOffsetMs;
    private boolean finished = false;

    public PictureDecoderWorker(OfflineRenderer renderer, VideoConfig config,
                               ProcessHandler callback, InputSurface eglSurface,
                               MediaCodec encoder,
                               long startOffsetMs, boolean signalEndOfStream) {
        super("VideoDecoderWorker");
        this.renderer = renderer;
        this.config = config;
        this.encoder = encoder;
        this.callback = callback;
        this.eglSurface = eglSurface;
        this.startOffsetMs = startOffsetMs;
        this.signalEndOfStream = signalEndOfStream;
    }

    @Override
    public boolean setUp() {
        // Always returns true, so run always goes straight on to renderFrames.
        return true;
    }

    private void renderFrames() {
        // The surface is made current before initSurface, so that the renderer creates its GL
        // state in this surface's context.
        eglSurface.makeCurrent();
        renderer.initSurface(config);
        while (!isInterrupted()) {
            long currentTimeMs = System.currentTimeMillis();
            GLES20.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            // The renderer is passed wall-clock milliseconds, and a negative return value ends the
            // loop.
            long timeUsedMs = renderer.render(currentTimeMs);
            if (timeUsedMs < 0) {
                break;
            }
            // The renderer's value plus the offset, multiplied by 1000: for example, 40 plus 2000
            // gives 2,040,000.
            eglSurface.setPresentationTime((timeUsedMs + startOffsetMs) * 1000);
            eglSurface.swapBuffers();
        }
        renderer.release();
        eglSurface.releaseCurrent();
        // The encoder's input is ended here only if this worker is the last writer to that
        // surface.
        if (signalEndOfStream) {
            encoder.signalEndOfInputStream();
        }
        // This flag is not set if anything above throws, so isFinished stays false in that case.
        finished = true;
    }

    @Override
    public void run() {
        try {
            if (setUp()) {
                renderFrames();
                // When the loop ends normally, no message is sent here; only an interrupt produces
                // a cancel.
                if (isInterrupted()) {
                    callback.sendCancel();
                }
            } else {
                callback.sendErrorMessage("PVideoDecoderWorker setup faile, the video has not audio or filepath is error");
            }
        } catch (Exception e) {
            Log.d(TAG, "PVPictureDecoderWorker run with Exception:" + e.getMessage());
            callback.sendError(e);
        }
    }

    public boolean isFinished() {
        return finished;
    }
}
