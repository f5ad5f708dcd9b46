package com.dalveren.sdk.spspdt;

/**
 * An SPSCallback that ignores every event; override the ones needed.
 */
public abstract class SPSCallbackAdapter implements SPSCallback {

    @Override
    public void isReady(boolean isSuccess) {
    }

    @Override
    public void onGetDeviceFingerprintFail(int errorCode, String errorMsg) {
    }

    @Override
    public void onGetDeviceFingerprintSuccess(String deviceFingerprint) {
    }

    @Override
    public void onVerifyCertificationFail(String errorMsg) {
    }

    @Override
    public void pollResult(SPSType result) {
    }

    @Override
    public void spsLog(int priority, String msg) {
    }
}
