/*
 * Adds setConfigureKeys to the shared config bridge. It copies the JS array into a list and stores
 * it in DynamicConfigManager. It then emits a dynamic-config update event for those keys:
 * immediately if dynamic config has already been pulled, otherwise from a refresh listener
 * registered under "RN". getConfigureWithKey delegates unchanged to ConfigModule.
 */
package com.dalveren.bke.digitalbank.rn.module;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.dalveren.bke.digitalbank.rn.event.SendReactEvent;
import com.dalveren.bke.digitalbank.rn.util.DynamicConfigManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.compactmodule.rn.config.ConfigModule;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.config.listener.ConfigRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class DynamicConfigModule extends ConfigModule {
    private static final String TAG = "DynamicConfigModule";

    public DynamicConfigModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    @Override
    public void getConfigureWithKey(String key, Promise promise) {
        // Behaviour is entirely ConfigModule's. This override only re-declares the method with
        // @ReactMethod.
        super.getConfigureWithKey(key, promise);
    }

    @ReactMethod
    public void setConfigureKeys(ReadableArray configureKeys) {
        if (configureKeys == null) {
            AdapterCore.getLogHandler().verbose(TAG, "setConfigureKeys param invalid ~");
            return;
        }

        // The list is final because the refresh listener below captures it. The event sent later
        // carries exactly these keys.
        final ArrayList<String> configKeys = new ArrayList<>();
        for (int i = 0; i < configureKeys.size(); i++) {
            configKeys.add(configureKeys.getString(i));
        }
        DynamicConfigManager.getInstance().setConfigureKeys(configKeys);

        // If the pull has already happened, there is no refresh left to wait for, so the update is
        // sent right away.
        if (DynamicConfigManager.getInstance().getIsPullDynamicConfig()) {
            SendReactEvent.sendDynamicConfigUpdate(configKeys);
        } else {
            // The listener fires on each config refresh reported with any reason code and resends
            // the same captured key list.
            ConfigManager.getInstance().addListener("RN", new ConfigRefreshListener() {
                @Override
                public void newConfigRefresh(int reason) {
                    SendReactEvent.sendDynamicConfigUpdate(configKeys);
                }
            });
        }
    }
}
