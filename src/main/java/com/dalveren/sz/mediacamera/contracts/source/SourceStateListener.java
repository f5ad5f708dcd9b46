/*
 * Receives width, height, frame rate and orientation through separate integer setters.
 */
package com.dalveren.sz.mediacamera.contracts.source;

/**
 * Observes source state changes.
 */
public interface SourceStateListener {
    void setWidth(int width);

    void setHeight(int height);

    void setFrameRate(int frameRate);

    void setOrientation(int orientation);
}
