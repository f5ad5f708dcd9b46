package com.dalveren.bke.lib.abstractcore;

import com.dalveren.bke.lib.abstractcore.adapter.ReactPackageDelegate;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Default React handler until one is adapted: no extra modules or view managers, no React context.
 */
public class IDefaultReactHandler implements ReactPackageDelegate {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return new ArrayList<>();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return new ArrayList<>();
    }

    @Override
    public ReactContext getReactContext() {
        return null;
    }

    @Override
    public ReactInstanceManager getReactInstanceManager() {
        return null;
    }

    @Override
    public Set getModuleNames() {
        return new HashSet<>();
    }
}
