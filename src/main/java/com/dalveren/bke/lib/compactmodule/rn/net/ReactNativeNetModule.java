/*
 * Exposes fetch, download and upload to JavaScript under the module name GANet. Each entry point
 * leads into handleNetScene, which wraps the promise and builds a callback for CompactNetUtils.
 * CompactNetUtils calls it back with the result, network errors, login prompts, and retry or
 * login-required requests. Results resolve the promise, while errors and login screens go to the
 * optional IRNNetCallback. Only fetch checks an interceptor, which by default blocks requests
 * while an app update is forced or advised.
 */
package com.dalveren.bke.lib.compactmodule.rn.net;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.compactmodule.util.CompactNetUtils;
import com.dalveren.bke.lib.compactmodule.util.FetchOptions;
import com.dalveren.bke.lib.compactmodule.util.LoginHelper;
import com.dalveren.bke.lib.compactmodule.util.ResponseTransformer;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.data.Jsonable;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;

@ReactModule(name = ReactNativeNetModule.NAME)
public class ReactNativeNetModule extends ReactContextBaseJavaModule {
    private static final String TAG = "ReactNativeNetModule";

    public static final String NAME = "GANet";

    /**
     * Optional; when it is null, network errors and login prompts are dropped without notice.
     */
    public IRNNetCallback rnNetCallback;

    /**
     * Checked by fetch only; if left null, the first fetch replaces it with a
     * DefaultRNNetInterceptorImpl.
     */
    public IRNNetInterceptor rnNetInterceptor;

    /**
     * 为Module提供回调策略，用于处理一些逻辑
     */
    public interface IRNNetCallback {

        @SuppressLint("NewApi")
        void errorHandle(String msg);

        void openLoginActivity(Context currentActivity);
    }


    /**
     * 为Module提供拦截策略，用于处理一些逻辑
     */
    public interface IRNNetInterceptor {
        boolean fetchInterceptor();
    }

    @Override
    @NonNull
    public String getName() {
        return NAME;
    }

    public ReactNativeNetModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    public ReactNativeNetModule(ReactApplicationContext reactContext, IRNNetCallback callback) {
        super(reactContext);
        this.rnNetCallback = callback;
    }

    public ReactNativeNetModule(ReactApplicationContext reactContext, IRNNetCallback callback, IRNNetInterceptor interceptor) {
        this(reactContext, callback);
        this.rnNetInterceptor = interceptor;
    }

    public ReactNativeNetModule(ReactApplicationContext reactContext, IRNNetCallback callback, boolean enableReturn) {
        this(reactContext, callback);
        // Sets a flag on the shared ResponseTransformer instance, so it changes response handling
        // for every caller of that instance, not just this module.
        ResponseTransformer.getInstance().setTransformEnabled(enableReturn);
    }

    @ReactMethod
    public void fetch(String subUrl, Promise promise) {
        if (rnNetInterceptor == null) {
            rnNetInterceptor = new DefaultRNNetInterceptorImpl();
        }
        // When the interceptor returns true, the request is skipped and this method never settles
        // the promise.
        if (rnNetInterceptor.fetchInterceptor()) return;
        handleNetScene(Scene.FETCH, subUrl, promise);
    }

    @ReactMethod
    public void download(String subUrl, Promise promise) {
        handleNetScene(Scene.DOWNLOAD, subUrl, promise);
    }

    @ReactMethod
    public void upload(String subUrl, Promise promise) {
        handleNetScene(Scene.UPLOAD, subUrl, promise);
    }

    private void handleNetScene(Scene scene, String subUrl, Promise promise) {
        PromiseResolver<Jsonable> promiseResolver = new PromiseResolver<>(promise);
        // A new callback is made per request, and each of its methods captures this request's
        // promise resolver.
        CompactNetUtils.NetCallback<Jsonable> callback = new CompactNetUtils.NetCallback<Jsonable>() {
            @Override
            public void netErrorHandle(String msg) {
                if (rnNetCallback != null) {
                    rnNetCallback.errorHandle(msg);
                }
            }

            @Override
            public void openLoginActivity() {
                if (rnNetCallback != null) {
                    // Prefers the current activity and falls back to the application context when
                    // no activity is attached.
                    Context context = getCurrentActivity() != null ? getCurrentActivity() : getReactApplicationContext();
                    rnNetCallback.openLoginActivity(context);
                }
            }

            @Override
            public void fetchResult(Jsonable data) {
                promiseResolver.resolve(data);
            }

            @Override
            public void retryRequest(FetchOptions.RequestOptions options) {
                // Hands this same callback and the request options to LoginHelper.
                LoginHelper.logoutDelayed(this, options);
            }

            @Override
            public void setLoginRequired(boolean showRSA, boolean showSoft) {
                LoginHelper.handleLoginRequired(this, showRSA, showSoft);
            }
        };
        switch (scene) {
            case FETCH:
                CompactNetUtils.fetch(subUrl, callback);
                break;
            case UPLOAD:
                CompactNetUtils.upload(subUrl, callback);
                break;
            case DOWNLOAD:
                // Download is the only scene given a context, and it is always the application
                // context rather than the current activity.
                Context context = AppProxy.getInstance().getApplication().getApplicationContext();
                CompactNetUtils.download(subUrl, context, callback);
                break;
        }
    }

    public enum Scene {
        FETCH,
        UPLOAD,
        DOWNLOAD
    }

    public class DefaultRNNetInterceptorImpl implements IRNNetInterceptor {
        @Override
        public boolean fetchInterceptor() {
            // Returns true, which blocks the fetch, while either the forced or the advised update
            // flag is set.
            if (AppProxy.getInstance().isForcedUpdate() || AppProxy.getInstance().isAdviceUpdate()) {
                AdapterCore.getLogHandler().debug(TAG, "return from fetch -- for force update: " +
                        AppProxy.getInstance().isForcedUpdate() + ", advice update: " + AppProxy.getInstance().isAdviceUpdate());
                return true;
            }
            return false;
        }
    }
}
