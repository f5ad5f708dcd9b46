/*
 * Callbacks for a surface resize carrying three integer values, and begin.
 */
package com.dalveren.sz.mediacamera.contracts.render;

/**
 * Render surface callbacks.
 */
public interface SurfaceListener {
    void resize(int width, int height, int displayLength);

    void begin();
}
