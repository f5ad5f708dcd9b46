package com.dalveren.sz.graphics.eglrender;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.view.Surface;

/**
 * An EGL 1.4 context for GL ES 2 with at most one surface: a window surface for a Surface or
 * SurfaceTexture, or an off-screen pbuffer.
 */
public class EglRenderContext {

    private static final int EGL_RECORDABLE_ANDROID = 0x3142;

    /**
     * Config attributes for RGBA8888 on GL ES 2, recordable by MediaCodec.
     */
    public static final int[] DEFAULT_FORMAT = {
            EGL14.EGL_RED_SIZE, 8,
            EGL14.EGL_GREEN_SIZE, 8,
            EGL14.EGL_BLUE_SIZE, 8,
            EGL14.EGL_ALPHA_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
            EGL_RECORDABLE_ANDROID, 1,
            EGL14.EGL_NONE
    };

    private EGLDisplay display;
    private EGLConfig config;
    private EGLContext context;
    private EGLSurface surface = EGL14.EGL_NO_SURFACE;

    private EglRenderContext(EGLContext sharedContext, int[] attributes) {
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
            throw new RuntimeException("eglInitialize failed: 0x" + Integer.toHexString(EGL14.eglGetError()));
        }
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        if (!EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, count, 0) || count[0] == 0) {
            throw new RuntimeException("eglChooseConfig found no RGBA8888 ES2 config");
        }
        config = configs[0];
        int[] contextAttributes = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
        context = EGL14.eglCreateContext(display, config, sharedContext, contextAttributes, 0);
        if (context == null || context == EGL14.EGL_NO_CONTEXT) {
            throw new RuntimeException("eglCreateContext failed: 0x" + Integer.toHexString(EGL14.eglGetError()));
        }
    }

    public static EglRenderContext create() {
        return new EglRenderContext(EGL14.EGL_NO_CONTEXT, DEFAULT_FORMAT);
    }

    /**
     * A context that shares textures with the one {@code shared} came from; a null {@code shared}
     * shares with none.
     */
    public static EglRenderContext create(SurfaceCallback shared, int[] attributes) {
        return new EglRenderContext(shared == null ? EGL14.EGL_NO_CONTEXT : shared.context, attributes);
    }

    /**
     * A handle other contexts take to share this one's textures.
     */
    public SurfaceCallback getSurfaceCallback() {
        return new SurfaceCallback(context);
    }

    /**
     * Names a context to share textures with; see {@link #getSurfaceCallback()}.
     */
    public static final class SurfaceCallback {
        private final EGLContext context;

        private SurfaceCallback(EGLContext context) {
            this.context = context;
        }
    }

    /**
     * Gives the context an off-screen surface of the given size.
     */
    public void init(int width, int height) {
        checkNoSurface();
        int[] attributes = {EGL14.EGL_WIDTH, width, EGL14.EGL_HEIGHT, height, EGL14.EGL_NONE};
        surface = EGL14.eglCreatePbufferSurface(display, config, attributes, 0);
        checkSurface();
    }

    public void setSurface(Surface window) {
        createWindowSurface(window);
    }

    public void setSurfaceTexture(SurfaceTexture window) {
        createWindowSurface(window);
    }

    private void createWindowSurface(Object window) {
        checkNoSurface();
        surface = EGL14.eglCreateWindowSurface(display, config, window, new int[]{EGL14.EGL_NONE}, 0);
        checkSurface();
    }

    private void checkNoSurface() {
        if (surface != EGL14.EGL_NO_SURFACE) {
            throw new IllegalStateException("The context already has a surface");
        }
    }

    private void checkSurface() {
        if (surface == null || surface == EGL14.EGL_NO_SURFACE) {
            surface = EGL14.EGL_NO_SURFACE;
            throw new RuntimeException("Failed to create an EGL surface: 0x" + Integer.toHexString(EGL14.eglGetError()));
        }
    }

    /**
     * True while the context has a surface to draw on.
     */
    public boolean isValid() {
        return surface != EGL14.EGL_NO_SURFACE;
    }

    public void makeCurrent() {
        if (!EGL14.eglMakeCurrent(display, surface, surface, context)) {
            throw new RuntimeException("eglMakeCurrent failed: 0x" + Integer.toHexString(EGL14.eglGetError()));
        }
    }

    /**
     * Unbinds the context from the calling thread.
     */
    public void detach() {
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
    }

    /**
     * Shows the frame; a non-negative {@code presentationTimeNs} is stamped on it first.
     */
    public void swapBuffers(long presentationTimeNs) {
        if (presentationTimeNs >= 0) {
            EGLExt.eglPresentationTimeANDROID(display, surface, presentationTimeNs);
        }
        EGL14.eglSwapBuffers(display, surface);
    }

    public void releaseSurface() {
        if (surface != EGL14.EGL_NO_SURFACE) {
            EGL14.eglDestroySurface(display, surface);
            surface = EGL14.EGL_NO_SURFACE;
        }
    }

    public void release() {
        releaseSurface();
        if (context != null && context != EGL14.EGL_NO_CONTEXT) {
            detach();
            EGL14.eglDestroyContext(display, context);
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(display);
            context = EGL14.EGL_NO_CONTEXT;
        }
    }
}
