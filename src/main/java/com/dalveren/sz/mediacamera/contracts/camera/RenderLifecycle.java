/*
 * Renderer lifecycle: initialize takes a surface, a context and a RecordListener, configure sets
 * the size and rotation, and dispose and awaitRelease handle teardown, the latter interruptibly.
 */
package com.dalveren.sz.mediacamera.contracts.camera;

import android.content.Context;

import com.dalveren.sz.mediacamera.graphics.GraphicsSurface;

public interface RenderLifecycle {
    void initialize(GraphicsSurface surface, Context context, RecordListener listener);

    void configure(int width, int height, int rotation);

    void dispose();

    void awaitRelease() throws InterruptedException;
}
