/*
 * Shows ExoPlayer video through EGL on its own HandlerThread, drawing each decoded frame from an
 * OES texture through MultiSourceRenderer together with the sticker renders. Public setters change
 * layout state under lock and post a viewport update to the render thread. requestRender posts
 * SurfaceBinder, which binds the output surface to EGL if it is not yet bound, sets up shaders,
 * draws once and finishes any pending player hand-off. TextureHolder creates the texture,
 * SurfaceTexture and Surface, gives the Surface to the player and calls renderFrame whenever the
 * player delivers a frame. release tears EGL down on the render thread and blocks until it is
 * done.
 */
package com.dalveren.sz.mediaplayer.view;

import android.graphics.SurfaceTexture;
import android.media.MediaFormat;
import android.opengl.GLES20;
import android.opengl.GLES30;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.video.VideoFrameMetadataListener;
import com.dalveren.sz.graphics.GlUtils;
import com.dalveren.sz.graphics.eglrender.EglRenderContext;
import com.dalveren.sz.mediaplayer.viewrender.MultiSourceRenderer;
import com.dalveren.sz.utils.HandlerUtils;
import com.dalveren.videorecorder.render.BaseRender;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Registered as the player's frame metadata listener, so the presentation time of each frame about
 * to be shown is stored and passed to the sticker renderer with the texture.
 */
public class EglVideoRenderer implements VideoFrameMetadataListener {

    private static final String TAG = "SSZVideoPlayerEgl";

    private final String name;

    /**
     * Shader setup, drawing, layout and release are called on the render thread; the queue calls
     * can come from any thread.
     */
    private final MultiSourceRenderer stickerRenderer;
    /**
     * Posted to the render thread as a Runnable by requestRender; it holds the output surface
     * waiting to be bound.
     */
    private final SurfaceBinder surfaceBinder = new SurfaceBinder();
    /**
     * Owns the OES texture that the player decodes into, along with its SurfaceTexture and
     * Surface.
     */
    private final TextureHolder textureHolder = new TextureHolder();

    /**
     * Volatile because onVideoFrameAboutToBeRendered writes it on the caller's thread while
     * drawFrame and renderFrame read it on the render thread.
     */
    private volatile long frameTimestampUs;
    /**
     * Video rotation in degrees as given to setVideoSize, passed on to setVideoLayout.
     */
    private int rotation;

    /**
     * Held in displayed orientation: for 90 or 270 degrees, width and height are stored swapped.
     */
    private int videoWidth;
    private int videoHeight;
    private int renderMode;
    private int viewWidth;
    private int viewHeight;
    private int renderRotation;

    /**
     * Set to null by release; every post checks it under lock, so calls after release do nothing.
     */
    private Handler renderHandler;
    /**
     * Set to null only by releaseEglBase on the render thread.
     */
    private EglRenderContext eglBase;

    /**
     * Set by setPlayer so the next drawFrame returns without drawing; drawFrame and releaseSurface
     * clear it.
     */
    private boolean frameSkipPending = false;

    /**
     * Guards renderHandler and the layout fields that the public setters write.
     */
    private final Object lock = new Object();
    private final Object frameLock = new Object();


    /**
     * Starts the render thread named tag plus "EglRenderer" and creates the EGL context; an output
     * surface is bound later by SurfaceBinder.
     */
    public EglVideoRenderer(String tag) {
        name = tag;

        stickerRenderer = new MultiSourceRenderer();

        // Create render handler
        HandlerThread handlerThread = new HandlerThread(tag + "EglRenderer");
        handlerThread.start();
        renderHandler = new Handler(handlerThread.getLooper());

        if (eglBase == null) {
            eglBase = EglRenderContext.create();
        }

    }

    public void setRenderRotation(int renderRotation){
        synchronized(lock) {
            if (renderRotation != this.renderRotation) {
                this.renderRotation = renderRotation;
                updateViewport();
            }
        }
    }

    public void setStickerRenders(List<BaseRender> stickerRenders){
        if(stickerRenderer != null) {
            stickerRenderer.queuePictures(stickerRenders);
        }
    }

    /**
     * Example: 1920x1080 at rotation 90 stores videoWidth 1080 and videoHeight 1920; any other
     * rotation value keeps the order as given.
     */
    public void setVideoSize(int videoWidth, int videoHeight, int videoRotation) {
        synchronized (lock) {
            if (videoRotation == 90 || videoRotation == 270) {
                this.videoWidth = videoHeight;
                this.videoHeight = videoWidth;
            } else {
                this.videoWidth = videoWidth;
                this.videoHeight = videoHeight;
            }
            rotation = videoRotation;
            updateViewport();
        }
    }

    public void clear() {
        clearWithColor(0, 0, 0, 0);
    }

    /**
     * Posted at the front of the queue so the clear runs before frames already waiting; clear()
     * uses fully transparent black.
     */
    public void clearWithColor(float r, float g, float b, float a) {

        synchronized (lock) {
            if (renderHandler == null) {
                return;
            }
            renderHandler.postAtFrontOfQueue(() -> clearSurfaceOnRenderThread(r, g, b, a));
        }
    }

    @Override
    public void onVideoFrameAboutToBeRendered(long presentationTimeUs,
                  long releaseTimeNs,
                  Format format,
                  MediaFormat mediaFormat) {
        frameTimestampUs = presentationTimeUs;
    }

    /**
     * The new surface is bound only if EGL has no valid surface; otherwise the posted binder
     * returns at once.
     */
    public void setSurface(Surface surface) {
        surfaceBinder.setSurface(surface);

        requestRender();
    }

    public void requestRender() {
        synchronized (lock) {
            if (renderHandler != null) {
                renderHandler.post(surfaceBinder);
            }
        }
    }

    public void setViewSize(int width, int height) {

        synchronized (lock) {
            this.viewWidth = width;
            this.viewHeight = height;

            updateViewport();
        }
    }


    /**
     * The runnable reads the fields when it runs on the render thread, so several queued updates
     * all apply the newest layout.
     */
    private void updateViewport() {
        runOnRenderThread(new Runnable() {
            @Override
            public void run() {
                if (stickerRenderer != null) {
                    stickerRenderer.setVideoLayout(videoWidth, videoHeight, viewWidth, viewHeight, renderMode, rotation);
                }
            }
        });
    }

    public void runOnRenderThread(Runnable r) {

        synchronized (lock) {
            if (renderHandler != null) {
                renderHandler.post(r);
            }
        }
    }

    /**
     * Order matters: clearing the binder's surface makes later binder runs return early, the EGL
     * teardown jumps ahead of queued frames, and the looper quits only after the rest of the
     * queue. The handler is set to null so later posts are dropped. Waiting happens outside the
     * lock because releaseEglSurface takes the same lock on the render thread.
     */
    public void release() {
        Log.d(TAG, "Releasing.");
        final CountDownLatch eglReleaseLatch = new CountDownLatch(1);

        synchronized (lock) {
            if (renderHandler == null) {
                Log.d(TAG, "Already released");
                return;
            }

            // Detach from surfacehandler. Only affects following calls, pending calls will still be handled.
            surfaceBinder.setSurface(null);

            // Release EGL
            renderHandler.postAtFrontOfQueue(() -> releaseEglBase(eglReleaseLatch));

            // Release handler
            final Looper renderLooper = renderHandler.getLooper();
            renderHandler.post(() -> {
                Log.d(TAG, "Quitting render thread.");
                renderLooper.quit();

            });
            renderHandler = null;
        }

        // wait for EGL release
        HandlerUtils.await(eglReleaseLatch);

        Log.d(TAG, "Releasing done.");
    }

    /**
     * Runs on the render thread while the context is still current, so renderer and texture GL
     * objects are deleted before EGL is detached and released; counting down the latch lets
     * release return.
     */
    private void releaseEglBase(CountDownLatch latch) {

        if (stickerRenderer != null) {
            stickerRenderer.release();
        }

        if (textureHolder != null) {
            textureHolder.release();
        }

        if (eglBase != null) {
            Log.d(TAG, "eglBase detach and release.");
            eglBase.detach();
            eglBase.release();
            eglBase = null;
        }
        Log.d("VIVIEN", "eglBase destory");
        latch.countDown();
    }

    public void setStickerVisible(String path, boolean isShow){
        if(stickerRenderer != null){
            stickerRenderer.queueVideo(path, isShow);
        }
    }

    /**
     * When the texture already exists, the player gets a new Surface right away on the caller's
     * thread. Otherwise the player is kept as pending and a TextureHolder run is posted; if EGL is
     * not yet valid that run returns, and SurfaceBinder runs it again after binding.
     */
    public void setPlayer(ExoPlayer player){

        // Mute until we have a surface
        frameSkipPending = true;

        player.setVideoFrameMetadataListener(this);

        if (textureHolder.isReady()){
            // We are ready -> create surface
            player.clearVideoSurface();
            player.setVideoSurface(textureHolder.createSurface());
        } else {
            // not ready -> take part in rendering to create texture.
            textureHolder.setPendingPlayer(player);
            runOnRenderThread(textureHolder);
        }
    }

    /**
     * The teardown jumps ahead of queued work; if the renderer is already released, the callback
     * runs at once on the caller's thread instead of the render thread.
     */
    public void releaseSurface(Runnable runnable){
        Log.d("VIVIEN", "before releaseEglSurfce");
        frameSkipPending = false;
        surfaceBinder.setSurface(null);
        if(renderHandler != null) {
            renderHandler.postAtFrontOfQueue(() -> releaseEglSurface(runnable));
        }else {
            runnable.run();
        }
    }

    /**
     * A viewport update is posted only when the mode changes.
     */
    public void setRenderMode(int renderMode) {
        synchronized (lock) {
            if (renderMode != this.renderMode) {
                this.renderMode = renderMode;
                updateViewport();
            }
        }
    }

    /**
     * Unlike setRenderMode, this always posts a viewport update, even when nothing changed.
     */
    public void setRenderConfig(int renderMode, int renderRotation) {
        synchronized (lock){
            if (renderMode != this.renderMode) {
                this.renderMode = renderMode;
            }
            if (renderRotation != this.renderRotation) {
                this.renderRotation = renderRotation;
            }
            updateViewport();
        }
    }


    /**
     * Drops every queued message on the render thread, including binder runs and viewport updates,
     * then detaches and releases only the output surface; the EGL context object is kept.
     */
    private void releaseEglSurface(Runnable runnable) {
        Log.d("VIVIEN", "renderThreadHandler before remove");
        synchronized (lock) {
            if (renderHandler != null) {
                renderHandler.removeCallbacksAndMessages(null);
            }
        }
        Log.d("VIVIEN", "renderThreadhandler after remove");
        if (eglBase != null) {
            eglBase.detach();
            eglBase.releaseSurface();
        }
        Log.d(TAG, "eglBase.releaseSurface");
        runnable.run();
    }



    /**
     * Called from SurfaceBinder right after binding. A pending skip clears the flag even when EGL
     * is invalid. If the texture is not ready yet, the surface is filled with opaque black.
     */
    private void drawFrame() {

        if (eglBase == null || !eglBase.isValid() || frameSkipPending) {
            frameSkipPending = false;

            return;
        }

        if (textureHolder.isReady()){

            GLES20.glClearColor(0, 0, 0, 1);
            GLES20.glClear(GLES30.GL_COLOR_BUFFER_BIT);

            if (stickerRenderer != null) {
                // No updateTexImage here, so this draws the image the texture last latched.
                stickerRenderer.drawFrame(textureHolder.getSurfaceTexture(), textureHolder.getTextureId(), frameTimestampUs);
            }

            eglBase.swapBuffers(-1);
        } else {
            clearSurface(0, 0, 0, 1);
        }

    }

    /**
     * Called from the SurfaceTexture frame callback; updateAndGetTexture latches the newest frame
     * before drawing.
     */
    private void renderFrame() {

        if (eglBase == null || !eglBase.isValid()) {
            Log.d(TAG,"Dropping frame - No surface");
            /** We might need to update just to release the buffer */
            surfaceBinder.setUpdateTexture(true);
            return;
        }

        GLES20.glClearColor(0, 0, 0, 1);
        GLES20.glClear(GLES30.GL_COLOR_BUFFER_BIT);

        if (stickerRenderer != null && textureHolder.isReady()) {
            stickerRenderer.drawFrame(textureHolder.updateAndGetTexture(), textureHolder.getTextureId(), frameTimestampUs);
        }

        eglBase.swapBuffers(-1);
    }

    private void clearSurfaceOnRenderThread(float r, float g, float b, float a) {
        clearSurface(r, g, b, a);
    }

    private void clearSurface(float r, float g, float b, float a) {

        if (eglBase != null && eglBase.isValid()) {
            Log.d(TAG, "clearSurface");
            GLES20.glClearColor(r, g, b, a);
            GLES20.glClear(GLES30.GL_COLOR_BUFFER_BIT);
            eglBase.swapBuffers(-1);
        }
    }

    /**
     * run and setSurface are synchronized, so the surface cannot change while it is being bound.
     */
    public class SurfaceBinder implements Runnable {

        /**
         * Accepts a Surface or a SurfaceTexture; any other type throws in run.
         */
        private Object surface;
        /**
         * Set by renderFrame when a frame is dropped for lack of a surface; run uses it and then
         * clears it.
         */
        private boolean updateTexture;

        private SurfaceBinder() {}

        public void setUpdateTexture(boolean updateTexture) {
            this.updateTexture = updateTexture;
        }

        public synchronized void setSurface(Object surface){
            this.surface = surface;
        }

        public synchronized  void run() {

            // Returns when there is no surface, EGL is released, or a surface is already bound, so
            // repeated requestRender calls after binding do nothing.
            if (surface == null || eglBase == null || eglBase.isValid()) {
                return;
            }

            if (surface instanceof Surface) {
                eglBase.setSurface((Surface) surface);
            } else if (surface instanceof SurfaceTexture) {
                eglBase.setSurfaceTexture((SurfaceTexture) surface);
            } else {
                throw new IllegalStateException("Invalid surface: " + surface);
            }

            // The context must be current before shaders are created and before drawFrame issues
            // GL calls.
            eglBase.makeCurrent();

            if (stickerRenderer != null) {
                stickerRenderer.initShaders();
            }

            drawFrame();

            // Latches the frame that arrived while there was no surface, so the producer's buffer
            // is returned.
            textureHolder.updateFrame(updateTexture);
            updateTexture = false;

            // A player left pending by setPlayer gets its Surface now that EGL is valid.
            if (textureHolder.player != null) {
                textureHolder.run();
            }
        }
    }

    public class TextureHolder implements Runnable {
        private SurfaceTexture surfaceTexture;
        private int textureId;
        private Surface surface;
        private ExoPlayer player;

        private TextureHolder() {}

        /**
         * The texture, SurfaceTexture and Surface are created once; the frame listener is set on
         * every run. The SurfaceTexture is created on the render thread, which has a Looper, so
         * the callback arrives there.
         */
        public synchronized void run() {
            if (eglBase == null || !eglBase.isValid()) {
                return;
            }

            if (!isReady()) {
                textureId = GlUtils.createOesTexture();
                surfaceTexture = new SurfaceTexture(textureId);
                surface = new Surface(surfaceTexture);
            }

            surfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
                @Override
                public void onFrameAvailable(final SurfaceTexture surfaceTexture) {
                    renderFrame();
                }
            });

            // The pending player is handed the Surface once and then cleared, so later runs do not
            // hand it over again. The player takes it on its own thread.
            if (player != null){
                final ExoPlayer pending = player;
                final Surface target = surface;
                new Handler(pending.getApplicationLooper()).post(() -> pending.setVideoSurface(target));
                player = null;
            }

        }

        public SurfaceTexture getSurfaceTexture(){
            return surfaceTexture;
        }

        /**
         * Any failure from updateTexImage is printed and ignored, so drawing continues with the
         * image the texture last held.
         */
        public SurfaceTexture updateAndGetTexture(){
            if(surfaceTexture != null) {
                try {
                    surfaceTexture.updateTexImage();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            return surfaceTexture;
        }

        /**
         * release sets textureId to -1, so the holder reports not ready after release.
         */
        public boolean isReady(){
            return surfaceTexture != null && textureId > 0 && surface != null;
        }

        public void setPendingPlayer(ExoPlayer player){
            this.player = player;
        }

        /**
         * The flag is set only by renderFrame, which runs from the listener of an existing
         * SurfaceTexture.
         */
        public void updateFrame(boolean updateTexture){
            if (updateTexture){
                surfaceTexture.updateTexImage();
            }
        }



        /**
         * Called from releaseEglBase on the render thread while the context is current, which the
         * texture delete needs; -1 marks the id as deleted.
         */
        public void release() {

            if (textureId != -1) {
                GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
                textureId = -1;
            }

            if (surfaceTexture != null) {
                surfaceTexture.release();
                surfaceTexture = null;
            }

            if (surface != null) {
                surface.release();
                surface = null;
            }

            player = null;

        }

        /**
         * Releases the previous Surface wrapper and builds a new one on the same SurfaceTexture,
         * so decoded frames still land in the same texture.
         */
        public Surface createSurface() {
            if(surface != null) {
                surface.release();
            }
            surface = new Surface(surfaceTexture);
            return surface;
        }

        public int getTextureId(){
            return textureId;
        }


    }

}
