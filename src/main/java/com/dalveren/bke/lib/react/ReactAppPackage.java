/*
 * Supplies the native modules the React Native host registers: a fixed list of dialog, permission,
 * date picker, storage, event, toast, status bar, logging, contacts, tracking, web view, network,
 * file, extension, tab and bundle-manager modules, then whatever the adapter's React handler
 * creates for the same context. It registers no view managers. Each call builds new module
 * instances bound to the given context.
 */
package com.dalveren.bke.lib.react;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.uimanager.ViewManager;
import com.reactnativecommunity.netinfo.NetInfoModule;
import com.dalveren.bke.biz.base.rn.module.TrackingModule;
import com.dalveren.bke.biz.base.rn.module.extend.ExtendsModule;
import com.dalveren.bke.biz.base.rn.module.multi.BundleManagerModule;
import com.dalveren.bke.biz.base.rn.module.multi.GATabManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.compactmodule.rn.DataStoreModule;
import com.dalveren.bke.lib.compactmodule.rn.GAWebView;
import com.dalveren.bke.lib.compactmodule.rn.ReactNativeStatusBarModule;
import com.dalveren.bke.lib.compactmodule.rn.ReactNativeToastModule;
import com.dalveren.bke.lib.compactmodule.rn.contact.ContactsEvents;
import com.dalveren.bke.lib.compactmodule.rn.datepicker.DatePickerDialogModule;
import com.dalveren.bke.lib.compactmodule.rn.dialog.MitraDialogModule;
import com.dalveren.bke.lib.compactmodule.rn.event.ViewEventEmitterModule;
import com.dalveren.bke.lib.compactmodule.rn.permission.AppPermissionModule;
import com.dalveren.bke.lib.compactmodule.rn.permission.BkePermissionModuleProvider;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.react.module.FileModule;
import com.dalveren.bke.lib.react.module.UploadLogModule;
import com.dalveren.react.sdk.bridge.modules.ui.datepicker.DatePickerModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReactAppPackage implements ReactPackage {

  private static final String TAG = ReactAppPackage.class.getSimpleName();

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {

    List<NativeModule> modules = new ArrayList<>();
    modules.add(new MitraDialogModule(reactContext));
    // Permission requests are handled through the provider object passed in here.
    modules.add(new AppPermissionModule(reactContext, new BkePermissionModuleProvider()));
    // The dialog module receives a dialog builder made from the same context instead of building
    // its own.
    modules.add(
        new DatePickerDialogModule(
            reactContext, SeaBankDatePickerHelper.createDialogBuilder(reactContext)));
    modules.add(new DatePickerModule(reactContext));
    modules.add(new DataStoreModule(reactContext));
    modules.add(
        new ViewEventEmitterModule(
            reactContext,
            new DefaultHardwareBackBtnHandler() {
              @Override
              public void invokeDefaultOnBackPressed() {
                SLog.verbose(TAG, "ViewEventEmitterModule invokeDefaultOnBackPressed");
              }
            }));
    modules.add(new ReactNativeToastModule(reactContext));
    modules.add(new ReactNativeStatusBarModule(reactContext));
    modules.add(new UploadLogModule(reactContext));
    modules.add(new ContactsEvents(reactContext));
    modules.add(new TrackingModule(reactContext));
    modules.add(new GAWebView(reactContext));
    modules.add(new NetInfoModule(reactContext));
    modules.add(new FileModule(reactContext));
    modules.add(new ExtendsModule(reactContext));
    modules.add(new GATabManager(reactContext));
    modules.add(new BundleManagerModule(reactContext));
    // Adapter-supplied modules are appended last, after all built-in ones.
    modules.addAll(AdapterCore.getReactAdapterHandler().createNativeModules(reactContext));
    return modules;
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    // An empty list means this package adds no native UI components.
    return Collections.emptyList();
  }
}
