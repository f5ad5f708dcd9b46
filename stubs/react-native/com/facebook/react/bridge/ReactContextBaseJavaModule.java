// Stand-in for React Native (react-android): com.facebook.react.bridge.ReactContextBaseJavaModule.
package com.facebook.react.bridge;

import android.app.Activity;

/**
 * A native module that holds the application's React context.
 */
public abstract class ReactContextBaseJavaModule extends BaseJavaModule {

    private final ReactApplicationContext mReactApplicationContext;

    public ReactContextBaseJavaModule() {
        mReactApplicationContext = null;
    }

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        mReactApplicationContext = reactContext;
    }

    protected final ReactApplicationContext getReactApplicationContext() {
        if (mReactApplicationContext == null) {
            throw new IllegalStateException("React context is null for module " + getName());
        }
        return mReactApplicationContext;
    }

    protected final ReactApplicationContext getReactApplicationContextIfActiveOrWarn() {
        return mReactApplicationContext != null && mReactApplicationContext.hasActiveReactInstance()
            ? mReactApplicationContext : null;
    }

    protected final Activity getCurrentActivity() {
        return mReactApplicationContext == null ? null : mReactApplicationContext.getCurrentActivity();
    }
}
