/*
 * Base class for a native module bound to a web view and typed by its request and response
 * classes. onAttachView sets the view and emitter, and onShowView makes the module active. Only
 * while the module is both active and attached does a call with a callback id create a promise and
 * reach the abstract handler. The handler answers through sendResponse, which delivers to that
 * promise once. The other lifecycle hooks do nothing unless a subclass overrides them.
 */
package com.dalveren.web.sdk.bridge.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public abstract class BridgeModule<Request, Response> {

    @Nullable
    private BridgePromise<Response> mPromise;

    private Context mContext;

    /**
     * Held weakly so the module does not keep the web view alive; getView returns null once the
     * view is collected.
     */
    private WeakReference<WebView> mView;

    @Nullable
    private EventEmitter mEventEmitter;

    private Class<Request> mRequestClass;

    private Class<Response> mResponseClass;

    /**
     * Starts false, so calls are dropped until onShowView runs.
     */
    private boolean mIsActive;

    public BridgeModule(Context context, Class<Request> requestClass, Class<Response> responseClass) {
        this.mContext = context;
        this.mRequestClass = requestClass;
        this.mResponseClass = responseClass;
    }

    @NonNull
    public abstract String getModuleName();

    /**
     * Handles a bridge call while the module is active and attached to an emitter.
     *
     * @param object   the request object
     */
    public abstract void onBridgeCalled(Request object);

    public Context getContext() {
        return mContext;
    }

    public EventEmitter getEmitter() {
        return mEventEmitter;
    }

    public Class getRequestClass() {
        return mRequestClass;
    }

    public Class getResponseClass() {
        return mResponseClass;
    }

    @Nullable
    public WebView getView() {
        // mView is null until onAttachView runs, so this must not be called before attaching.
        return mView.get();
    }

    @Nullable
    public BridgePromise<Response> getWebPromise() {
        return mPromise;
    }

    public void onAttachView(WebView view, EventEmitter eventEmitter) {
        this.mView = new WeakReference<>(view);
        this.mEventEmitter = eventEmitter;
    }

    public void onBridgeCalled(String callbackId, Request object) {
        if (mIsActive) {
            if (mEventEmitter != null) {
                // Each call replaces any pending promise, so an earlier call that has not been
                // answered gets no response.
                mPromise = new BridgePromise<>(callbackId, mEventEmitter);
                onBridgeCalled(object);
            }
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    public void onDestroy() {
    }

    public void onHideView() {
        mIsActive = false;
    }

    public void onShowView() {
        mIsActive = true;
    }

    public void sendResponse(Response response) {
        // Nothing is sent when the view is gone or no call is pending, and clearing the promise
        // makes a second response a no-op.
        if (getView() != null && mPromise != null) {
            mPromise.deliver(response);
            mPromise = null;
        }
    }

}
