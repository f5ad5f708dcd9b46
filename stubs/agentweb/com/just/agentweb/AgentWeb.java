// Stand-in for AgentWeb (com.just.agentweb, not served): puts a WebView into a parent layout with
// the given clients, loads a URL, shows an error layout on main-frame errors, and handles back.
package com.just.agentweb;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AgentWeb {

    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final Activity mActivity;
    private final ViewGroup mParent;
    private final WebView mWebView;
    private final int mErrorLayoutId;
    private final int mReloadViewId;
    private final AgentWebUIControllerImplBase mUiController;
    private final DefaultWebClient.OpenOtherPageWays mOpenOtherPageWays;
    private final boolean mInterceptUnknownUrl;
    private View mErrorView;
    private boolean mMainFrameError;

    private AgentWeb(CommonBuilder b) {
        mActivity = b.activity;
        mParent = b.parent;
        mWebView = b.webView != null ? b.webView : new AgentWebView(b.activity);
        mErrorLayoutId = b.errorLayoutId;
        mReloadViewId = b.reloadViewId;
        mOpenOtherPageWays = b.openOtherPageWays;
        mInterceptUnknownUrl = b.interceptUnknownUrl;
        mUiController = b.uiController != null ? b.uiController : new AgentWebUIControllerImplBase();
        mUiController.bind(this);
        if (mWebView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        }
        mParent.addView(mWebView, b.layoutParams);
        if (b.chromeClient != null) {
            mWebView.setWebChromeClient(b.chromeClient);
        }
        mWebView.setWebViewClient(new ClientWrapper(b.webViewClient != null ? b.webViewClient : new WebViewClient()));
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    boolean hasErrorView() {
        return mErrorView != null;
    }

    /**
     * Inflated into the parent on first use; its reload view reloads the page.
     */
    View getErrorView() {
        if (mErrorView == null) {
            mErrorView = mErrorLayoutId != 0 ? LayoutInflater.from(mActivity).inflate(mErrorLayoutId, mParent, false) : new View(mActivity);
            mParent.addView(mErrorView, new ViewGroup.LayoutParams(-1, -1));
            View reload = mReloadViewId != 0 ? mErrorView.findViewById(mReloadViewId) : null;
            (reload != null ? reload : mErrorView).setOnClickListener(v -> mWebView.reload());
        }
        return mErrorView;
    }

    /**
     * Goes one page back in the WebView; false when there is no page to go back to.
     */
    public boolean back() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public void clearWebCache() {
        mWebView.clearCache(true);
    }

    public WebCreator getWebCreator() {
        return new WebCreator(mWebView);
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle(mWebView);
    }

    /**
     * Gives the WebView in use.
     */
    public static class WebCreator {
        private final WebView mView;

        WebCreator(WebView view) {
            mView = view;
        }

        public WebView getWebView() {
            return mView;
        }
    }

    /**
     * Passes the activity lifecycle to the WebView.
     */
    public static class WebLifeCycle {
        private final WebView mView;

        WebLifeCycle(WebView view) {
            mView = view;
        }

        public void onPause() {
            mView.onPause();
        }

        public void onResume() {
            mView.onResume();
        }

        public void onDestroy() {
            if (mView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mView.getParent()).removeView(mView);
            }
            mView.stopLoading();
            mView.destroy();
        }
    }

    public static class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            CommonBuilder b = new CommonBuilder();
            b.activity = activity;
            b.parent = parent;
            b.layoutParams = params;
            return new IndicatorBuilder(b);
        }
    }

    /**
     * The progress indicator is not drawn by the stand-in; both choices lead on.
     */
    public static class IndicatorBuilder {
        private final CommonBuilder b;

        IndicatorBuilder(CommonBuilder b) {
            this.b = b;
        }

        public CommonBuilder useDefaultIndicator(int color) {
            return b;
        }

        public CommonBuilder closeIndicator() {
            return b;
        }
    }

    public static class CommonBuilder {
        Activity activity;
        ViewGroup parent;
        ViewGroup.LayoutParams layoutParams;
        WebView webView;
        WebViewClient webViewClient;
        WebChromeClient chromeClient;
        AgentWebUIControllerImplBase uiController;
        int errorLayoutId;
        int reloadViewId;
        DefaultWebClient.OpenOtherPageWays openOtherPageWays = DefaultWebClient.OpenOtherPageWays.ASK;
        boolean interceptUnknownUrl;

        public CommonBuilder setWebChromeClient(WebChromeClient client) {
            chromeClient = client;
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient client) {
            webViewClient = client;
            return this;
        }

        public CommonBuilder setMainFrameErrorView(int layoutId, int reloadViewId) {
            this.errorLayoutId = layoutId;
            this.reloadViewId = reloadViewId;
            return this;
        }

        /**
         * The checks guard JavaScript interfaces on API levels below 17 only, so none applies here.
         */
        public CommonBuilder setSecurityType(SecurityType type) {
            return this;
        }

        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            openOtherPageWays = ways;
            return this;
        }

        public CommonBuilder setAgentWebUIController(AgentWebUIControllerImplBase controller) {
            uiController = controller;
            return this;
        }

        public CommonBuilder interceptUnkownUrl() {
            interceptUnknownUrl = true;
            return this;
        }

        public CommonBuilder setWebView(WebView view) {
            webView = view;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    /**
     * A built AgentWeb before its first URL.
     */
    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            if (url != null) {
                agentWeb.mWebView.loadUrl(url);
            }
            return agentWeb;
        }
    }

    /**
     * Forwards to the caller's client and tells the UI controller about main-frame errors.
     */
    private class ClientWrapper extends WebViewClient {
        private final WebViewClient d;

        ClientWrapper(WebViewClient delegate) {
            d = delegate;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mMainFrameError = false;
            d.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            d.onPageFinished(view, url);
            if (!mMainFrameError) {
                mUiController.onShowMainFrame();
            }
        }

        /**
         * A link with another scheme than web or file goes to the app that takes it (without the
         * question ASK would put); one nothing takes stays unloaded when unknown URLs are
         * intercepted.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (d.shouldOverrideUrlLoading(view, request)) {
                return true;
            }
            String scheme = String.valueOf(request.getUrl().getScheme());
            if (scheme.matches("https?|file|about|javascript|data")) {
                return false;
            }
            if (mOpenOtherPageWays != DefaultWebClient.OpenOtherPageWays.DISALLOW) {
                try {
                    mActivity.startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
                    return true;
                } catch (ActivityNotFoundException ignored) {
                    // No app takes it.
                }
            }
            return mInterceptUnknownUrl;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return d.shouldInterceptRequest(view, request);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return d.shouldInterceptRequest(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            d.onReceivedError(view, request, error);
            if (request.isForMainFrame()) {
                mMainFrameError = true;
                mUiController.onMainFrameError(view, error.getErrorCode(), String.valueOf(error.getDescription()), request.getUrl().toString());
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            d.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            d.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            d.onReceivedSslError(view, handler, error);
        }
    }
}
