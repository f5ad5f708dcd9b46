/*
 * React Native module registered as GALiveChatEventEmitter, plus the device event emitter
 * interface that native code uses to send named events to JavaScript.
 */
package com.dalveren.bke.digitalbank.rn.module.livechat;

import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.module.annotations.ReactModule;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

@ReactModule(name = LiveChatEventEmitter.NAME)
public class LiveChatEventEmitter extends ReactContextBaseJavaModule {

    /**
     * React Native matches this interface to the JavaScript module by its simple name, so it must
     * stay RCTDeviceEventEmitter.
     */
    public interface RCTDeviceEventEmitter extends JavaScriptModule {
        void emit(@Nonnull String eventName, @Nullable Object data);
    }

    public static final String NAME = "GALiveChatEventEmitter";

    public LiveChatEventEmitter(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return NAME;
    }
}
