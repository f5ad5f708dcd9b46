/*
 * Registers a React Native native module under the name held in NAME. It also declares a nested
 * JavaScriptModule interface whose emit takes an event name and an optional payload; the module
 * keeps no state.
 */
package com.dalveren.bke.digitalbank.container.base.web.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.module.annotations.ReactModule;

import javax.annotation.Nonnull;

@ReactModule(name = DBWebViewEventEmitter.NAME)
public class DBWebViewEventEmitter extends ReactContextBaseJavaModule {
    /**
     * getName returns this exact string, so JavaScript must use it to look up the module.
     */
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
