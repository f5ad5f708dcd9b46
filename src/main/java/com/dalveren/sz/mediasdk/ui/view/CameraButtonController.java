/*
 * Connects a CameraButton to recording logic. It registers itself as the button's action callback
 * and turns the button's start, stop, cancel and finish events into calls on a ProgressCallback.
 * It drives the button's mode, state, progress marks and expand or shrink animations through the
 * CameraButtonActions methods. Mode values -1 to 3 select the branch in each switch, and shared
 * fields tie events together: onStart clears touchActive, onStop and resumeSavedMode set it, and
 * onFinished reads it to choose between finishing with a shrink and reporting a pause. onStart,
 * onStop and onFinished ignore events while no callback is set.
 */
package com.dalveren.sz.mediasdk.ui.view;

public class CameraButtonController implements CameraButtonActions, CameraButton.ActionCallback {
    private CameraButton cameraButton;
    private ProgressCallback callback;
    /**
     * True after onStop or resumeSavedMode and false after onStart; onFinished uses it to choose
     * between its finishing path and its pause path.
     */
    private boolean touchActive = false;
    /** 进入录制前保存的原mode */
    private int savedMode;
    /**
     * Lowest progress at which setProgress may snap to the maximum and report the stop; it is zero
     * until set, so until then only the near-end test applies.
     */
    private int minProgress;

    public CameraButtonController(CameraButton button) {
        this.cameraButton = button;
        // From here on the button reports presses through canStart, onStart, onStop, onCancelled
        // and onFinished on this object.
        cameraButton.setActionCallback(this);
    }

    /**
     * Receives the outcome of button events; every call into it is guarded, so nothing is reported
     * while it is null.
     */
    public interface ProgressCallback{
        boolean shouldBlock(int mode);
        void onRecordingStopped(boolean triggered, boolean needStart, boolean triggeredForLongPress);
        void onRecordingPaused(boolean triggered, boolean firstTrigger);
        void onComplete();
        void onCancel();
        void onModeChanged(int mode);
    }

    public void setCallback(ProgressCallback callback) {
        this.callback = callback;
    }



    public void setMode(int mode) {
        cameraButton.setCameraMode(mode);
    }

    private void finishInternal() {
        cameraButton.startShrink();
    }

    private void postFinish() {
        // Posting defers the shrink so it does not start inside the event handler that calls this,
        // which sets the camera state first.
        cameraButton.post(this::finishInternal);
    }

    public void setButtonEnabled(boolean enabled) {
        cameraButton.setEnabled(enabled);
    }

    public boolean stopIfRecording(){
        // Returns true only when the button was animating, after clearing that animated state; a
        // button that is not animating is left as it is.
        boolean isStopRecording = false;
        if (cameraButton.isAnimating()) {
            cameraButton.resetAnimatedState();
            isStopRecording = true;
        }
        return isStopRecording;
    }

    public void setMinProgress(int minProgress) {
        this.minProgress = minProgress;
    }

    /**
     * 不在动画或录制中时，按保存的模式重新触发开始
     */
    public void resumeSavedMode() {
        if (cameraButton.isAnimating()){
            return;
        }
        if (cameraButton.isRecording()){
            return;
        }
        // onStart clears touchActive, so the flag is set after it; a later onFinished then takes
        // its touch branch.
        onStart(savedMode,0);
        touchActive = true;
    }

    public void setSavedMode(int mode) {
        // Stores the mode that onCancelled restores and setProgress compares against, then applies
        // it: 0 photo, 1 capture, 2 recording, 3 locked; any other value is stored without
        // changing the button.
        savedMode = mode;
        switch (mode) {
            case 0:
                startPhoto();
                break;
            case 1:
                startCapture();
                break;
            case 2:
                startRecording();
                break;
            case 3:
                startLocked();
                break;
        }

    }

    @Override
    public void reset() {
        cameraButton.reset();
    }

    @Override
    public void setMaxProgress(int maxProgress) {
        cameraButton.setMaxProgress(maxProgress);
    }

    /**
     * 设置进度，并处理回调
     */
    @Override
    public void setProgress(int progress) {
        // Near-end snap: with minProgress 3000 and a maximum of 15000, progress 14950 passes both
        // tests (14950 + 100 >= 15000) and is drawn as 15000, while 14800 is stored as given;
        // below minProgress no snap happens even at the maximum.
        boolean isProgressToTheEnd = progress >= minProgress
            && progress + 100 >= cameraButton.getMaxProgress();
        if (isProgressToTheEnd){
            cameraButton.setProgress(cameraButton.getMaxProgress());
            if ( callback != null ){
                // Modes 2 and 3 count as triggered, and a current mode different from savedMode
                // counts as a long press; the stop is reported again on every call that lands in
                // the snap range.
                final boolean isTriggered = cameraButton.getCameraMode() == 3
                    || cameraButton.getCameraMode() == 2;

                final boolean isLongPressTriggered = cameraButton.getCameraMode() != savedMode;
                callback.onRecordingStopped(isTriggered, true, isLongPressTriggered);
            }
        } else {
            cameraButton.setProgress(progress);
        }
        // Redraws in both branches, so a plain progress update and a snapped one both appear at
        // once.
        cameraButton.redraw();
    }

    public int getCameraMode() {
        return cameraButton.getCameraMode();
    }

    @Override
    public void startRecording() {
        cameraButton.setCameraMode(2);
        cameraButton.redraw();
    }

    @Override
    public void startLocked() {
        cameraButton.setCameraMode(3);
        cameraButton.redraw();
    }


    /**
     * setIdleAndStop, setIdleAndRestart, showIdleState and onIdleReset all set state 1 and start
     * the expand animation; prepareIdle sets the same state but only redraws.
     */
    @Override
    public void setIdleAndStop() {
        cameraButton.setCameraState(1);
        cameraButton.startExpand();
    }

    @Override
    public void prepareIdle() {
        cameraButton.setCameraState(1);
        cameraButton.redraw();
    }

    @Override
    public void setIdleAndRestart() {
        cameraButton.setCameraState(1);
        cameraButton.startExpand();
    }

    @Override
    public void onCancelled(int signal) {
        // Puts back the mode stored by setSavedMode, undoing any mode change made since.
        cameraButton.setCameraMode(savedMode);
    }

    @Override
    public void startCapture() {
        cameraButton.setCameraMode(1);
        cameraButton.redraw();
    }

    @Override
    public void refreshAfterReset() {
        cameraButton.addProgressMark();
        cameraButton.redraw();
    }

    @Override
    public void resetState(boolean dirty) {
        // Clears progress and sets state 0; a dirty reset animates the shrink, otherwise the
        // radius is reset at once.
        cameraButton.setProgress(0);
        cameraButton.setCameraState(0);
        if (dirty){
            cameraButton.startShrink();
        } else {
            cameraButton.resetRadius();
        }
    }

    @Override
    public void disableMode() {
        cameraButton.setCameraMode(-1);
        cameraButton.redraw();
    }

    @Override
    public void refreshTerminal() {
        cameraButton.removeLastProgressMark();
        cameraButton.redraw();
    }

    @Override
    public boolean canStart(int mode) {
        // Returns true only when a callback is set and its shouldBlock returns true for this mode.
        return callback != null && callback.shouldBlock(mode);
    }

    @Override
    public void onStart(int mode, int signal) {
        if (callback == null) {
            return;
        }
        // Cleared before dispatch, so modes outside -1 to 3 only clear the flag.
        touchActive = false;
        switch (mode){
            case -1:
                callback.onModeChanged(-1);
                cancelPress();
                break;
            case 0:
                setIdleAndRestart();
                break;
            case 1:
                // While recording, mode 1 reports a stop that is neither triggered nor a long
                // press; otherwise it only expands to idle.
                if (cameraButton.isRecording()){
                    callback.onRecordingStopped(false, true, false);
                } else {
                    showIdleState();
                }
                break;
            case 2:
                setIdleAndStop();
                break;
            case 3:
                // While recording, mode 3 cancels through the callback; otherwise it expands to
                // idle.
                if (cameraButton.isRecording()){
                    callback.onCancel();
                } else {
                    onIdleReset();
                }
                break;
        }
    }

    @Override
    public void onStop(int mode, int signal) {
        // Stops are handled only while the button reports that it is recording; the flag is set
        // before dispatch, so modes other than 0 and 2 only set it.
        if (callback == null || !cameraButton.isRecording()) {
            return;
        }
        touchActive = true;
        switch (mode){
            case 0:
                // During an animation the stop is not reported, though touchActive stays set.
                if (! cameraButton.isAnimating()) {
                    callback.onRecordingStopped(false, true, true);
                }
                break;
            case 2:
                if (! cameraButton.isAnimating()){
                    callback.onCancel();
                }
                break;
        }
    }

    @Override
    public void cancelPress() {
        cameraButton.startPulseAnimation();
    }

    @Override
    public void showIdleState() {
        cameraButton.setCameraState(1);
        cameraButton.startExpand();
    }

    @Override
    public void startPhoto() {
        cameraButton.setCameraMode(0);
        cameraButton.redraw();
    }

    @Override
    public void finish() {
        cameraButton.setCameraState(3);
        cameraButton.startShrink();
    }

    @Override
    public void finishWithState(boolean allFinished) {
        // State 2 is set in both branches; only the visual change differs, an animated shrink when
        // all is finished and an instant radius reset otherwise.
        cameraButton.setCameraState(2);
        if ( allFinished ){
            cameraButton.startShrink();
        } else {
            cameraButton.resetRadius();
        }
    }

    public boolean isBusy(){
        return cameraButton.isRecording();
    }


    @Override
    public void onIdleReset(){
        cameraButton.setCameraState(1);
        cameraButton.startExpand();
    }


    public int getMaxProgress(){
        return cameraButton.getMaxProgress();
    }

    public int getCurrentProgress(){
        return cameraButton.getCurrentProgress();
    }



    @Override
    public void onFinished(int mode) {
        if (callback == null) {
            return;
        }
        // Each mode chooses between finishing (set a state, then post the shrink) and reporting a
        // pause, based on touchActive and on whether progress has reached the maximum.
        switch (mode){
            case 0:
                if (touchActive){
                    callback.onModeChanged(0);
                    cameraButton.setCameraState(0);
                    postFinish();
                } else {
                    callback.onRecordingPaused(false, false);
                }
                break;
            case 1:
                // Without touch, mode 1 falls back to mode 0 before the pause is reported, and the
                // pause carries touchActive as its triggered flag.
                if ( ! touchActive) {
                    cameraButton.setCameraMode(0);
                }
                callback.onRecordingPaused(touchActive, false);
                break;
            case 2:
                // Example with a maximum of 15000: with touch, progress 0 ends in state 0 and 6000
                // ends in state 2; progress 15000 completes whatever the flag; 6000 without touch
                // reports a pause.
                if ( touchActive
                    && cameraButton.getCurrentProgress()
                    < cameraButton.getMaxProgress()){
                    callback.onModeChanged(2);
                    if (cameraButton.getCurrentProgress() == 0){
                        cameraButton.setCameraState(0);
                    } else {
                        cameraButton.setCameraState(2);
                    }
                    postFinish();
                } else if (cameraButton.getCurrentProgress()
                    >= cameraButton.getMaxProgress()){
                    // 进度已满，完成拍摄
                    callback.onComplete();
                    cameraButton.setCameraState(2);
                    postFinish();
                } else {
                    callback.onRecordingPaused(false, true);
                }
                break;
            case 3:
                // Mode 3 checks for full progress first; without touch it drops to mode 2 before
                // the pause is reported.
                if (cameraButton.getCurrentProgress()
                    >= cameraButton.getMaxProgress()){
                    // 进度已满，完成拍摄
                    callback.onComplete();
                    cameraButton.setCameraState(2);
                    postFinish();
                } else {
                    if ( ! touchActive) {
                        cameraButton.setCameraMode(2);
                    }
                    callback.onRecordingPaused(touchActive, true);
                }
                break;
        }
    }



}
