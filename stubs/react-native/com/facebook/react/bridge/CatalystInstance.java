// Stand-in for React Native (react-android): com.facebook.react.bridge.CatalystInstance.
package com.facebook.react.bridge;

import android.content.res.AssetManager;

import java.util.Collection;

/**
 * A React instance: the native modules it holds, the JavaScript modules it calls and the bundle
 * it loaded.
 */
public interface CatalystInstance {
    void loadScriptFromAssets(AssetManager assetManager, String assetURL, boolean loadSynchronously);

    void loadScriptFromFile(String fileName, String sourceURL, boolean loadSynchronously);

    void runJSBundle();

    boolean hasRunJSBundle();

    String getSourceURL();

    /** Calls a JavaScript module's method. */
    void callFunction(String module, String method, NativeArray arguments);

    /** Hands results to the JavaScript callback with the given id. */
    void invokeCallback(int callbackID, NativeArray arguments);

    void initialize();

    void destroy();

    boolean isDestroyed();

    <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface);

    <T extends NativeModule> boolean hasNativeModule(Class<T> nativeModuleInterface);

    <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface);

    NativeModule getNativeModule(String moduleName);

    Collection<NativeModule> getNativeModules();
}
