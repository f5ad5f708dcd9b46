package com.dalveren.bke.lib.compactmodule.rn.event;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/**
 * The app's device event module: React Native's DeviceEventManagerModule (events through
 * {@code RCTDeviceEventEmitter}, default back handling) under its own name.
 */
public class ViewEventEmitterModule extends DeviceEventManagerModule {

    public static final String NAME = "ViewEventEmitter";

    public ViewEventEmitterModule(ReactApplicationContext reactContext, DefaultHardwareBackBtnHandler backBtnHandler) {
        super(reactContext, backBtnHandler);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
