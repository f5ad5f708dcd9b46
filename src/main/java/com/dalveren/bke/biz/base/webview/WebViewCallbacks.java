/*
 * Contract for the handler behind a web view activity: history navigation, refresh, error
 * reporting, URL whitelisting and request interception, on top of the lifecycle and UI callbacks
 * it inherits.
 */
package com.dalveren.bke.biz.base.webview;

import android.app.Activity;
import android.view.View;
import android.webkit.WebResourceResponse;

import androidx.annotation.Nullable;

import com.dalveren.bke.biz.base.spi.ActivityLifecycleCallback;
import com.dalveren.bke.biz.base.spi.BizUiCallback;
import com.dalveren.bke.lib.web.interf.ActivityUrlChecker;
import com.dalveren.bke.lib.web.webview.BaseWebview;

import java.util.List;
import java.util.Map;

public interface WebViewCallbacks extends ActivityLifecycleCallback, BizUiCallback {

    void goBackInWebView(BaseWebview webView);

    boolean canGoBack();

    void refreshPage();

    void reportError(AbsWebviewActivity activity, int errorCode, String description, String failingUrl);


    /**
     * Keys are regular expressions that WebViewHelper matches against a URL's host.
     */
    @Nullable
    Map<String, List<String>> getWhiteListMap();

    List<ActivityUrlChecker> getWebInterceptors();

    void attachCustomView(View contentVideoView, Activity rootActivity);

    /**
     * Consulted by WebViewHelper only when no whitelist key matches the host.
     */
    boolean isHostAllowed(String uriHost);

    @Nullable
    List<String> getModuleWhiteList(String url);


    WebResourceResponse interceptRequest(String url);

}
