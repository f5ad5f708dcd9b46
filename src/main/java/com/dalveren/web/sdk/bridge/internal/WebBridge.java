package com.dalveren.web.sdk.bridge.internal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * A JsBridge that the page reaches as the JavaScript object {@link #JS_INTERFACE}. Modules stay
 * inactive until {@link #onResume()}.
 */
public class WebBridge {

    public static final String JS_INTERFACE = "WebBridge";

    private final JsBridge mBridge;

    private WebBridge(JsBridge bridge) {
        this.mBridge = bridge;
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void attachTo(WebView view) {
        mBridge.attachView(view);
        view.addJavascriptInterface(this, JS_INTERFACE);
    }

    @JavascriptInterface
    public void sendMsg(String msg) {
        mBridge.sendMsg(msg);
    }

    @JavascriptInterface
    public void onHasHandler(String handlerName, String callbackId) {
        mBridge.onHasHandler(handlerName, callbackId);
    }

    public void onResume() {
        mBridge.onShowView();
    }

    public void onPause() {
        mBridge.onHideView();
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        mBridge.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        mBridge.onRequestPermissionResult(activity, requestCode, permissions, grantResults);
    }

    public void onDestroy() {
        mBridge.onDestroy();
    }

    /**
     * Modules from the registry come first; a later module with a taken name is ignored.
     */
    public static class Builder {

        private final JsBridge.Builder mBuilder = new JsBridge.Builder();

        public Builder setModuleRegistry(ModuleRegistry registry) {
            if (registry != null && registry.getModules() != null) {
                for (BridgeModule module : registry.getModules()) {
                    mBuilder.addModule(module);
                }
            }
            return this;
        }

        public Builder addModule(BridgeModule module) {
            mBuilder.addModule(module);
            return this;
        }

        public WebBridge build() {
            return new WebBridge(mBuilder.build());
        }
    }
}
