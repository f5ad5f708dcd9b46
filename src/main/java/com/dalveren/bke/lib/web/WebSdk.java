/*
 * Holds the web SDK's process-wide context and config in a lazily created singleton. Hosts either
 * call init, which stores both and preloads at once when enabled, or call initWithDelegate and
 * later initLazy, which split storing from preloading. Storing checks both values and, on Android
 * P and newer, gives WebView in non-main processes its own data directory suffix. Preloading
 * creates an RPC client in the main process and schedules WebView preloading in the SDK process.
 */
package com.dalveren.bke.lib.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.web.util.ProcessUtils;
import com.dalveren.bke.lib.web.webview.WebViewPreloader;
import com.dalveren.easyrpc.RpcFactory;

/**
 * Core manager for the web SDK
 */
public class WebSdk {
    private static final String TAG = "WebSDK";
    @SuppressLint("StaticFieldLeak")
    private static volatile WebSdk instance;

    private WebSdkDelegate delegate = null;

    private Context appContext;
    private WebConfig config;

    //webviews in multiple processes need a distinct data directory suffix
    private void applyProcessDataSuffix() {
        // setDataDirectorySuffix exists only from API 28, and WebView requires it before the first
        // WebView in the process is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = ProcessUtils.getCurrentProcessName();
            if (TextUtils.isEmpty(processName)) {
                // The fallback keeps the suffix non-empty: an empty name lookup yields a
                // millisecond timestamp instead.
                processName = String.valueOf(System.currentTimeMillis());
            }
            // The main process keeps the default directory.
            if (!ProcessUtils.isMainProcess()) {
                AdapterCore.getLogHandler().info(TAG, "setDataDirectorySuffix processName: " + processName);
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    public static WebSdk getInstance() {
        if (null == instance) {
            synchronized (WebSdk.class) {
                if (null == instance) {
                    instance = new WebSdk();
                }
            }
        }
        return instance;
    }

    private void storeContextAndConfig(Context context, WebConfig webInterface) {
        if (context == null || webInterface == null) {
            // Throws before assigning, so a rejected call leaves previously stored values intact.
            throw new IllegalArgumentException("context and webInterface can not be null");
        }
        this.appContext = context;
        this.config = webInterface;

        // Runs before preload() in init, so the suffix is applied before preloading starts.
        applyProcessDataSuffix();
    }

    private void preload() {
        if (ProcessUtils.isMainProcess()) {
            if (this.config != null && this.config.getRpcServiceClass() != null) {
                RpcFactory.createClient(this.appContext, this.config.getRpcServiceClass());
            }
        }

        // Independent of the main-process branch; both checks run on every preload.
        if (ProcessUtils.isInSdkProcess()) {
            WebViewPreloader.getInstance().schedulePreload();
        }
    }

    public void init(Context context, WebConfig webInterface) {
        storeContextAndConfig(context, webInterface);

        if (webInterface.isEnablePreload()) {
            preload();
        }
    }

    public void initWithDelegate(@NonNull WebSdkDelegate delegate) {
        AdapterCore.getLogHandler().info(TAG, "--init--");
        // Assigned before the values are checked, so even if storing throws, ensureConfigured can
        // still pull values from this delegate.
        this.delegate = delegate;

        storeContextAndConfig(delegate.getContext(), delegate.getWebConfig());
    }

    public void initLazy() {
        AdapterCore.getLogHandler().info(TAG, "--initLazy--");
        if (config != null) {

            if (config.isEnablePreload()) {
                preload();
            }
        }
    }

    public void setDelegate(WebSdkDelegate delegate) {
        AdapterCore.getLogHandler().info(TAG, "setDelegate");
        this.delegate = delegate;
    }

    /**
     * Fills only missing values from the delegate; after setDelegate alone, for example, the first
     * getContext pulls both from it.
     */
    public void ensureConfigured() {
        if (appContext == null && this.delegate != null) {
            appContext = this.delegate.getContext();
        }

        if (config == null && this.delegate != null) {
            config = this.delegate.getWebConfig();
        }

        if (appContext == null || config == null) {
            throw new IllegalArgumentException("please init first");
        }
    }

    public Context getContext() {
        ensureConfigured();
        return appContext;
    }

    public WebSdkDelegate getDelegate() {
        return this.delegate;
    }

    /**
     * Returns null until a config is stored; unlike getContext it does not consult the delegate.
     */
    public WebConfig getConfig() {
        return config;
    }

    public interface WebSdkDelegate {
        WebConfig getWebConfig();

        Context getContext();
    }

}
