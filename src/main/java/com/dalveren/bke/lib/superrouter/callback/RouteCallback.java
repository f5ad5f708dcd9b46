/*
 * Receives a route's start, finish, success with a page, or failure code.
 */
package com.dalveren.bke.lib.superrouter.callback;

public interface RouteCallback {
    void onFailure(String url, int errorCode);

    void onFinish();

    void onStart();

    void onSuccess(String url, String page);
}
