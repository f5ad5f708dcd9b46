/*
 * Receives a request's outcome: parsed data, or an error code and message.
 */
package com.dalveren.sz.chatbot.network.executor;

public interface ResultCallback<T> {
    public void onSuccess(T data);
    public void onError(int errorCode, String msg);
}
