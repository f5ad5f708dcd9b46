/*
 * Contract for an upload that is started and then reports its outcome through onSuccess or
 * onFailure.
 */
package com.dalveren.sz.mediasdk.upload;

public interface UploadTask {
    void start();
    void onSuccess();
    void onFailure(int code,String message);
}
