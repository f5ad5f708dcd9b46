/*
 * A React Native native module registered under the name SDBWebViewEventEmitter. It holds no state
 * and has no bridge methods of its own. Its nested JavaScriptModule interface lets Java code send
 * a named event with optional data to JavaScript.
 */
package com.dalveren.bke.biz.base.webview.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.module.annotations.ReactModule;

import javax.annotation.Nonnull;

@ReactModule(name = "SDBWebViewEventEmitter")
public class DBWebViewEventEmitter extends ReactContextBaseJavaModule {

    public static final String NAME = "SDBWebViewEventEmitter";

    public DBWebViewEventEmitter(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    public interface RCTDeviceEventEmitter extends JavaScriptModule {
        void emit(@Nonnull String eventName, @Nullable Object data);
    }
}
