package com.dalveren.bke.lib.abstractcore.adapter;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.List;
import java.util.Set;

/**
 * React handler: the app's own native modules and view managers, and the running React context.
 */
public interface ReactPackageDelegate {
    List<NativeModule> createNativeModules(ReactApplicationContext reactContext);

    List<ViewManager> createViewManagers(ReactApplicationContext reactContext);

    ReactContext getReactContext();

    ReactInstanceManager getReactInstanceManager();

    Set getModuleNames();

    /**
     * The URL patterns of the two-way-auth whitelist, as getModuleNames; null when there are none.
     */
    @SuppressWarnings("unchecked")
    default Set<String> getWhitelist() {
        return getModuleNames();
    }
}
