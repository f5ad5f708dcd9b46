/*
 * Handle to one open camera session, identified by an int id, that exposes frame push, torch,
 * zoom, orientation, focus and stop. FailureType separates errors from disconnects.
 */
package com.dalveren.sz.mediacamera.contracts.camera;

public interface ISSZMediaCameraSession {
    int getSessionId();

    void pushFrame(final PhotoListener listener, boolean firstFlag, boolean secondFlag);

    boolean setTorch(boolean enabled);

    boolean setZoom(float zoom);

    void setOrientation(int orientation);

    void focusAt(FocusListener listener, float x, float y);

    void stop();

    public static enum FailureType {
        ERROR,
        DISCONNECTED;

        private FailureType() {
        }
    }
}
