/*
 * Exposes the router to React Native JavaScript as the native module "GASuperRouter", with every
 * call delegated to the SuperRouterManager singleton. Each bridge method answers through a
 * Promise, mostly with JSON strings built here. navigate either routes at once or waits for the
 * built-in route table to load. Some navigations leave their promise unsettled; actionFinish later
 * settles a promise that the manager stores under a page id and removes it from the manager.
 */
package com.dalveren.bke.lib.superrouter.rn;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.superrouter.api.RouterConfig;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;
import com.dalveren.bke.lib.superrouter.callback.ErrorCallback;
import com.dalveren.bke.lib.superrouter.SuperRouterManager;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

@ReactModule(name = SuperRouterModule.MODULE_NAME)
public class SuperRouterModule extends ReactContextBaseJavaModule {
    public static final String MODULE_NAME = "GASuperRouter";
    private static final String TAG = "SuperRouterModule";
    private static final String PARAM_RESPONSE = "response";
    private static final String PARAM_RESULT = "result";
    private static final String PARAM_ROUTE_PREFIX = "routePrefix";

    public SuperRouterModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return MODULE_NAME;
    }

    @Override
    @Nullable
    public Map<String, Object> getConstants() {
        Map<String, Object> constants = new HashMap<String, Object>();
        String routePrefix = "";
        RouterConfig routerConfig = SuperRouterManager.getInstance().getSuperRouterHandler();
        if (routerConfig == null) {
            AdapterCore.getLogHandler().w(TAG, "getConstants constants is null or ISuperRouterHandler not implemented");
        } else {
            routePrefix = routerConfig.getRouterPrefix();
        }
        constants.put(PARAM_ROUTE_PREFIX, routePrefix);
        return constants;
    }

    @ReactMethod
    public void registerRoute(String json, Promise promise) {
        // Any exception from parsing the JSON or from format() and registration goes to reject, so
        // JavaScript sees a rejected promise instead of an uncaught error.
        try {
            SuperRouterModel router = GsonUtils.fromJson(json, SuperRouterModel.class);
            SuperRouterManager.getInstance().registerRouter(router.format());
            promise.resolve(true);
        } catch (Exception t) {
            AdapterCore.getLogHandler().w(TAG, "router parse error");
            promise.reject(t);
        }
    }

    @ReactMethod
    public void navigate(final String url, final Promise promise) {
        // The same callback serves the immediate path and the deferred path below, so both settle
        // the promise the same way.
        final ErrorCallback errorCallback = new ErrorCallback() {
            @Override
            public void onResult(String url, String result) {
                // A result of "navigate_rn_action" leaves the promise unsettled here; any other
                // result resolves it with the string "{}".
                if (!result.equals("navigate_rn_action")){
                    promise.resolve("{}");
                }
            }

            @Override
            public void onErrorCode(String url, int status) {
                promise.reject(String.valueOf(status), new Throwable());
            }
        };
        // Navigation runs at once when the url already matches a route or the built-in table is
        // loaded; otherwise it waits for the table listener so an early call is not lost.
        if (SuperRouterManager.getInstance().hasRouter(url)
                || SuperRouterManager.getInstance().isBuiltinRouterTableLoaded()) {
            SuperRouterManager.getInstance().navigateWithPromise(url, promise, errorCallback);
        } else {
            SuperRouterManager.getInstance().registerBuiltinRouterTableListener(new SuperRouterManager.BuiltinRouterTableListener() {
                @Override
                public void onLoaded() {
                    SuperRouterManager.getInstance().navigateWithPromise(url, promise, errorCallback);
                }

                @Override
                public void onLoadFailed() {
                    promise.reject("read router table error", new Throwable());
                }
            });
        }
    }

    @ReactMethod
    public void canMatchingByRoute(String url, final Promise promise) {
        JSONObject object = new JSONObject();
        try {
            // Resolves with a JSON string such as {"result":true}, not with a bare boolean.
            object.put(PARAM_RESULT, SuperRouterManager.getInstance().hasRouter(url));
            promise.resolve(object.toString());
        } catch (JSONException e) {
            promise.reject(e);
            AdapterCore.getLogHandler().e(TAG, "json exception", e);
        }
    }

    @ReactMethod
    public void actionFinish(String pageId, String json, final Promise promise) {
        // The stored promise is removed before it is used, so a second call with the same pageId
        // finds null and gets the informational string.
        Promise previousPromise = SuperRouterManager.getInstance().getPromise(pageId);
        SuperRouterManager.getInstance().removePromise(pageId);
        if (previousPromise == null) {
            promise.resolve("callbackId is invalid or rn action not invoked by rn");
            return;
        }

        JSONObject object = new JSONObject();
        try {
            // json is stored as a string value under "response", so the caller gets it escaped
            // inside the outer object rather than as a nested object.
            object.put(PARAM_RESPONSE, json);
            previousPromise.resolve(object.toString());
            promise.resolve(true);
        } catch (JSONException e) {
            // On failure both the waiting promise and this call's promise are rejected with the
            // same exception, so neither side is left hanging.
            previousPromise.reject(e);
            promise.reject(e);
            AdapterCore.getLogHandler().e(TAG, "json exception", e);
        }
    }
}
