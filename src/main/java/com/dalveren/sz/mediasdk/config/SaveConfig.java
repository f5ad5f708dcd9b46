package com.dalveren.sz.mediasdk.config;

/**
 * Camera state kept between openings: flash, front camera, and whether to restore it.
 */
public class SaveConfig {
    private boolean flashOn;
    private boolean frontCamera;
    private boolean needRecover;

    public boolean isFlashOn() {
        return flashOn;
    }

    public void setFlashOn(boolean flashOn) {
        this.flashOn = flashOn;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public void setFrontCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
    }

    public boolean isNeedRecover() {
        return needRecover;
    }

    public void setNeedRecover(boolean needRecover) {
        this.needRecover = needRecover;
    }
}
