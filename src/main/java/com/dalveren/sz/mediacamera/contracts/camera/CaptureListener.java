/*
 * Receives capture start and stop, message, warning and error strings, and the reported frame
 * size.
 */
package com.dalveren.sz.mediacamera.contracts.camera;

public interface CaptureListener {
    void onStart();

    void onStop();

    void onMessage(String message);

    void onWarning(String warning);

    void onError(String error);

    void onSize(int width, int height);
}
