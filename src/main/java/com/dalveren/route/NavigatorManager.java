/*
 * Holds process-wide routing state: route-to-activity maps loaded by reflection from per-module
 * classes, the debug flag and the animation registry. init must run before getActivityClass or
 * getUrlActivityClass, which throw IllegalStateException otherwise. init also returns the
 * Navigator, which reads this state back through getInstance.
 */
package com.dalveren.route;

import android.app.Activity;
import android.text.TextUtils;

import com.dalveren.ShopeeSdk;
import com.dalveren.route.anima.AnimaRegistry;
import com.dalveren.util.StringUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class NavigatorManager {
  private AnimaRegistry animaRegistry;
  /**
   * When two modules map the same key, the module loaded later wins because entries are added with
   * putAll.
   */
  private Map<String, Class> activityClasses = new HashMap<>();
  private Map<String, Class> urlActivityClasses = new HashMap<>();
  private boolean debug;
  private boolean initialized;

  private static volatile NavigatorManager instance;

  private NavigatorManager() {}

  /**
   * Without an SDK config the maps stay empty, so every lookup returns null and routes show as not
   * found.
   */
  private void loadNavigatorMaps() {
    if (ShopeeSdk.getConfig() == null) {
      return;
    }
    for (String module : ShopeeSdk.getConfig().getModules()) {
      loadNavigationMap(module);
      loadNavigationUrlMap(module);
    }
  }

  @SuppressWarnings("unchecked")
  private void loadNavigationMap(String module) {
    // The class name is built from the capitalized module name, and its static getNavigatorMap
    // supplies the entries; any Throwable, such as a missing class or a result that is not a Map,
    // leaves the maps unchanged.
    try {
      Class<?> clazz =
          Class.forName("com.dalveren.navigator." + StringUtils.capitalize(module) + "NavigatorMap");
      Method method = clazz.getMethod("getNavigatorMap");
      Map<String, Class> maps = (Map<String, Class>) method.invoke(clazz);
      activityClasses.putAll(maps);
    } catch (Throwable e) {
      // modules without a generated map are skipped
    }
  }

  @SuppressWarnings("unchecked")
  private void loadNavigationUrlMap(String module) {
    try {
      Class<?> clazz =
          Class.forName(
              "com.dalveren.navigator." + StringUtils.capitalize(module) + "NavigatorUrlMap");
      Method method = clazz.getMethod("getNavigatorUrlMap");
      Map<String, Class> maps = (Map<String, Class>) method.invoke(clazz);
      urlActivityClasses.putAll(maps);
    } catch (Throwable e) {
      // modules without a generated map are skipped
    }
  }

  private void checkInitialized() {
    if (!initialized) {
      throw new IllegalStateException("please init NavigatorSDK first");
    }
  }

  /**
   * Double-checked locking; the volatile field makes the fully built instance visible to other
   * threads.
   */
  public static NavigatorManager getInstance() {
    if (instance == null) {
      synchronized (NavigatorManager.class) {
        if (instance == null) {
          instance = new NavigatorManager();
        }
      }
    }
    return instance;
  }

  /**
   * The flag is set before loading, and every call merges the maps again into the existing ones
   * and returns a new NavigatorImpl.
   */
  public Navigator init(boolean debug, AnimaRegistry registry) {
    initialized = true;
    loadNavigatorMaps();
    this.debug = debug;
    this.animaRegistry = registry;
    return new NavigatorImpl();
  }

  public boolean isDebug() {
    return debug;
  }

  public Class<Activity> getActivityClass(String className) {
    checkInitialized();
    return TextUtils.isEmpty(className) ? null : activityClasses.get(className);
  }

  public Class<Activity> getUrlActivityClass(String url) {
    checkInitialized();
    return TextUtils.isEmpty(url) ? null : urlActivityClasses.get(url);
  }

  public AnimaRegistry getAnimaRegistry() {
    return animaRegistry;
  }
}
