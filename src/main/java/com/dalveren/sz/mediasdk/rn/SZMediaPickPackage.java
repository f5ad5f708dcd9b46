package com.dalveren.sz.mediasdk.rn;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.g;

/**
 * Provides the single media pick module and no view managers.
 */
public class SZMediaPickPackage implements ReactPackage {

  @Override
  @g
  public List<NativeModule> createNativeModules(
      @g ReactApplicationContext reactContext) {
    // Each React context gets its own module instance, which registers its own listeners.
    List<NativeModule> modules = new ArrayList<>();
    modules.add(new SZMediaPickReactModule(reactContext));
    return modules;
  }

  @Override
  @g
  public List<ViewManager> createViewManagers(
      @g ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }
}
