package com.dalveren.sdk.spspdt;

/**
 * Events of the risk SDK, as the facade passes them to the host.
 */
public interface SPSCallback {

    void isReady(boolean isSuccess);

    void onGetDeviceFingerprintFail(int errorCode, String errorMsg);

    void onGetDeviceFingerprintSuccess(String deviceFingerprint);

    void onVerifyCertificationFail(String errorMsg);

    void pollResult(SPSType result);

    void spsLog(int priority, String msg);
}
