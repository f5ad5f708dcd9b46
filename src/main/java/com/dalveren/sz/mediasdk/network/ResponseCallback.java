/*
 * Callback for network requests that reports an error code with a message, and checks whether a
 * typed response is valid.
 */
package com.dalveren.sz.mediasdk.network;

/**
 * 网络请求回调
 */
public interface ResponseCallback<T> {

    /**
     * 网络请求错误
     */
    void onError(int errorCode, String errorMsg);

    boolean isValid(T resp,String msg);
}
