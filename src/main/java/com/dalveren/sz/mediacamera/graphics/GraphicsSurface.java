package com.dalveren.sz.mediacamera.graphics;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;

import com.dalveren.sz.graphics.GlUtils;
import com.dalveren.sz.graphics.eglrender.EglRenderContext;
import com.dalveren.sz.math.SSZMatrix4;

/**
 * A SurfaceTexture bound to an external OES texture on its own GL thread. The camera draws into
 * the SurfaceTexture; each new image is latched on that thread and handed to the frame callback
 * with its transform.
 */
public class GraphicsSurface {

    /**
     * Receives each latched camera image on the surface's thread.
     */
    public interface FrameCallback {
        void onFrame(int textureId, SSZMatrix4 transform, long timestamp);
    }

    private final HandlerThread thread;
    private final Handler handler;
    private EglRenderContext eglContext;
    private int textureId;
    private SurfaceTexture surfaceTexture;
    private volatile FrameCallback frameCallback;
    private final float[] transform = new float[16];

    private GraphicsSurface(String name, final EglRenderContext.SurfaceCallback shared) {
        thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper());
        final RuntimeException[] failure = new RuntimeException[1];
        runAndWait(new Runnable() {
            @Override
            public void run() {
                try {
                    eglContext = EglRenderContext.create(shared, EglRenderContext.DEFAULT_FORMAT);
                    eglContext.init(1, 1);
                    eglContext.makeCurrent();
                    textureId = GlUtils.createOesTexture();
                    surfaceTexture = new SurfaceTexture(textureId);
                    surfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
                        @Override
                        public void onFrameAvailable(SurfaceTexture texture) {
                            deliverFrame();
                        }
                    }, handler);
                } catch (RuntimeException e) {
                    failure[0] = e;
                }
            }
        });
        if (failure[0] != null) {
            thread.quit();
            throw failure[0];
        }
    }

    /**
     * Starts the thread named {@code name} and makes the texture in a context sharing with
     * {@code shared}. Throws when EGL can't make the context.
     */
    public static GraphicsSurface create(String name, EglRenderContext.SurfaceCallback shared) {
        return new GraphicsSurface(name, shared);
    }

    private void runAndWait(final Runnable runnable) {
        final Object lock = new Object();
        final boolean[] done = new boolean[1];
        handler.post(new Runnable() {
            @Override
            public void run() {
                runnable.run();
                synchronized (lock) {
                    done[0] = true;
                    lock.notifyAll();
                }
            }
        });
        synchronized (lock) {
            while (!done[0]) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    private void deliverFrame() {
        if (surfaceTexture == null) {
            return;
        }
        surfaceTexture.updateTexImage();
        FrameCallback callback = frameCallback;
        if (callback != null) {
            surfaceTexture.getTransformMatrix(transform);
            callback.onFrame(textureId, new SSZMatrix4().set(transform), surfaceTexture.getTimestamp());
        }
    }

    public void setFrameCallback(FrameCallback callback) {
        frameCallback = callback;
    }

    /**
     * Stops delivering frames; the texture stays.
     */
    public void stop() {
        frameCallback = null;
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    /**
     * The surface's GL thread, where frames arrive.
     */
    public Handler getHandler() {
        return handler;
    }

    public int getTextureId() {
        return textureId;
    }

    /**
     * Frees the texture and context on the GL thread, then ends the thread.
     */
    public void release() {
        frameCallback = null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                    surfaceTexture = null;
                }
                if (eglContext != null) {
                    eglContext.release();
                    eglContext = null;
                }
                thread.quitSafely();
            }
        });
    }
}
