package com.dalveren.web.sdk.bridge.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import com.dalveren.web.sdk.bridge.protocol.common.StatusResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes messages from the page to the bridge module named by their handlerName, and passes the
 * host's lifecycle on to every module. The first module added under a name wins.
 */
public class JsBridge {

    private final Map<String, BridgeModule> mModules;

    private final List<String> mModuleNames;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private EventEmitter mEmitter;

    private JsBridge(Map<String, BridgeModule> modules, List<String> moduleNames) {
        this.mModules = modules;
        this.mModuleNames = moduleNames;
    }

    public List<String> getModuleNames() {
        return mModuleNames;
    }

    public void attachView(WebView view) {
        mEmitter = new EventEmitter(view);
        for (BridgeModule module : mModules.values()) {
            module.onAttachView(view, mEmitter);
        }
    }

    /**
     * Takes a JSON {"handlerName", "callbackId", "data"} message as the page sends it. Unknown
     * handlers and unreadable messages are dropped. The module runs on the main thread.
     */
    @SuppressWarnings("unchecked")
    public void sendMsg(String msg) {
        BridgeMessage message;
        try {
            message = GsonHolder.GSON.fromJson(msg, BridgeMessage.class);
        } catch (RuntimeException e) {
            return;
        }
        BridgeModule module = message == null ? null : mModules.get(message.getHandlerName());
        if (module == null) {
            return;
        }
        runOnMain(() -> {
            Object request = null;
            if (message.getData() != null && !message.getData().isJsonNull() && module.getRequestClass() != Void.class) {
                request = GsonHolder.GSON.fromJson(message.getData(), module.getRequestClass());
            }
            module.onBridgeCalled(message.getCallbackId(), request);
        });
    }

    /**
     * The page asks whether a handler exists; the reply to callbackId has status 1 or 0.
     */
    public void onHasHandler(String handlerName, String callbackId) {
        if (mEmitter != null && !TextUtils.isEmpty(callbackId)) {
            mEmitter.emit(callbackId, new StatusResponse(mModules.containsKey(handlerName) ? 1 : 0));
        }
    }

    public void onShowView() {
        for (BridgeModule module : mModules.values()) {
            module.onShowView();
        }
    }

    public void onHideView() {
        for (BridgeModule module : mModules.values()) {
            module.onHideView();
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (BridgeModule module : mModules.values()) {
            module.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        for (BridgeModule module : mModules.values()) {
            module.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }
    }

    /**
     * No module takes the back key, so the host handles it.
     */
    public boolean onBackPressed() {
        return false;
    }

    public void onDestroy() {
        for (BridgeModule module : mModules.values()) {
            module.onDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
        for (BridgeModule module : mModules.values()) {
            module.onNewIntent(intent);
        }
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }

    /**
     * Collects the modules of one bridge.
     */
    public static class Builder {

        private final Map<String, BridgeModule> mModules = new LinkedHashMap<>();

        private List<String> mModuleNames = new ArrayList<>();

        public Builder addModule(BridgeModule module) {
            if (module != null && !mModules.containsKey(module.getModuleName())) {
                mModules.put(module.getModuleName(), module);
            }
            return this;
        }

        public Builder setModuleNames(List<String> moduleNames) {
            mModuleNames = moduleNames;
            return this;
        }

        public JsBridge build() {
            return new JsBridge(mModules, mModuleNames);
        }
    }
}
