/*
 * Grades a ping outcome into four levels from unreachable to smooth, each with an English label
 * that getResult returns.
 */
package com.dalveren.bke.lib.netdiagnosis.core.model.data;

public enum PingResult {
    // 不可用
    UNREACHABLE("UnReachable"),
    // 弱网络
    WEAK("Weak Network"),
    // 网络不稳定
    UNSTABLE("Unstable Network"),
    // 顺畅
    SMOOTH("Smooth Network");

    private final String mResult;

    PingResult(String result) {
        mResult = result;
    }

    public String getResult() {
        return mResult;
    }
}
