/*
 * Exposes the recycler library to React Native by handing the host app one native module and the
 * view managers for item, list, sticky-header and coordinator-layout views. The static init method
 * is separate from the package instances and works on the Application rather than a React context.
 * It sets a shared static flag and turns on shake-gesture dev alerts.
 */
package com.ixtefen.rnrecyclerview.library;

import android.app.Application;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.ixtefen.devalert.library.DevAlert;
import com.ixtefen.rnrecyclerview.library.parallax.ReactCoordinatorLayoutManager;
import com.ixtefen.rnrecyclerview.library.recycler.ReactRecyclerViewManager;
import com.ixtefen.rnrecyclerview.library.sticky.StickyHeaderContainerManager;
import com.ixtefen.rnrecyclerview.library.sticky2.ReactStickyRecyclerLayoutManager;
import com.ixtefen.rnrecyclerview.library.sticky2.StickyRecyclerViewManager2;
import com.ixtefen.rnrecyclerview.library.view.ReactRecyclerItemViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ReactRecyclerPackage implements ReactPackage {

  public static final String MODULE_NAME = "REACT_RECYCLER";

  /**
   * Only init sets this flag and nothing here resets it, so once set it stays true for the life of
   * the process.
   */
  public static boolean initialized;

  public static void init(Application application){
    initialized = true;
    DevAlert.listenToShakeGesture(application, true);
  }

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactApplicationContext) {
    // A single module is built per call, bound to the context React passes in.
    return Collections.<NativeModule>singletonList(new ReactRecyclerViewModule(reactApplicationContext));
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactApplicationContext) {
    // Arrays.asList returns a fixed-size list, so callers can read it but not add or remove
    // managers.
    return Arrays.<ViewManager>asList(
            new ReactRecyclerItemViewManager(),
            new ReactRecyclerViewManager(),
            new StickyRecyclerViewManager2(),
            new StickyHeaderContainerManager(),
            new ReactCoordinatorLayoutManager(),
            new ReactStickyRecyclerLayoutManager());
  }
}
