/*
 * Hosts a web page inside an activity. onCreate reads a WebParam from the launching intent, builds
 * an AgentWeb around a preloaded WebView with an extended user agent, then attaches a JavaScript
 * bridge whose modules are filtered by the delegate. The WebViewClient passes its callbacks to an
 * optional custom client set through setWebViewClient. It runs registered URL interceptors before
 * any load override, and serves requests from the delegate, the offline package or the resource
 * cache. Page, HTTP, SSL and console errors are logged and set a flag; on destroy, that flag makes
 * the delegate refresh. Lifecycle events and activity and permission results go to AgentWeb and
 * the bridge, and a single pending file-chooser callback is answered in onActivityResult.
 */
package com.dalveren.bke.biz.base.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebUIControllerImplBase;
import com.just.agentweb.DefaultWebClient;
import com.dalveren.bke.biz.base.SeabankActivity;
import com.dalveren.bke.bizbase.baseweb.R;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.interfaces.ClickDebouncer;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener;
import com.dalveren.bke.lib.net.NetManager;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.storage.ProviderHelper;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeController;
import com.dalveren.bke.lib.toolkit.util.LanguageHelper;
import com.dalveren.bke.lib.web.WebSdk;
import com.dalveren.bke.lib.web.cache.CacheResponse;
import com.dalveren.bke.lib.web.cache.ResourceCache;
import com.dalveren.bke.lib.web.data.WebParam;
import com.dalveren.bke.lib.web.interf.ActivityUrlChecker;
import com.dalveren.bke.lib.web.interf.WebPageView;
import com.dalveren.bke.lib.web.manager.WebManager;
import com.dalveren.bke.lib.web.module.WebModuleRegistry;
import com.dalveren.bke.lib.web.module.handle.HandleModule;
import com.dalveren.bke.lib.web.offline.WebPackageManager;
import com.dalveren.bke.lib.web.util.UrlUtils;
import com.dalveren.bke.lib.web.webview.BaseWebview;
import com.dalveren.bke.lib.web.webview.WebViewPreloader;
import com.dalveren.web.sdk.bridge.internal.BridgeModule;
import com.dalveren.web.sdk.bridge.internal.ModuleRegistry;
import com.dalveren.web.sdk.bridge.internal.WebBridge;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply the page layout through getWebLayout. The static accessors further down take
 * an instance argument so that the anonymous client objects can read and write the private state.
 */
public abstract class AbsWebviewActivity extends SeabankActivity implements SeabankClickListener {
    public static final String TAG = "AbsWebviewActivity";
    /**
     * Set to true by logWebError whenever any error path reports. Nothing in this class resets it,
     * so one error at any point makes onDestroy ask the delegate to refresh.
     */
    private boolean errorOccurred;
    private AgentWeb agentWeb;
    private BaseWebview webView;
    private WebParam webParam;
    /**
     * Looked up from ServiceRegistry at the start of onCreate and may be null. Every use in this
     * class checks it first.
     */
    public WebViewCallbacks delegate;
    /**
     * When non-null, this client receives page start and finish after the base handling. For
     * errors, SSL, request interception and URL overrides it replaces the default WebViewClient
     * behaviour instead of running alongside it.
     */
    private WebViewClient customWebViewClient;
    /**
     * True only after a main-frame error while the network type reads -1. Both onShowMainFrame and
     * onPageStarted clear it again.
     */
    private boolean networkError;
    /**
     * UI controller handed to AgentWeb; it tracks main-frame failures and successful shows.
     */
    public AgentWebUIControllerImplBase agentWebClient = new AgentWebUIControllerImplBase() {
        @Override
        public void onMainFrameError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onMainFrameError(webView, errorCode, description, failingUrl);
            // A failure counts as a network error only when NetManager reports type -1; other
            // failures leave the flag untouched.
            if (-1 == NetManager.getInstance().getNetworkType()) {
                networkError = true;
            }
            if (delegate != null) {
                // Main-frame failures go to the delegate here rather than through reportError, so
                // this path alone does not set errorOccurred.
                delegate.reportError(AbsWebviewActivity.this, errorCode, description, failingUrl);
            }
        }

        @Override
        public void onShowMainFrame() {
            super.onShowMainFrame();
            networkError = false;
        }
    };
    /**
     * onActivityResult compares against this code to tell chooser results apart from other
     * results, which go only to the bridge.
     */
    private final int fileChooserRequestCode = 1010;
    /**
     * Holds at most one pending chooser callback. A newer chooser request answers the old one with
     * null before replacing it.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage message) {
            // Console messages are logged and the method returns true, which tells WebView the
            // message was handled. ERROR-level messages are also reported, with source and line
            // number joined into the URL slot and an error code of -1.
            if(message!= null){
                AdapterCore.getLogHandler().i("WebView",message.message());
                if (message.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                    String url = message.sourceId() + ": " + message.lineNumber();
                    reportError(AbsWebviewActivity.this,url,-1,"console.e: " + message.message());
                }
            }
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            onTitleChanged(title);
        }
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Any still-pending callback is answered with null first, so opening a second chooser
            // does not leave the first request unanswered.
            cancelFileChooser(AbsWebviewActivity.this);
            if (filePathCallback != null && fileChooserParams != null) {
                setFileCallback(AbsWebviewActivity.this,filePathCallback);
                Intent chooserIntent = fileChooserParams.createIntent();
                chooserIntent.addCategory(Intent.CATEGORY_OPENABLE);
                chooserIntent.setType("*/*");
                chooserIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                chooserIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"*/*"});
                try {
                    // If no activity can handle the intent, the stored callback is dropped and
                    // false is returned, telling WebView the chooser was not shown.
                    startActivityForResult(chooserIntent, fileChooserRequestCode);
                } catch (Exception e) {
                    setFileCallback(AbsWebviewActivity.this, null);
                    AdapterCore.getLogHandler().w(TAG,"onShowFileChooser, Exception is " + e);
                    return false;
                }
            } else {
                AdapterCore.getLogHandler().d(TAG,"onShowFileChooser, params is null ~");
            }
            return true;
        }
    };
    /**
     * Web client passed to AgentWeb. The helpers it calls take the activity explicitly so they can
     * reach its private fields.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The custom client sees the finish after the default handling. Afterwards the
            // diagnosis button, if the root view has one, is wired to this activity on every page
            // finish.
            if (getCustomWebViewClientOf(AbsWebviewActivity.this) != null) {
                getCustomWebViewClientOf(AbsWebviewActivity.this).onPageFinished(view, url);
            }
            if (peekAgentWeb(AbsWebviewActivity.this) != null) {
                if (peekAgentWeb(AbsWebviewActivity.this).getWebCreator() != null && peekAgentWeb(AbsWebviewActivity.this).getWebCreator().getWebView() != null) {
                    WebView webView = peekAgentWeb(AbsWebviewActivity.this).getWebCreator().getWebView();
                    // The button is looked up on the WebView's root view, so it can live anywhere
                    // in the activity layout; its clicks arrive through onClick.
                    if (webView != null && webView.getRootView() != null && webView.getRootView().findViewById(R.id.diagnosisBtn) != null) {
                        webView.getRootView().findViewById(R.id.diagnosisBtn).setOnClickListener(AbsWebviewActivity.this);
                    }
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (getCustomWebViewClientOf(AbsWebviewActivity.this) != null) {
                getCustomWebViewClientOf(AbsWebviewActivity.this).onPageStarted(view, url, favicon);
            }
            // Cleared on every page start so a failure on an earlier page does not stay visible to
            // isNetworkError.
            networkError = false;
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (getCustomWebViewClientOf(AbsWebviewActivity.this) != null) {
                getCustomWebViewClientOf(AbsWebviewActivity.this).onReceivedError(view, request, error);
            } else {
                super.onReceivedError(view, request, error);
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            if (request != null && request.getUrl() != null && errorResponse != null) {
                reportError(AbsWebviewActivity.this,request.getUrl().toString(),errorResponse.getStatusCode(),"HttpError: " + errorResponse.getReasonPhrase());
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // SSL handling is left to the custom client or the default WebViewClient behaviour.
            // The error is reported in both cases, with the primary error as the code.
            if (getCustomWebViewClientOf(AbsWebviewActivity.this) != null) {
                getCustomWebViewClientOf(AbsWebviewActivity.this).onReceivedSslError(view, handler, error);
            } else {
                super.onReceivedSslError(view, handler, error);
            }
            if (error != null) {
                reportError(AbsWebviewActivity.this,error.getUrl(),error.getPrimaryError(),"SSL certificate: " + error.getCertificate());
            }
        }

        @Nullable
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // With a custom client, it alone decides interception. Otherwise local sources are
            // tried and a null result falls through to the default network load.
            if (getCustomWebViewClientOf(AbsWebviewActivity.this) != null) {
                return getCustomWebViewClientOf(AbsWebviewActivity.this).shouldInterceptRequest(view, request);
            } else {
                if (request != null && request.getUrl() != null) {
                    WebResourceResponse response = interceptResourceFor(AbsWebviewActivity.this,request.getUrl().toString());
                    if (response != null) {
                        return response;
                    }
                }
            }
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Interceptors run in registration order, and the first one returning true consumes
            // the URL, so later interceptors and the custom client never see it. The copy-on-write
            // list allows registration while this loop iterates.
            for (ActivityUrlChecker interceptor : getInterceptorsOf(AbsWebviewActivity.this)) {
                if (interceptor.interceptUrl(AbsWebviewActivity.this, url)) {
                    return true;
                }
            }
            if (getCustomWebViewClientOf(AbsWebviewActivity.this) != null) {
                return getCustomWebViewClientOf(AbsWebviewActivity.this).shouldOverrideUrlLoading(webView, url);
            }
            return super.shouldOverrideUrlLoading(webView, url);
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            // Unlike the request-based overload above, this legacy overload always reports the
            // error after the default handling.
            reportError(AbsWebviewActivity.this,failingUrl,errorCode,description);
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Legacy string-based overload, with the same order as the request-based one: custom
            // client, then local resources, then the default.
            if (getCustomWebViewClientOf(AbsWebviewActivity.this) != null) {
                return getCustomWebViewClientOf(AbsWebviewActivity.this).shouldInterceptRequest(view, url);
            } else {
                if (!TextUtils.isEmpty(url)) {
                    WebResourceResponse response = interceptResourceFor(AbsWebviewActivity.this,url);
                    if (response != null) {
                        return response;
                    }
                }
            }
            return super.shouldInterceptRequest(view, url);
        }

        @RequiresApi(api = Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
            for (ActivityUrlChecker interceptor : getInterceptorsOf(AbsWebviewActivity.this)) {
                if (interceptor.interceptUrl(AbsWebviewActivity.this, request.getUrl().toString())) {
                    return true;
                }
            }
            if (getCustomWebViewClientOf(AbsWebviewActivity.this) != null) {
                return getCustomWebViewClientOf(AbsWebviewActivity.this).shouldOverrideUrlLoading(webView, request);
            }
            return super.shouldOverrideUrlLoading(webView, request);
        }
    };
    /**
     * Tries the delegate first, then the offline package; a null result lets WebView load from the
     * network. The resource cache is consulted only if one of those lookups throws, and any
     * failure there also yields null.
     */
    private WebResourceResponse interceptResource(String url) {
        try {
            WebResourceResponse response = delegate != null ? delegate.interceptRequest(url) : null;
            if (response == null) {
                response = WebPackageManager.getInstance().getResource(url);
            }
            return response;
        }catch (Exception e){
            AdapterCore.getLogHandler().e(TAG,"intercept is throw :",e);
            try {
                CacheResponse cache = ResourceCache.getInstance().getResource(url);
                if(cache == null)
                    return null;
                // A streamed cache entry hands over its own stream; otherwise its byte array is
                // wrapped, so both kinds become a WebResourceResponse with the cached MIME type
                // and encoding.
                InputStream inputStream = cache.isStreamed()?cache.getInputStream():new ByteArrayInputStream(cache.getData());
                return new WebResourceResponse(cache.getMimeType(),cache.getEncoding(),inputStream);
            }catch (Throwable e2){
                AdapterCore.getLogHandler().e(TAG,"intercept:" + url + " 旧逻辑异常：",e2);
            }
        }
        return null;
    }
    /**
     * Order matters because shouldOverrideUrlLoading stops at the first match.
     * addUrlLoadingInterceptor keeps each instance only once.
     */
    private List<ActivityUrlChecker> urlLoadingInterceptors = new CopyOnWriteArrayList<>();

    /**
     * Takes a WebView from the preloader once and caches it, so AgentWeb and the bridge share the
     * same instance. webParam must already be set, because configureWebSettings parses its URL.
     * The user agent gains tokens such as " locale/<code> appver/<version> deviceId/<id>
     * os/Android_<release>".
     */
    public BaseWebview getWebView() {
        if (webView != null) {
            return webView;
        }
        webView = WebViewPreloader.getInstance().takeWebView(this);
        configureWebSettings(webView.getSettings());
        StringBuilder sb = new StringBuilder(webView.getSettings().getUserAgentString());
        sb.append(" locale/").append(LanguageHelper.getLanguageCode(this));
        sb.append(" appver/").append(AppProxy.getInstance().getVersionName());
        sb.append(" deviceId/").append(ProviderHelper.getDeviceId());
        sb.append(" os/").append("Android_" + Build.VERSION.RELEASE);
        webView.getSettings().setUserAgentString(sb.toString());
        AdapterCore.getLogHandler().i(TAG,webView.getSettings().getUserAgentString());
        AdapterCore.getAppEnvHandler().setApplication(AppProxy.getInstance().getApplication());
        return webView;
    }

    /**
     * Starts from LOAD_DEFAULT and lets a cachePolicy query parameter override it. For example,
     * "?cachePolicy=2" gives LOAD_CACHE_ELSE_NETWORK, while a missing or unlisted value such as
     * "5" keeps LOAD_DEFAULT. Remote content debugging is turned on only when the app is not a
     * release build.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void configureWebSettings(@NonNull WebSettings settings) {
        // 设置webview缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setJavaScriptEnabled(true);
        Uri uri = Uri.parse(webParam.getUrl());
        String cachePolicy = (uri == null ? "" : uri.getQueryParameter("cachePolicy"));
        //1：不使用缓存；2：优先使用缓存，缓存不存在就请求网络；3：只使用缓存；4：不使用缓存
        if (!TextUtils.isEmpty(cachePolicy)) {
            AdapterCore.getLogHandler().i(TAG,"cachePolicy  is " + cachePolicy);
            switch (cachePolicy) {
                case "1":
                    settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                    break;
                case "2":
                    settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                    break;
                case "3":
                    settings.setCacheMode(WebSettings.LOAD_CACHE_ONLY);
                    break;
                case "4":
                    settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                    break;
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(!AppProxy.getInstance().isRelease());
        }
    }

    /**
     * The field is read on every callback, so a client set later takes effect for the next event,
     * and null restores the default handling.
     */
    public void setWebViewClient(WebViewClient client) {
        customWebViewClient = client;
    }

    public boolean isNetworkError() {
        return networkError;
    }

    /**
     * Reads the parcelable under the key "EXTRA_WEB_PARMA" exactly as spelled. A false result
     * makes onCreate finish before anything else is built.
     */
    private boolean initWebParam() {
        webParam = getIntent().getParcelableExtra("EXTRA_WEB_PARMA");
        if (!WebManager.getInstance().isValid(webParam)) {
            return false;
        }
        return true;
    }

    public AgentWeb getAgentWeb() {
        return agentWeb;
    }

    public WebParam getWebParam() {
        return webParam;
    }

    /**
     * With a null bundle, only the result code is set and no data intent is attached.
     */
    public void setResultWithBundle(int code, Bundle result) {
        if (result != null) {
            Intent intent = new Intent();
            intent.putExtras(result);
            setResult(code, intent);
        } else {
            setResult(code);
        }
    }

    public void finishWithResult(int code) {
        setResultWithBundle(code, null);
    }

    @Override
    public String extraParam() {
        JSONObject param = new JSONObject();
        String token = AdapterCore.getUserHandler().getToken();
        try {
            param.put("queryString", "" + extractUrlPart(webParam.getUrl(), true));
            if (!TextUtils.isEmpty(token)) {
                param.put("uid", "" + AdapterCore.getUserHandler().getUserId());
            }
            return param.toString();
        } catch (JSONException e) {
            AdapterCore.getLogHandler().e(TAG,"extraParam is throw:",e);
            return "";
        }
    }

    private void setupAgentWeb() {
        // When the timestamp flag is set, the URL gets "t" here and then "_t" from
        // addTimestampIfNeeded, since both steps test the same flag. The flag off leaves the URL
        // unchanged.
        if (webParam.isAddTimestampToUrl()) {
            // 强制刷新就添加一个时间戳
            webParam.setUrl(UrlUtils.appendParamIfAbsent(webParam.getUrl(), "t", String.valueOf(TrueTimeController.getTrueTimeMillis())));
        }
        webParam.setUrl(addTimestampIfNeeded(webParam.getUrl()));
        Uri uri = Uri.parse(webParam.getUrl());
        // "enableIndicator=0" in the URL builds AgentWeb with no progress indicator. Any other
        // value, or none, uses the default indicator in the orange colour; the rest of the chain
        // is the same.
        if(uri != null && TextUtils.equals("0",uri.getQueryParameter("enableIndicator"))) {
            //禁用
            agentWeb = AgentWeb.with(this).setAgentWebParent(getWebLayout().getContainerView(), new ViewGroup.LayoutParams(-1, -1)).closeIndicator().setWebChromeClient(chromeClient).setWebViewClient(webViewClient).setMainFrameErrorView(getWebLayout().getLayoutRes(), R.id.retryBtn).setSecurityType(AgentWeb.SecurityType.STRICT_CHECK).setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK).setAgentWebUIController(agentWebClient).interceptUnkownUrl().setWebView(getWebView()).createAgentWeb().ready().go(webParam.getUrl());
        }else{
            agentWeb = AgentWeb.with(this).setAgentWebParent(getWebLayout().getContainerView(), new ViewGroup.LayoutParams(-1, -1)).useDefaultIndicator(getResources().getColor(R.color.bke_orange)).setWebChromeClient(chromeClient).setWebViewClient(webViewClient).setMainFrameErrorView(getWebLayout().getLayoutRes(), R.id.retryBtn).setSecurityType(AgentWeb.SecurityType.STRICT_CHECK).setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK).setAgentWebUIController(agentWebClient).interceptUnkownUrl().setWebView(getWebView()).createAgentWeb().ready().go(webParam.getUrl());
        }
        // The cache is cleared after go() has already started the load.
        if (webParam.isClearCache()) {
            agentWeb.clearWebCache();
        }
    }
    /**
     * Always adds a module named "hasHandler" that receives the registry, which may be null.
     * Adapter modules that are not BridgeModule instances are skipped. A null whitelist admits all
     * of them; otherwise only listed names are added. For example, with a whitelist of ["share"],
     * "share" is added and "camera" is logged and left out.
     */
    public void initBridge() {
        WebBridge.Builder builder = new WebBridge.Builder();
        ModuleRegistry bridgePackage = null;
        if(WebModuleRegistry.getInstance().createBridgePackage(this) != null) {
            bridgePackage = WebModuleRegistry.getInstance().createBridgePackage(this);
            builder.setModuleRegistry(bridgePackage);
        }
        HandleModule hasHandlerModule = new HandleModule();
        hasHandlerModule.setContext(this);
        hasHandlerModule.setActivity(this);
        hasHandlerModule.setModuleName("hasHandler");
        hasHandlerModule.setBridgePackage(bridgePackage);
        builder.addModule(hasHandlerModule);
        List<Object> modules = AdapterCore.getWebAdapterHandler().getModulesFor(this);
        String url = "";
        if(webParam != null)
            url = webParam.getUrl();
        List<String> moduleWhiteList = null;
        if(delegate != null)
            moduleWhiteList = delegate.getModuleWhiteList(url);
        for(Object object:modules){
            if(object instanceof BridgeModule){
                BridgeModule module = (BridgeModule) object;
                if(moduleWhiteList == null || moduleWhiteList.contains(module.getModuleName())) {
                    builder.addModule(module);
                }else{
                    AdapterCore.getLogHandler().i(TAG,module.getModuleName() + " is not allowed for " + url);
                }
            }
        }
        // The bridge attaches to the cached WebView, which must be the one AgentWeb already
        // loaded.
        bridge = builder.build();
        bridge.attachTo(getWebView());
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
    }

    @Override
    public boolean isWebViewController(){
        return true;
    }
    private WebBridge bridge;

    public WebBridge getBridge() {
        return bridge;
    }

    /**
     * Ignores its argument and follows the WebParam flag only; being public, it can be overridden
     * to decide per URL.
     */
    public boolean shouldAppendTimestamp(String url) {
        return webParam.isAddTimestampToUrl();
    }

    /**
     * Uses the "_t" key with the value from TrueTimeController.getTrueTimeMillis, through
     * UrlUtils.appendParamIfAbsent.
     */
    public String appendTimestamp(String url) {
        return UrlUtils.appendParamIfAbsent(url, "_t", String.valueOf(TrueTimeController.getTrueTimeMillis()));
    }

    public String addTimestampIfNeeded(String url) {
        if (shouldAppendTimestamp(url)) {
            return appendTimestamp(url);
        }
        return url;
    }

    @Override
    public int getContentViewId() {
        return getWebLayout().getPlaceholderId();
    }

    public abstract WebPageView getWebLayout();

    public void onTitleChanged(String title) {}

    /**
     * Does nothing without a toolbar. The back icon runs onNavigationBack, which steps back in web
     * history before finishing.
     */
    public void initBackToolbar() {
        if (mToolbar == null) {
            return;
        }
        mToolbar.setNavigationIcon(R.mipmap.bke_ic_back);

        mToolbar.setNavigationOnClickListener(view -> {
            onNavigationBack(view);
        });
    }

    /**
     * Close hands AbsWebviewActivity.class to AppManager.finishActivitiesOf instead of stepping
     * back through the page history.
     */
    public void initCloseToolbar() {
        mToolbar.setNavigationIcon(R.mipmap.bke_seabank_webview_close);
        mToolbar.setNavigationOnClickListener(view -> {
            AppManager.getInstance().finishActivitiesOf(AbsWebviewActivity.class);
        });
    }

    public void addUrlLoadingInterceptor(ActivityUrlChecker interceptor) {
        if (!urlLoadingInterceptors.contains(interceptor)) {
            urlLoadingInterceptors.add(interceptor);
        }
    }

    public void removeUrlLoadingInterceptor(ActivityUrlChecker interceptor) {
        urlLoadingInterceptors.remove(interceptor);
    }

    /**
     * Every key event marks user interaction before normal dispatch, and dispatchTouchEvent below
     * does the same for touches.
     */
    @Override
    @SuppressLint("RestrictedApi")
    public boolean dispatchKeyEvent(KeyEvent event) {
       AdapterCore.getEventHandler().markInteraction(true);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        AdapterCore.getEventHandler().markInteraction(true);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Answering with null tells WebView the selection was cancelled, which frees it to show a
     * chooser again.
     */
    private void clearFileCallback() {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that is not an OK chooser result, including results for other request codes,
        // cancels a pending chooser callback.
        if (requestCode == fileChooserRequestCode && resultCode == Activity.RESULT_OK) {
            if (filePathCallback != null) {
                Uri[] results = null;
                if (data != null) {
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();
                    // ClipData wins when present: picking three files gives three URIs. Otherwise
                    // a single data string becomes one URI, and an OK result with no data passes
                    // null.
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    } else if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
                filePathCallback.onReceiveValue(results);
                filePathCallback = null;
            }
        } else {
            clearFileCallback();
        }
        // The bridge receives every activity result, chooser results included.
        if (bridge != null) {
            bridge.onActivityResult(AbsWebviewActivity.this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (bridge != null) {
            bridge.onRequestPermissionsResult(AbsWebviewActivity.this, requestCode, permissions, grantResults);
        }
    }

    /**
     * Splits only at the first '?'. "a?b?c" yields "b?c" as the query and "a" as the path, and a
     * URL without '?' yields "" for both parts.
     */
    private String extractUrlPart(String url, boolean getQuery) {
        if (TextUtils.isEmpty(url) || !url.contains("?")) {
            return "";
        }
        String[] parts = url.split("\\?", 2);  // 限制分割为两部分
        return getQuery ? parts[1] : parts[0];
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The delegate is resolved and WebView preloading starts before super.onCreate runs.
        delegate = ServiceRegistry.getInstance().get(WebViewCallbacks.class);
        WebViewPreloader.getInstance().preload();
        super.onCreate(savedInstanceState);
        WebSdk.getInstance().ensureConfigured();
        // After an early finish, agentWeb and bridge stay null; the lifecycle methods check for
        // that, while onKeyDown first tests webParam.
        if (!initWebParam()) {
            finish();
            return;
        }
        initBackToolbar();
        setupAgentWeb();
        initBridge();
    }

    /**
     * AgentWeb gets the key first only when the WebParam opts in; if it consumes the key, the
     * activity's default handling is skipped.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (webParam != null && webParam.isHandleKeyDownEvent() && agentWeb != null && agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs the toolbar-back hook, then goes back in web history; with no history left, it sets
     * result code 801 and finishes.
     */
    private void onNavigationBack(View view) {
        onToolbarBackPressed();
        if (!getAgentWeb().back()) {
            finishWithResult(801);
            finish();
        }
    }

    /**
     * Same as toolbar back without the hook: web history first, then result 801 and finish.
     */
    @Override
    public void onBackPressed() {
        AdapterCore.getLogHandler().i(TAG,"onBackPressed");
        if (!getAgentWeb().back()) {
            finishWithResult(801);
            finish();
        }
    }

    /**
     * Static accessors used by the anonymous clients to reach private state; the setters return
     * the value they stored.
     */
    public static ValueCallback<Uri[]> setFileCallback(
        AbsWebviewActivity el,
        ValueCallback<Uri[]> callback
    ){
        el.filePathCallback = callback;
        return callback;
    }

    public static boolean setNetworkErrorOf(
        AbsWebviewActivity el,
        boolean networkError
    ) {
        el.networkError = networkError;
        return networkError;
    }

    public static List<ActivityUrlChecker> getInterceptorsOf(AbsWebviewActivity el) {
        return el.urlLoadingInterceptors;
    }

    public static WebViewClient getCustomWebViewClientOf(
        AbsWebviewActivity el
    ){
        return el.customWebViewClient;
    }
    public static void cancelFileChooser(
        AbsWebviewActivity el
    ){
        el.clearFileCallback();
    }
    public static WebResourceResponse interceptResourceFor(
        AbsWebviewActivity el,
        String url
    ){
        return el.interceptResource(url);
    }
    /**
     * Every error path that calls this is logged and sets errorOccurred through logWebError.
     */
    public static void reportError(
        AbsWebviewActivity el,
        String failedUrl,
        int errorCode,
        String description
    ) {
        el.logWebError(failedUrl,errorCode,description);
    }
    private void logWebError(String failedUrl, int errorCode, String description) {
        AdapterCore.getLogHandler().i(TAG,"--WebView error-- " + failedUrl + "\nerrorCode: " + errorCode + ", message: " + description);
        errorOccurred = true;
    }
    public static AgentWeb peekAgentWeb(AbsWebviewActivity el) {
        return el.agentWeb;
    }
    /**
     * AgentWeb is told before super.onDestroy, while the bridge and the WebView are torn down
     * after it. If any error was reported during the activity's life, the delegate refreshes the
     * page.
     */
    @Override
    public void onDestroy() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
        if (bridge != null) {
            bridge.onDestroy();
        }
        if (webView != null) {
            webView.destroy();
        }
        if (errorOccurred) {
            if (delegate != null) {
                delegate.refreshPage();
            }
        }
    }

    /**
     * AgentWeb pauses before the superclass and the bridge after it; onResume below uses the same
     * order.
     */
    @Override
    public void onPause() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
        if (bridge != null) {
            bridge.onPause();
        }
    }

    @Override
    public void onResume() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
        if (bridge != null) {
            bridge.onResume();
        }
    }

    /**
     * The clicked view is handed to the delegate, if there is one, to attach a custom view.
     */
    @Override
    public void onSeabankClick(View v) {
        if(delegate != null)
            delegate.attachCustomView(v,this);
    }

    @Override
    public String tag() {
        return extractUrlPart(webParam.getUrl(), false); // getQuery 参数为false，代表取URL的非参数部分
    }

    /**
     * Clicks, including the diagnosis button's, go through ClickDebouncer with this activity as
     * the listener.
     */
    @Override
    public void onClick(View v) {
        ClickDebouncer.handleClick(this,v);
    }
}
