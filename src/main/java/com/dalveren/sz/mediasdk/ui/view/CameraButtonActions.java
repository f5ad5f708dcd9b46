/*
 * Commands that set a camera button's mode, state and progress and run its animations;
 * CameraButtonController implements them by forwarding to its CameraButton.
 */
package com.dalveren.sz.mediasdk.ui.view;

public interface CameraButtonActions {

    void finish();
    void reset();

    void setMaxProgress(int progress);
    void setProgress(int progress);

    void startRecording();
    void startLocked();

    void setIdleAndStop();

    void prepareIdle();

    void setIdleAndRestart();



    void startCapture();

    void refreshAfterReset();

    void resetState(boolean dirty);

    void disableMode();

    void refreshTerminal();

    void cancelPress();
    void onIdleReset();
    void finishWithState(boolean allFinished);
    void startPhoto();
    void showIdleState();

}
