/*
 * A WebView based on AgentWebView whose two constructors both initialize ResultPayload with the
 * context. They then enable JavaScript, DOM storage, an app cache in the cache directory, file
 * access and wide-viewport overview layout, and install a plain WebViewClient.
 */
package com.dalveren.bke.lib.web.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.just.agentweb.AgentWebView;
import com.dalveren.bke.lib.web.util.ResultPayload;

public class BaseWebview extends AgentWebView {
    public BaseWebview(Context context) {
        super(context);
        setupSettings(context);
    }

    public BaseWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupSettings(context);
    }

    private void setupSettings(Context context){

        // With a null context nothing is configured, not even ResultPayload.
        if (context == null){
            return;
        }

        ResultPayload.init(context);

        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        // Setting a plain WebViewClient keeps link navigation inside this view instead of handing
        // it to another app.
        setWebViewClient(new WebViewClient());
        // local storage
        settings.setDomStorageEnabled(true);
        // 1024*1024*32 bytes is 32 MB.
        settings.setAppCacheMaxSize(1024*1024*32);
        settings.setAppCachePath(getContext().getCacheDir().toString());
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }



}
