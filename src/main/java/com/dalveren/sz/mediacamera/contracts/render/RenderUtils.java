package com.dalveren.sz.mediacamera.contracts.render;

/**
 * Static renderer helpers.
 */
public final class RenderUtils {

    /**
     * Leaves the renderer untouched; callers still call Renderer.release themselves.
     */
    public static void releaseRenderer(Renderer renderer) {
        // Intentionally does nothing.
    }
}
