/*
 * Callbacks for one HttpUtil request: onStart first, then onSuccess or onFail, then onFinish.
 */
package com.dalveren.bke.lib.react.net.http;

public interface ContentLisener {
    void onStart();
    void onSuccess(String content);
    void onFail(String message);
    void onFinish();
}
