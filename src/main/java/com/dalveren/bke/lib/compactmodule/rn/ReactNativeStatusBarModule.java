/*
 * Exposes the status bar height to React Native as a bridge constant, together with a flag that is
 * true when the OS level is at least Android M. The height is the raw value from
 * ImmersionBarHelper divided by the density from DisplayUtils. It is measured once in the
 * constructor and cached in a field. getConstants reads it through getStatusBarHeight, which
 * measures again while the cached value is 1 or less.
 */
package com.dalveren.bke.lib.compactmodule.rn;

import static com.dalveren.bke.lib.abstractcore.AdapterCore.getLogHandler;

import android.os.Build;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.lib.commonui.immersionbar.ImmersionBarHelper;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.DisplayUtils;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * Module for Status Bar.
 */
@ReactModule(name = "StatusBarManager")
public class ReactNativeStatusBarModule extends ReactContextBaseJavaModule {

  private static final String TAG = "ReactNativeStatusBarModule";

  public static final String NAME = "GAStatusBar";

  /** 状态栏高度 */
  private int statusBarHeight;

  public ReactNativeStatusBarModule(ReactApplicationContext context) {
    super(context);
    float density = DisplayUtils.getDensity(AppProxy.getInstance().getContext());
    // Example: a 72 px bar at density 3.0 gives 24; the int cast truncates, so 25.5 would become
    // 25.
    statusBarHeight = (int) (ImmersionBarHelper.getStatusBarHeight(context) / density);
    getLogHandler().debug(TAG, "statusBarHeight(xhdpi) = " + statusBarHeight);
  }

  @NonNull
  @Override
  public String getName() {
    return NAME;
  }

  @Override
  @Nullable
  public Map<String, Object> getConstants() {
    Map<String, Object> map = new HashMap<>();
    map.put("statusBarHeight", getStatusBarHeight());
    map.put("overrideStatusBar", Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);
    return map;
  }

  /**
   * 获取状态栏高度
   * @return xhdpi下的高度值
   */
  public int getStatusBarHeight() {
    // A cached value of 0 or 1 is treated as not yet measured, so this measures again through the
    // application object instead of the bridge context and overwrites the cache.
    if (statusBarHeight <= 1) {
      float density = DisplayUtils.getDensity(AppProxy.getInstance().getContext());
      statusBarHeight = (int) (ImmersionBarHelper.getStatusBarHeight(AppProxy.getInstance().getApplication()) / density);
      getLogHandler().debug(TAG, "statusBarHeight(xhdpi) = " + statusBarHeight);
    }
    return statusBarHeight;
  }
}
