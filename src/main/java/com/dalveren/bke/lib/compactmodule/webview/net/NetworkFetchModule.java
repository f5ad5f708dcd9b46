/*
 * Bridge module named "networkFetch" that takes a FetchOptions from a web page, runs it through
 * CompactNetUtils.fetchWithOptions and delivers the Jsonable result to the page's promise. Before
 * fetching, a RequestInterceptor may stop the call; when none is supplied, UpdateInterceptor is
 * installed on first call and blocks requests while an app update is flagged. If the fetch reports
 * that login is needed, the module hands its context to the LoginCallback.
 */
package com.dalveren.bke.lib.compactmodule.webview.net;

import android.content.Context;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.compactmodule.util.CompactNetUtils;
import com.dalveren.bke.lib.compactmodule.util.FetchOptions;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.data.Jsonable;
import com.dalveren.web.sdk.bridge.internal.BridgeModule;
import com.dalveren.web.sdk.bridge.internal.BridgePromise;

public class NetworkFetchModule extends BridgeModule<FetchOptions, Jsonable> {

    private static final String TAG = "NetworkFetchModule";

    private static final String NETWORK_FETCH_NAME = "networkFetch";

    /**
     * May be null, in which case login requests from the fetch are ignored.
     */
    public LoginCallback webNetCallback;


    public interface LoginCallback {
        void openLoginActivity(Context context);
    }

    public interface RequestInterceptor {
        boolean shouldIntercept();
    }

    /**
     * Null until supplied by a constructor or set on the first bridge call.
     */
    public RequestInterceptor interceptor;

    public NetworkFetchModule(Context context, LoginCallback callback) {
        // Passes the request and result classes to the base module alongside the context.
        super(context, FetchOptions.class, Jsonable.class);
        this.webNetCallback = callback;
    }

    public NetworkFetchModule(Context context, LoginCallback callback, RequestInterceptor interceptor) {
        this(context,callback);
        this.interceptor = interceptor;
    }

    public class UpdateInterceptor implements RequestInterceptor {
        @Override
        public boolean shouldIntercept() {
            // Intercepts when AppProxy flags either a forced or an advised update.
            if (AppProxy.getInstance().isForcedUpdate() || AppProxy.getInstance().isAdviceUpdate()) {
                AdapterCore.getLogHandler().d(TAG, "return onBridgeCalled " +
                        "-- for force update: " + AppProxy.getInstance().isForcedUpdate() +
                        ", advice update: " + AppProxy.getInstance().isAdviceUpdate());
                return true;
            }
            return false;
        }
    }

    @NonNull
    @Override
    public String getModuleName() {
        return NETWORK_FETCH_NAME;
    }

    @Override
    public void onBridgeCalled(FetchOptions value) {
        // The promise is taken once here and captured by the callback below, so the result goes to
        // the call that started this fetch.
        BridgePromise<Jsonable> promise = getWebPromise();
        AdapterCore.getLogHandler().d(TAG, "networkFetch call onBridgeCalled");
        if (promise == null) {
            AdapterCore.getLogHandler().e(TAG, "onBridgeCalled promise is null");
            return;
        }

        if (interceptor == null) {
            interceptor = new UpdateInterceptor();
        }
        // An intercepted call returns without delivering anything to the promise.
        if (interceptor.shouldIntercept()) {
            return;
        }

        CompactNetUtils.fetchWithOptions(value, new CompactNetUtils.NetCallback<Jsonable>() {

            @Override
            public void openLoginActivity() {
                if (webNetCallback != null) {
                    webNetCallback.openLoginActivity(getContext());
                }
            }

            @Override
            public void fetchResult(Jsonable result) {
                // A result is dropped when the module no longer has a WebView.
                WebView webView = getView();
                if (webView != null && promise != null) {
                    AdapterCore.getLogHandler().d(TAG, "good~ call fetchResult:" + result);
                    promise.deliver(result);
                }
            }
        });
    }
}
