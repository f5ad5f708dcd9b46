/*
 * Result hooks for HttpManager.request; onSuccess and onFail are each followed by onFinish.
 */
package com.dalveren.sz.loguploader.net;

public interface RequestCallback {
    void onStart();

    void onSuccess(String data);

    void onFail(String errMsg);

    void onFinish();
}
