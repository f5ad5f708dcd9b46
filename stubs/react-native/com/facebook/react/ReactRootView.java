// Stand-in for React Native (react-android): com.facebook.react.ReactRootView.
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.appregistry.AppRegistry;

/**
 * The view a React page is shown in. Starting it attaches it to an instance manager; once the
 * instance's context is set up, it gets a root tag from the UIManager and its application is
 * started through the AppRegistry JavaScript module.
 */
public class ReactRootView extends FrameLayout {

    private ReactInstanceManager mReactInstanceManager;
    private String mJSModuleName;
    private Bundle mAppProperties;
    private int mRootViewTag;
    private boolean mIsFabric;

    public ReactRootView(Context context) {
        super(context);
    }

    public ReactRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReactRootView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName) {
        startReactApplication(reactInstanceManager, moduleName, null);
    }

    public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName,
                                      Bundle initialProperties) {
        if (mReactInstanceManager != null) {
            throw new IllegalStateException("This root view has already been attached to a catalyst instance manager");
        }
        mReactInstanceManager = reactInstanceManager;
        mJSModuleName = moduleName;
        mAppProperties = initialProperties;
        reactInstanceManager.createReactContextInBackground();
        reactInstanceManager.attachRootView(this);
    }

    public void unmountReactApplication() {
        if (mReactInstanceManager != null) {
            mReactInstanceManager.detachRootView(this);
            mReactInstanceManager = null;
        }
    }

    /** Starts the application of this root in JavaScript (again, when the props changed). */
    void runApplication() {
        ReactContext reactContext = mReactInstanceManager == null ? null
            : mReactInstanceManager.getCurrentReactContext();
        if (reactContext == null || mRootViewTag == 0) {
            return;
        }
        WritableMap appParams = Arguments.createMap();
        appParams.putDouble("rootTag", mRootViewTag);
        if (mAppProperties != null) {
            appParams.putMap("initialProps", Arguments.fromBundle(mAppProperties));
        }
        if (mIsFabric) {
            appParams.putBoolean("fabric", true);
        }
        reactContext.getJSModule(AppRegistry.class).runApplication(mJSModuleName, appParams);
    }

    /** A native gesture took over the touch; there is no JavaScript touch to cancel here. */
    public void onChildStartedNativeGesture(MotionEvent ev) {
    }

    public ReactInstanceManager getReactInstanceManager() {
        return mReactInstanceManager;
    }

    public String getJSModuleName() {
        return mJSModuleName;
    }

    public Bundle getAppProperties() {
        return mAppProperties;
    }

    public void setAppProperties(Bundle appProperties) {
        mAppProperties = appProperties;
        runApplication();
    }

    public int getRootViewTag() {
        return mRootViewTag;
    }

    public void setRootViewTag(int rootViewTag) {
        mRootViewTag = rootViewTag;
    }

    public void setIsFabric(boolean isFabric) {
        mIsFabric = isFabric;
    }

    public boolean isFabric() {
        return mIsFabric;
    }
}
