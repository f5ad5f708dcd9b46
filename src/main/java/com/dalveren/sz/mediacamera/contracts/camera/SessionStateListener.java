/*
 * Reports a session once it opens, or a failure typed as an error or a disconnect, with a
 * description.
 */
package com.dalveren.sz.mediacamera.contracts.camera;

public interface SessionStateListener {
    void onOpened( ISSZMediaCameraSession session);
    void onFailure(ISSZMediaCameraSession.FailureType failureType, final String description);
}
