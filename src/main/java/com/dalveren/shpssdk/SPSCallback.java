package com.dalveren.shpssdk;

/**
 * Events of the risk SDK to its host.
 */
public interface SPSCallback {

    void isReady(boolean isSuccess);

    void onGetRiskTokenFail(int errorCode, String errorMsg);

    void onGetRiskTokenSuccess(String riskToken);

    void onVerifyCertificationFail(String errorMsg);

    void pollResult(SPSType result);

    void spsLog(int priority, String msg);
}
