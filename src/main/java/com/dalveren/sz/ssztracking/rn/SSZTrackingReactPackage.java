package com.dalveren.sz.ssztracking.rn;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.dalveren.sz.ssztracking.SSZTracker;

import java.util.Collections;
import java.util.List;

/**
 * Registers SSZRNTrackingEventModule. Creating the module also gives SSZTracker its context, so
 * tracking works from then on.
 */
public class SSZTrackingReactPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.singletonList(SSZTracker.createRnModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
