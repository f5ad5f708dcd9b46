/*
 * Receives a URL's outcome, either as a numeric error code or as a text result message.
 */
package com.dalveren.bke.lib.superrouter.callback;

public interface ErrorCallback {
    void onErrorCode(String url, int errorCode);

    void onResult(String url, String msg);
}
