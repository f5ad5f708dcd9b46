// Stand-in for React Native (react-android): com.facebook.react.modules.core.DeviceEventManagerModule.
package com.facebook.react.modules.core;

import android.net.Uri;

import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.module.annotations.ReactModule;

/**
 * Sends device events (back press, opened URLs) to JavaScript and runs the activity's default back
 * handling when JavaScript asks for it.
 */
@ReactModule(name = DeviceEventManagerModule.NAME)
public class DeviceEventManagerModule extends ReactContextBaseJavaModule {

    public static final String NAME = "DeviceEventManager";

    /**
     * The JavaScript module that delivers device events to their listeners.
     */
    public interface RCTDeviceEventEmitter extends JavaScriptModule {
        void emit(String eventName, Object data);
    }

    private final Runnable mInvokeDefaultBackPressRunnable;

    public DeviceEventManagerModule(ReactApplicationContext reactContext,
                                    final DefaultHardwareBackBtnHandler backBtnHandler) {
        super(reactContext);
        mInvokeDefaultBackPressRunnable = () -> {
            UiThreadUtil.assertOnUiThread();
            backBtnHandler.invokeDefaultOnBackPressed();
        };
    }

    public void emitHardwareBackPressed() {
        getReactApplicationContext().getJSModule(RCTDeviceEventEmitter.class).emit("hardwareBackPress", null);
    }

    public void emitNewIntentReceived(Uri uri) {
        getReactApplicationContext().getJSModule(RCTDeviceEventEmitter.class).emit("url", uri.toString());
    }

    @ReactMethod
    public void invokeDefaultBackPressHandler() {
        getReactApplicationContext().runOnUiQueueThread(mInvokeDefaultBackPressRunnable);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
