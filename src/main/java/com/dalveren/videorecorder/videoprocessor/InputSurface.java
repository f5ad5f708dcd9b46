package com.dalveren.videorecorder.videoprocessor;

import android.view.Surface;

import com.dalveren.sz.graphics.eglrender.EglRenderContext;

/**
 * An EGL window surface over an encoder's input Surface: frames drawn while it is current go to
 * the encoder, stamped with the presentation time set before each swap.
 */
public class InputSurface {

    private EglRenderContext egl;
    private Surface surface;
    private long presentationTimeNs = -1;

    public InputSurface(Surface surface) {
        if (surface == null) {
            throw new NullPointerException("surface");
        }
        this.surface = surface;
        egl = EglRenderContext.create();
        egl.setSurface(surface);
    }

    public boolean isValid() {
        return egl != null && egl.isValid();
    }

    public void makeCurrent() {
        egl.makeCurrent();
    }

    /**
     * Unbinds the context from the calling thread.
     */
    public void releaseCurrent() {
        egl.detach();
    }

    /**
     * Stamps the next swapped frame, in nanoseconds.
     */
    public void setPresentationTime(long nsecs) {
        presentationTimeNs = nsecs;
    }

    public void swapBuffers() {
        egl.swapBuffers(presentationTimeNs);
    }

    /**
     * Releases the EGL objects and the Surface.
     */
    public void release() {
        if (egl != null) {
            egl.release();
            egl = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }
}
