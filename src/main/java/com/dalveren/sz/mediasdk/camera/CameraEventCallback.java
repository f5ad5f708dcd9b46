/*
 * Receives CameraController's events: elapsed whole seconds, connection failure, each saved
 * segment and completion.
 */
package com.dalveren.sz.mediasdk.camera;

public interface CameraEventCallback {
    void onTick(long timeSeconds);

    void onConnectFailed();

    // 单个片段录制完成
    void onSegmentProgress(String filePath, long duration, long totalRecordedLength);

    // 录制完成
    void onComplete();
}
