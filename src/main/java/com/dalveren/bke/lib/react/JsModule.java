/*
 * Sends calls from native code to the JavaScript method JSModule.jsMethod and holds them until the
 * main bundle has loaded. callFunction packs a module name, a function name and an optional
 * parameter into an array, turns that array into a string, and sends it as the only argument. If
 * there is no React context or the main bundle has not loaded yet, the packed call is cached and a
 * load listener is registered, which replays the cache in order and then clears it.
 */
package com.dalveren.bke.lib.react;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.react.multi.MultiBundleLoaderManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JsModule {

    private static final String TAG = "JSModule";
    /**
     * Shared across threads; iterating it needs its lock, which the replay takes.
     */
    private static final List<WritableNativeArray> cache = Collections.synchronizedList(new ArrayList<>());

    public static void callFunction(String moduleName, String functionName, Object param) {
        AdapterCore.getLogHandler().debug(TAG,
                "JSModule callFunction:" + moduleName + "   functionName:" + functionName + "   param:" + param);
        ReactContext reactContext = ReactSDK.get().getReactInstanceManager().getCurrentReactContext();
        WritableNativeArray jsArgs = new WritableNativeArray();
        jsArgs.pushString(moduleName);
        jsArgs.pushString(functionName);
        // 判断 param 类型，Add到Array对象中
        if (param instanceof String) {
            jsArgs.pushString((String) param);
        } else if (param instanceof WritableMap) {
            jsArgs.pushMap((WritableMap) param);
        } else if (param instanceof WritableArray) {
            jsArgs.pushArray((WritableArray) param);
        }

        WritableNativeArray callJsFArgs = new WritableNativeArray();
        // JavaScript receives the packed call as one string built by the array's toString, not as
        // separate arguments.
        callJsFArgs.pushString(jsArgs.toString());
        if (reactContext == null) {
            AdapterCore.getLogHandler().verbose(TAG, "JSModule callFunction but context is null!");
        }

        if (reactContext != null && checkReady()) {
            AdapterCore.getLogHandler().debug(TAG, "JSModule real callFunction:" + callJsFArgs.toString());
            reactContext.getCatalystInstance().callFunction("JSModule", "jsMethod", callJsFArgs);
        } else {
            AdapterCore.getLogHandler().debug(TAG,
                    "JSModule add loader listener to wait main bundle load success:" + System.currentTimeMillis());
            // Each deferred call registers its own load listener. A listener that runs with a live
            // context sends everything cached and clears it, so listeners that run later find the
            // list empty and skip.
            cache.add(callJsFArgs);
            addLoaderListener();
        }
    }

    private static void addLoaderListener() {
        MultiBundleLoaderManager.get().loadMainBundle(new MultiBundleLoaderManager.BundleLoaderListener() {
            @Override
            public void onLoadSuccess() {
                AdapterCore.getLogHandler().debug(TAG,
                        "JSModule load main bundle onLoadSuccess:" + System.currentTimeMillis());
                ReactContext reactContext = ReactSDK.get().getReactInstanceManager().getCurrentReactContext();
                synchronized (cache) {
                    // If the React context or its catalyst instance is still missing, the cached
                    // calls stay queued for a later listener.
                    if (cache.size() > 0 && reactContext != null && reactContext.getCatalystInstance() != null) {
                        for (WritableNativeArray writableNativeArray : cache) {
                            AdapterCore.getLogHandler().debug(TAG,
                                    "JSModule callFunction:" + writableNativeArray.toString());
                            reactContext.getCatalystInstance().callFunction("JSModule", "jsMethod", writableNativeArray);
                        }
                        cache.clear();
                    }
                }
            }
        });
    }

    private static boolean checkReady() {
        return MultiBundleLoaderManager.get().isLoadMainBundleSucces();
    }

}
