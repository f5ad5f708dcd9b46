/*
 * Registers the native side of the media pick bridge with React Native: each createNativeModules
 * call returns a new mutable list holding one new SZMediaPickReactModule bound to the given
 * context.
 */
package com.dalveren.sz.mediasdk.rn;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

public class SZMediaPickPackage implements ReactPackage {

  @Override
  @Nonnull
  public List<NativeModule> createNativeModules(
      @Nonnull ReactApplicationContext reactContext) {
    List<NativeModule> modules = new ArrayList<>();
    modules.add(new SZMediaPickReactModule(reactContext));
    return modules;
  }

  @Override
  @Nonnull
  public List<ViewManager> createViewManagers(
      @Nonnull ReactApplicationContext reactContext) {
    // No native UI components are contributed, so an immutable empty list is enough.
    return Collections.emptyList();
  }
}
