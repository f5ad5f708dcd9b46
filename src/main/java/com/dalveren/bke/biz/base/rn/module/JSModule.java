/*
 * Forwards native calls to the method jsMethod of the JS module JSModule. It wraps the target
 * module, function name and optional parameter into an array and sends that array's text as the
 * only argument. When there is no React context or the main bundle has not finished loading, the
 * payload is queued in a shared static cache and a load listener is registered. Once the main
 * bundle loads successfully, the queued payloads are sent in insertion order and the cache is
 * cleared.
 */
package com.dalveren.bke.biz.base.rn.module;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.apm.ApmManager;
import com.dalveren.bke.lib.react.ReactSDK;
import com.dalveren.bke.lib.react.multi.MultiBundleLoaderManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JSModule {
    private static final String TAG = "JSModule";
    /**
     * A synchronized list makes single add calls thread-safe. Iterating over it still requires
     * holding the list's own lock, which onLoadSuccess does.
     */
    private static final List<WritableNativeArray> cache = Collections.synchronizedList(new ArrayList<WritableNativeArray>());

    private static void addLoaderListener() {
        MultiBundleLoaderManager.get().loadMainBundle(new MultiBundleLoaderManager.BundleLoaderListener() {
            @Override
            public void onLoadSuccess() {
                AdapterCore.getLogHandler().i(TAG, "JSModule load main bundle onLoadSuccess:"+System.currentTimeMillis());
                ReactContext reactContext = ReactSDK.get().getReactInstanceManager().getCurrentReactContext();
                // If the context or its catalyst instance is still null at this point, the cache
                // is kept for a later successful load.
                if (cache.size() > 0 && reactContext != null && reactContext.getCatalystInstance() != null) {
                    synchronized (cache) {
                        for (WritableNativeArray array : cache) {
                            AdapterCore.getLogHandler().i(TAG, "JSModule callFunction:" + array.toString());
                            reactContext.getCatalystInstance().callFunction("JSModule", "jsMethod", array);
                        }
                        // Clearing inside the same lock matters. cache.add synchronizes on the
                        // same list, so a payload queued during the flush waits until after clear
                        // instead of being cleared unsent.
                        cache.clear();
                    }
                }
            }
        });
    }

    /**
     * Only a String, WritableMap or WritableArray param is appended; anything else, including
     * null, leaves a two-element array. For example, MiddleModule, jump and a map become one inner
     * array, whose toString() text is the single string element sent to JS.
     */
    public static void callFunction(String module, String functionName, Object params) {
        AdapterCore.getLogHandler().i(TAG, "JSModule callFunction:" + module + "   functionName:" + functionName + "   param:" + params);
        ReactContext reactContext = ReactSDK.get().getReactInstanceManager().getCurrentReactContext();
        WritableNativeArray paramsArray = new WritableNativeArray();
        paramsArray.pushString(module);
        paramsArray.pushString(functionName);
        if (params instanceof String) {
            paramsArray.pushString((String) params);
        } else if (params instanceof WritableMap) {
            paramsArray.pushMap((WritableMap) params);
        } else if (params instanceof WritableArray) {
            paramsArray.pushArray((WritableArray) params);
        }
        WritableNativeArray writableNativeArray = new WritableNativeArray();
        writableNativeArray.pushString(paramsArray.toString());
        // A null context is only logged and counted as an APM event here; the call then falls
        // through to the queueing branch below.
        if (reactContext == null) {
            AdapterCore.getLogHandler().w(TAG, "JSModule callFunction but context is null!");
            ApmManager.getInstance().logEvent("JsContextIsNullEvent");
        }
        // Both checks are needed: a context can exist before the main bundle has finished loading,
        // and calls sent then would reach JS too early.
        if (reactContext != null && checkReady()) {
            AdapterCore.getLogHandler().i(TAG, "JSModule real callFunction:" + writableNativeArray.toString());
            reactContext.getCatalystInstance().callFunction("JSModule", "jsMethod", writableNativeArray);
        } else {
            AdapterCore.getLogHandler().i(TAG, "JSModule add loader listener to wait main bundle load success:" + System.currentTimeMillis());
            cache.add(writableNativeArray);
            addLoaderListener();
        }
    }

    /**
     * Reflects whether MultiBundleLoaderManager reports the main bundle as loaded successfully.
     */
    private static boolean checkReady() {
        return MultiBundleLoaderManager.get().isLoadMainBundleSucces();
    }
}
