// Stand-in for React Native (react-android): com.facebook.react.bridge.BaseJavaModule.
package com.facebook.react.bridge;

import java.util.Map;

/**
 * Base of Java native modules: @ReactMethod methods are what JavaScript may call.
 */
public abstract class BaseJavaModule implements NativeModule {

    public static final String METHOD_TYPE_ASYNC = "async";
    public static final String METHOD_TYPE_PROMISE = "promise";
    public static final String METHOD_TYPE_SYNC = "sync";

    /** Constants handed to JavaScript with the module; none by default. */
    public Map<String, Object> getConstants() {
        return null;
    }

    @Override
    public void initialize() {
    }

    @Override
    public boolean canOverrideExistingModule() {
        return false;
    }

    @Override
    public void onCatalystInstanceDestroy() {
    }

    @Override
    public void invalidate() {
        onCatalystInstanceDestroy();
    }

    public boolean hasConstants() {
        return false;
    }
}
