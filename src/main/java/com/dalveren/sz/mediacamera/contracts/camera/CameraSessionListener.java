/*
 * Adds per-session camera controls to the render lifecycle: frame capture into a PhotoListener,
 * orientation, focusing at a point, torch, zoom, and a status listener.
 */
package com.dalveren.sz.mediacamera.contracts.camera;

public interface CameraSessionListener extends RenderLifecycle {
    void onFrame(PhotoListener listener, boolean firstFlag, boolean secondFlag);

    void setOrientation(int orientation);

    void focusAt(final FocusListener listener, final float x, final float y);

    boolean setTorch(boolean enabled);

    boolean setZoom(float zoom);

    void setStatusListener(StatusListener listener);
}
