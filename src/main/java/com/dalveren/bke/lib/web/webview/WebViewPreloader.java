/*
 * Keeps one BaseWebview built ahead of time on a MutableContextWrapper around the SDK context.
 * takeWebView hands out that view after rebinding its wrapper to the given activity, clears both
 * fields, and queues a new build for the next idle moment on the calling thread's looper.
 * preloadWebview builds only when either field is empty, so repeated preloads reuse the existing
 * view.
 */
package com.dalveren.bke.lib.web.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.MutableContextWrapper;
import android.os.Looper;

import androidx.annotation.UiThread;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.web.WebSdk;

public class WebViewPreloader {
    public static final String TAG = "WebViewSmartFactory";
    @SuppressLint("StaticFieldLeak")
    private static volatile WebViewPreloader instance = null;
    /**
     * Set and cleared together with contextWrapper.
     */
    private BaseWebview preloadedWebview;
    private MutableContextWrapper contextWrapper;

    private void preloadWebview() {
        AdapterCore.getLogHandler().info(TAG, "---web view pre init---");
        if (preloadedWebview != null && contextWrapper != null) {
            return;
        }
        contextWrapper = new MutableContextWrapper(WebSdk.getInstance().getContext());
        preloadedWebview = new BaseWebview(contextWrapper);
    }

    public static WebViewPreloader getInstance() {
        if (null == instance) {
            synchronized (WebViewPreloader.class) {
                if (null == instance) {
                    instance = new WebViewPreloader();
                }
            }
        }
        return instance;
    }

    private boolean onIdlePreload() {
        preloadWebview();
        // Returning false removes the idle handler after one run, so each schedule builds at most
        // once.
        return false;
    }

    @UiThread
    public void schedulePreload() {
        // Uses the calling thread's message queue, so the build runs on that thread when it next
        // goes idle.
        Looper.myQueue().addIdleHandler(() -> onIdlePreload());
    }


    public BaseWebview takeWebView(Activity activity) {
        if (activity == null) {
            return null;
        }
        // Builds synchronously if no view is ready, so a view is returned even before any idle
        // preload has run.
        preloadWebview();
        final BaseWebview webView = preloadedWebview;
        // Rebinding the wrapper makes the view use the activity as its context from now on.
        contextWrapper.setBaseContext(activity);
        // Clearing both fields leaves the returned view to the caller; the next preload makes a
        // fresh wrapper and view.
        preloadedWebview = null;
        contextWrapper = null;
        schedulePreload(); // preload next time
        return webView;
    }

    /**
     * 由外部触发预加载
     */
    public void preload() {
        preloadWebview();
    }
}
