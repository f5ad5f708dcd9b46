package com.dalveren.web.sdk.bridge.internal;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;

/**
 * Sends replies and events to the page by calling its {@link #JS_RECEIVER} function with one JSON
 * message: {"callbackId", "data"} for a reply, {"handlerName", "data"} for an event.
 */
public class EventEmitter {

    public static final String JS_RECEIVER = "window.onNativeMessage";

    private final WeakReference<WebView> mView;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public EventEmitter(WebView view) {
        this.mView = new WeakReference<>(view);
    }

    /**
     * Replies to the call with this callbackId.
     */
    public void emit(String callbackId, Object data) {
        JsonObject message = new JsonObject();
        message.addProperty("callbackId", callbackId);
        if (data != null) {
            message.add("data", GsonHolder.GSON.toJsonTree(data));
        }
        send(message.toString());
    }

    public void emit(BridgeMessage message) {
        send(message.toString());
    }

    /**
     * WebView calls must run on the main thread; a collected WebView drops the message.
     */
    private void send(String json) {
        String script = "javascript:" + JS_RECEIVER + " && " + JS_RECEIVER + "(" + json + ")";
        Runnable run = () -> {
            WebView view = mView.get();
            if (view != null) {
                view.evaluateJavascript(script, null);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run();
        } else {
            mMainHandler.post(run);
        }
    }
}
