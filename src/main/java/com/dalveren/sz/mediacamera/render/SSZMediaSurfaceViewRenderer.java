package com.dalveren.sz.mediacamera.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.dalveren.sz.graphics.eglrender.EglRenderContext;
import com.dalveren.sz.mediacamera.contracts.VideoFrame;
import com.dalveren.sz.mediacamera.contracts.camera.RenderLifecycle;
import com.dalveren.sz.mediacamera.contracts.render.BitmapConsumer;
import com.dalveren.sz.mediacamera.contracts.render.FrameReceiver;
import com.dalveren.sz.mediacamera.contracts.render.LifecycleListener;
import com.dalveren.sz.mediacamera.contracts.render.Renderer;
import com.dalveren.sz.mediacamera.contracts.render.SurfaceListener;
import com.dalveren.videorecorder.utils.MediaUtils;

/**
 * The camera preview: a SurfaceView with its own GL thread. Each submitted frame is drawn there by
 * the attached renderer (which also feeds the recording) and shown. While a bitmap consumer is
 * attached, the next shown frame is also read back into a bitmap for it.
 */
public class SSZMediaSurfaceViewRenderer extends SurfaceView implements FrameReceiver, SurfaceHolder.Callback {

    private final Object lock = new Object();
    private HandlerThread thread;
    private Handler handler;
    private EglRenderContext eglContext;
    private Renderer renderer;
    private SurfaceListener surfaceListener;
    private LifecycleListener lifecycleListener;
    private BitmapConsumer bitmapConsumer;
    private int surfaceWidth;
    private int surfaceHeight;

    public SSZMediaSurfaceViewRenderer(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    /**
     * Starts the GL thread with a context sharing {@code shared}'s textures, without a renderer.
     */
    public void attachSource(EglRenderContext.SurfaceCallback shared, SurfaceListener listener) {
        attachRender(shared, listener, EglRenderContext.DEFAULT_FORMAT, null, null);
    }

    /**
     * Starts (or restarts) the GL thread; frames are drawn by {@code renderer} once the view's
     * surface exists.
     */
    public void attachRender(final EglRenderContext.SurfaceCallback shared, SurfaceListener listener, final int[] format,
                             Renderer renderer, LifecycleListener lifecycle) {
        final HandlerThread previous;
        synchronized (lock) {
            previous = thread;
        }
        stopRendering();
        synchronized (lock) {
            this.renderer = renderer;
            this.surfaceListener = listener;
            this.lifecycleListener = lifecycle;
            thread = new HandlerThread("SSZMediaSurfaceViewRenderer");
            thread.start();
            handler = new Handler(thread.getLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (previous != null) {
                        try {
                            previous.join();
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                        }
                    }
                    eglContext = EglRenderContext.create(shared, format);
                    if (getHolder().getSurface() != null && getHolder().getSurface().isValid()) {
                        createSurface();
                    }
                }
            });
        }
    }

    /**
     * A consumer gets the next shown frame; a null source detaches the consumer.
     */
    public void attachPreview(BitmapConsumer consumer, RenderLifecycle source) {
        synchronized (lock) {
            bitmapConsumer = source == null ? null : consumer;
        }
    }

    /**
     * Ends the GL thread after releasing the renderer and the context.
     */
    public void stopRendering() {
        synchronized (lock) {
            if (handler == null) {
                return;
            }
            final HandlerThread oldThread = thread;
            final Renderer oldRenderer = renderer;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (oldRenderer != null) {
                        oldRenderer.release();
                    }
                    if (eglContext != null) {
                        eglContext.release();
                        eglContext = null;
                    }
                    oldThread.quitSafely();
                }
            });
            handler = null;
            thread = null;
            renderer = null;
        }
    }

    @Override
    public void submitFrame(final VideoFrame frame) {
        synchronized (lock) {
            if (handler == null) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    drawFrame(frame);
                }
            });
        }
    }

    private void drawFrame(VideoFrame frame) {
        Renderer current;
        BitmapConsumer consumer;
        synchronized (lock) {
            current = renderer;
            consumer = bitmapConsumer;
        }
        if (eglContext == null || !eglContext.isValid() || current == null) {
            return;
        }
        eglContext.makeCurrent();
        current.drawFrame(frame, surfaceWidth, surfaceHeight);
        if (consumer != null) {
            synchronized (lock) {
                if (bitmapConsumer == consumer) {
                    bitmapConsumer = null;
                }
            }
            Bitmap bitmap = MediaUtils.readPixels(0, 0, surfaceWidth, surfaceHeight);
            consumer.onBitmapReady(bitmap);
        }
        eglContext.swapBuffers(-1);
    }

    private void createSurface() {
        if (eglContext != null && !eglContext.isValid()) {
            eglContext.setSurface(getHolder().getSurface());
            eglContext.makeCurrent();
            GLES20.glClearColor(0f, 0f, 0f, 1f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        synchronized (lock) {
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        createSurface();
                    }
                });
            }
            if (surfaceListener != null) {
                surfaceListener.begin();
            }
            if (lifecycleListener != null) {
                lifecycleListener.resume();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        synchronized (lock) {
            if (surfaceListener != null) {
                surfaceListener.resize(width, height, Math.max(width, height));
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Handler glHandler;
        synchronized (lock) {
            if (lifecycleListener != null) {
                lifecycleListener.pause();
            }
            glHandler = handler;
        }
        if (glHandler == null) {
            return;
        }
        // The surface must be let go before this returns, so wait for the GL thread.
        final boolean[] finished = new boolean[1];
        glHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eglContext != null) {
                    eglContext.releaseSurface();
                }
                synchronized (finished) {
                    finished[0] = true;
                    finished.notifyAll();
                }
            }
        });
        synchronized (finished) {
            while (!finished[0]) {
                try {
                    finished.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }
}
