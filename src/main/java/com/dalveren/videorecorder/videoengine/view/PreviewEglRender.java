/*
 * Draws an OfflineRenderer's frames onto a preview surface from one HandlerThread per instance,
 * and that thread owns the EGL context. Most public methods only post work to renderHandler. On
 * the render thread, SurfaceUpdater binds the surface and draws, and renderRunnable renders one
 * frame at the configured interval and then schedules itself again. prepare hands over the
 * renderer and config; if the context is not valid yet, pendingStart defers the first frame until
 * SurfaceUpdater binds a surface. release posts teardown to the render thread and makes the caller
 * wait on a latch until it has run.
 */
package com.dalveren.videorecorder.videoengine.view;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

import com.dalveren.sz.graphics.GraphicsContext;
import com.dalveren.sz.graphics.eglrender.EglRenderContext;
import com.dalveren.sz.utils.HandlerUtils;
import com.dalveren.videorecorder.offlinerender.OfflineRenderer;
import com.dalveren.videorecorder.videoprocessor.ProcessHandler;
import com.dalveren.videorecorder.videoprocessor.config.VideoConfig;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class PreviewEglRender {
    private static final String TAG = "SSZPreviewEglRender";
    /**
     * Created in the constructor and set to null only by releaseResources; isReady and every draw
     * path check it first.
     */
    private EglRenderContext eglRenderContext;

    private ProcessHandler processHandler;

    private OfflineRenderer offlineRenderer;

    /**
     * release sets this to null under renderLock, and the methods that check for null treat that
     * as already released.
     */
    private Handler renderHandler;

    /**
     * Read and written under timingLock; nextFrameTimeNs is the System.nanoTime() value at which
     * the next frame becomes due.
     */
    private long nextFrameTimeNs;
    /**
     * Long.MAX_VALUE means paused, and zero or less means no limit; setFpsReduction sets it.
     */
    private long frameIntervalNs;

    /**
     * Aligned video width over height, e.g. 1280/720 ≈ 1.78, used to letterbox frames inside the
     * view.
     */
    private float videoAspectRatio;

    /**
     * Holds a renderer that detachRenderer could not release while the context was invalid;
     * SurfaceUpdater releases it once the context is valid again.
     */
    private OfflineRenderer cachedRenderer;

    private VideoConfig config;

    /**
     * The frame loop enters here; it renders only while the EGL context is valid, and renderFrame
     * reposts it.
     */
    private Runnable renderRunnable = new Runnable() {
        @Override
        public void run() {
            if (isReady()) {
                renderFrame();
            }
        }
    };

    /**
     * renderPending marks a loop that stopped because renderOnce failed, and seek restarts it;
     * pendingStart marks a start requested before the context was valid.
     */
    private boolean renderPending = false;
    private boolean pendingStart = false;

    private final SurfaceUpdater surfaceUpdater = new SurfaceUpdater();
    private boolean surfaceInitialized = false;

    /**
     * renderLock guards renderHandler and the fields set by prepare, timingLock guards frame
     * timing, and sizeLock is taken by setViewSize.
     */
    private final Object renderLock = new Object();
    private final Object timingLock = new Object();
    private final Object sizeLock = new Object();
    private final String name;

    private int viewWidth;
    private int viewHeight;
    private float viewAspectRatio;

    public PreviewEglRender(String name) {
        this.name = name;

        // The thread's looper is quit at the end of release, after cleanup has run.
        HandlerThread renderThread = new HandlerThread(name + "EglRenderer");
        renderThread.start();
        renderHandler = new Handler(renderThread.getLooper());

        if (eglRenderContext == null) {
            eglRenderContext = EglRenderContext.create();
        }
    }

    /**
     * requestRender posts this; run and setSurface are both synchronized on it, so a surface swap
     * cannot interleave with a bind.
     */
    public class SurfaceUpdater implements Runnable {

        private Object surface;

        private SurfaceUpdater() {
        }

        @Override
        public synchronized void run() {
            // Binds only while the context is not valid, so a surface that is already bound is
            // reused; a surface that is neither a Surface nor a SurfaceTexture throws on the
            // render thread.
            if (surface != null && eglRenderContext != null
                    && !eglRenderContext.isValid()) {

                if (surface instanceof Surface) {
                    eglRenderContext.setSurface((Surface) surface);
                } else if (surface instanceof SurfaceTexture) {
                    eglRenderContext.setSurfaceTexture((SurfaceTexture) surface);
                } else {
                    throw new IllegalStateException("Invalid surface: " + surface);
                }
                eglRenderContext.makeCurrent();
            }

            // Once a surface is bound, a cached renderer is released with the context current, and
            // then either the deferred loop starts or a single frame is drawn.
            if (eglRenderContext != null && eglRenderContext.isValid()) {
                if (cachedRenderer != null) {
                    cachedRenderer.release();
                    cachedRenderer = null;
                }
                if (pendingStart) {
                    pendingStart = false;
                    renderRunnable.run();
                } else {
                    drawFrame();
                }
            }
        }

        public synchronized void setSurface(Object surface) {
            this.surface = surface;
        }
    }

    public void release() {
        // The latch lets the calling thread wait until releaseResources has counted it down on the
        // render thread.
        final CountDownLatch cleanupBarrier = new CountDownLatch(1);
        synchronized (renderLock) {
            if (renderHandler == null) {
                Log.d("VIVIEN", "Already released");
                return;
            }
            // Cleanup jumps ahead of queued frames, while the looper quit goes to the back of the
            // queue, so it runs after the cleanup and any work already posted.
            renderHandler.postAtFrontOfQueue(() -> releaseResources(cleanupBarrier));
            final Looper renderLooper = renderHandler.getLooper();
            renderHandler.post(() -> {
                Log.d("VIVIEN", "Quitting render thread.");
                renderLooper.quit();
            });
            renderHandler = null;
        }
        HandlerUtils.awaitLatch(cleanupBarrier);
    }

    /**
     * Clears the surface SurfaceUpdater holds first, so it cannot rebind it; with no render thread
     * left, the callback runs right here.
     */
    public void releaseSurface(Runnable release) {
        surfaceUpdater.setSurface(null);
        final Handler handler = renderHandler;
        if (handler != null) {
            handler.postAtFrontOfQueue(() -> releaseSurfaceThen(release));
        } else {
            release.run();
        }
    }

    /**
     * Drops scheduled frames. If the context is valid, the renderer is released now with GL
     * current; otherwise it is parked in cachedRenderer for SurfaceUpdater to release later. The
     * reset of surfaceInitialized makes the next renderer get initSurface again.
     */
    public void detachRenderer() {
        synchronized (renderLock) {
            if (renderHandler == null) {
                Log.d("VIVIEN", "Already released");
                return;
            }
            final Handler handler = renderHandler;
            handler.postAtFrontOfQueue(new Runnable() {
                @Override
                public void run() {
                    handler.removeCallbacks(renderRunnable);
                    if (isReady()) {
                        if (offlineRenderer != null) {
                            offlineRenderer.release();
                            offlineRenderer = null;
                        }
                    } else {
                        cachedRenderer = offlineRenderer;
                        offlineRenderer = null;
                    }
                    surfaceInitialized = false;
                    renderPending = false;
                }
            });
        }
    }

    public boolean isReady() {
        return eglRenderContext != null && eglRenderContext.isValid();
    }


    /**
     * Queues SurfaceUpdater, which binds the held surface if needed and then draws.
     */
    public void requestRender() {
        synchronized (renderLock) {
            renderHandler.post(surfaceUpdater);
        }
    }

    /**
     * At the front of the queue, this removes every queued callback and message on the render
     * thread, including scheduled frames.
     */
    public void cancelPendingRender() {
        renderHandler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                // Null once release() ran; its looper quit must then stay queued.
                final Handler handler = renderHandler;
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
            }
        });
    }

    /**
     * Example: 1080x1920 gives viewAspectRatio 0.5625.
     */
    public void setViewSize(int width, int height) {
        synchronized (sizeLock) {
            this.viewWidth = width;
            this.viewHeight = height;
            this.viewAspectRatio = (float) width / height;
        }
    }

    public void clearAsync(float r, float g, float b, float a) {
        synchronized (renderLock) {
            final Handler copyHandler = renderHandler;
            if (copyHandler == null) {
                return;
            }
            copyHandler.postAtFrontOfQueue(() -> clearSurfaceOnRender(r, g, b, a));
        }
    }

    /**
     * Starts the frame loop right away when the context is valid; otherwise the first
     * SurfaceUpdater run starts it.
     */
    public void prepare(OfflineRenderer offlineRenderer, ProcessHandler handler, VideoConfig videoConfig) {
        synchronized (renderLock) {
            this.offlineRenderer = offlineRenderer;
            this.processHandler = handler;
            this.config = videoConfig;
            this.videoAspectRatio = (float) videoConfig.alignedWidth / videoConfig.alignedHeight;
            this.processHandler = handler;
            // The frame rate sets the pacing, e.g. 30 fps gives an interval of 33,333,333 ns.
            setFpsReduction(videoConfig.frameRate);
            if (isReady()) {
                renderHandler.post(renderRunnable);
            } else {
                pendingStart = true;
            }
        }
    }

    public void setSurface(Surface surface) {
        surfaceUpdater.setSurface(surface);
        requestRender();
    }

    /**
     * Releases the renderer while its GL context is still current, then the shared graphics
     * context, and only then the EGL context itself.
     */
    private void releaseResources(CountDownLatch cleanupBarrier) {
        GLES20.glUseProgram(0);
        if (offlineRenderer != null) {
            offlineRenderer.release();
            offlineRenderer = null;
        }
        GraphicsContext.releaseContext();
        if (eglRenderContext != null) {
            Log.d("VIVIEN", "eglBase detach and release.");
            eglRenderContext.detach();
            eglRenderContext.release();
            eglRenderContext = null;
        }
        surfaceInitialized = false;
        renderPending = false;
        cleanupBarrier.countDown();
    }

    private void clearSurface(float r, float g, float b, float a) {
        if (eglRenderContext != null && eglRenderContext.isValid()) {
            android.util.Log.d(TAG, "clearSurface");
            GLES20.glClearColor(r, g, b, a);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            eglRenderContext.swapBuffers(-1);
        }
    }

    /**
     * Returns true only when a renderer exists and render returned a non-negative progress. A
     * negative progress sends an abort. initSurface runs once per renderer, until
     * surfaceInitialized is reset.
     */
    private boolean renderOnce(boolean needExternalSize) {
        boolean renderResult = false;
        if (offlineRenderer != null) {
            if (!surfaceInitialized) {
                offlineRenderer.initSurface(config);
                surfaceInitialized = true;
            }
            // renderFrame passes the current wall-clock time in milliseconds, and drawFrame passes
            // a fixed constant instead.
            long progress = offlineRenderer.render(needExternalSize ? System.currentTimeMillis() : 9223372036854774806L);
            if (progress >= 0) {
                if (processHandler != null) {
                    // Progress as a percentage of timeOffsetUs, e.g. 2,500,000 of 10,000,000 gives
                    // 25.
                    processHandler.sendAudioProgress((int) (progress * 1.0f / config.timeOffsetUs * 100));
                }
            } else {
                if (processHandler != null) {
                    processHandler.sendAbort();
                }
            }
            renderResult = progress >= 0;
        }
        return renderResult;
    }

    /**
     * Drops all queued work, so nothing draws to the surface while it is being released; the EGL
     * context itself is kept.
     */
    private void releaseSurfaceThen(Runnable release) {
        renderHandler.removeCallbacksAndMessages(null);
        if (eglRenderContext != null) {
            eglRenderContext.detach();
            eglRenderContext.releaseSurface();
        }
        android.util.Log.d(TAG, "eglBase.releaseSurface");
        release.run();
    }

    private void clearSurfaceOnRender(float r, float g, float b, float a) {
        clearSurface(r, g, b, a);
    }

    /**
     * First decides under timingLock whether a frame is due. If so, it renders, swaps buffers and
     * schedules the next frame, using the time already spent to shorten the delay.
     */
    private void renderFrame() {
        long startTime = System.nanoTime();
        final boolean shouldRenderFrame;
        synchronized (timingLock) {
            if (frameIntervalNs == Long.MAX_VALUE) {
                // Rendering is paused.
                shouldRenderFrame = false;
            } else if (frameIntervalNs <= 0) {
                // No frame interval limit: render every frame.
                shouldRenderFrame = true;
            } else {
                final long nowNs = System.nanoTime();

                // Too early for the next frame: retry when it is due.
                if (nowNs < nextFrameTimeNs) {
                    final long delayNs = nextFrameTimeNs - nowNs;

                    // Schedule next frame with delay
                    renderHandler.postDelayed(renderRunnable, delayNs / 1000000L);
                    shouldRenderFrame = false;

                } else {
                    shouldRenderFrame = true;
                    // Advance the next frame time, never leaving it behind now.
                    nextFrameTimeNs += frameIntervalNs;

                    // After a stall this stops a burst of catch-up frames: if the loop was 100 ms
                    // late at a 33 ms interval, the next frame becomes due now rather than at
                    // three older times.
                    nextFrameTimeNs = Math.max(nextFrameTimeNs, nowNs);
                }
            }
        }

        if (shouldRenderFrame && offlineRenderer != null) {
            int height, width, x, y;
            float videoRatio = viewAspectRatio;
            float eglRatio = this.videoAspectRatio;

            float diff = eglRatio - videoRatio;
            x = 0;
            y = 0;

            // Letterbox the video inside the view, centered.
            if (diff < 0) {
                height = viewHeight;
                width = (int) (height * eglRatio);
                x = (viewWidth - width) / 2;
            } else {
                width = viewWidth;
                height = (int) (width / eglRatio);
                y = (viewHeight - height) / 2;
            }

            GLES20.glViewport(x, y, width, height);

            boolean renderResult = renderOnce(true);

            long renderTimeNs = System.nanoTime();

            eglRenderContext.swapBuffers(-1);

            long timeNs = System.nanoTime();
            long diff2 = timeNs - startTime;
            if (renderResult) {
                // Schedule the next frame.
                long delayNs = 0;
                // The time spent rendering and swapping is subtracted, e.g. a 33.3 ms interval
                // after 10 ms of work waits about 23 ms; an overrun waits 0.
                final long temp = frameIntervalNs - diff2;
                if (temp >= 0) {
                    delayNs = temp;
                }
                renderHandler.postDelayed(renderRunnable, delayNs / 1000000);
            } else {
                // The loop stops posting here; seek restarts it.
                renderPending = true;
            }
        }
    }

    /**
     * Draws a single frame when a surface is bound and does not reschedule. With no renderer it
     * clears to the config's fill color, or to white before any prepare.
     */
    private void drawFrame() {
        int height, width, x, y;
        if (offlineRenderer != null) {
            float videoRatio = viewAspectRatio;
            float eglRatio = this.videoAspectRatio;

            float diff = eglRatio - videoRatio;
            x = 0;
            y = 0;

            if (diff < 0) {
                height = viewHeight;
                width = (int) (height * eglRatio);
                x = (viewWidth - width) / 2;
            } else {
                width = viewWidth;
                height = (int) (width / eglRatio);
                y = (viewHeight - height) / 2;
            }

            GLES20.glViewport(x, y, width, height);
            renderOnce(false);
            eglRenderContext.swapBuffers(-1);
        } else {
            // No renderer: fill with the configured background color.
            if (config != null) {
                GLES20.glClearColor(config.fillMode.red, config.fillMode.green, config.fillMode.blue, config.fillMode.alpha);
            } else {
                GLES20.glClearColor(1f, 1f, 1f, 1f);
            }
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            eglRenderContext.swapBuffers(-1);
        }
    }

    /**
     * Posted at the back of the queue, so the seek runs after work posted earlier; it also
     * restarts a loop that had stopped on a failed render.
     */
    public void seek(long positionMs) {
        final Handler handler = renderHandler;
        if (handler != null) {
            final long position = positionMs;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (offlineRenderer != null) {
                        offlineRenderer.seekTo(position);
                    }
                    if (renderPending) {
                        renderPending = false;
                        renderRunnable.run();
                    }
                }
            });
        }
    }

    /**
     * Removes any scheduled frame before running one at once, so only one loop is ever scheduled;
     * if the context is not ready, the start is deferred.
     */
    public void resumeRender() {
        if (isReady()) {
            renderHandler.postAtFrontOfQueue(new Runnable() {
                @Override
                public void run() {
                    renderHandler.removeCallbacks(renderRunnable);
                    renderRunnable.run();
                }
            });
        } else {
            pendingStart = true;
        }
    }

    public void setFpsReduction(float fps) {
        Log.d(TAG, "setFpsReduction: " + fps);
        synchronized (timingLock) {
            final long previousFrameIntervalNs = frameIntervalNs;
            if (fps <= 0) {
                // A non-positive fps pauses rendering.
                frameIntervalNs = Long.MAX_VALUE;
            } else {
                frameIntervalNs = (long) (TimeUnit.SECONDS.toNanos(1) / fps);
            }
            // The timing restarts only when the interval actually changes, so setting the same fps
            // again keeps the frame phase.
            if (frameIntervalNs != previousFrameIntervalNs) {
                // Interval changed: restart frame timing from now.
                nextFrameTimeNs = System.nanoTime();
            }
        }
    }
}
