/*
 * Lazily creates one shared ConfigContextApp from the application context and hands it out;
 * getInstance returns null until getOrCreate has run once.
 */
package com.dalveren.szconfigurationcenter;

import android.content.Context;

public class ConfigAppHolder {
  private static final String TAG = "ArCatchRouter";
  private static ConfigContextApp instance;

  public static ConfigContextApp getInstance() {
    return instance;
  }

  /**
   * Synchronized, so concurrent first calls through this method build only one instance.
   */
  public static synchronized ConfigContextApp getOrCreate(Context context) {
    if (instance == null) {
      instance = new ConfigContextApp(context.getApplicationContext());
    }
    return instance;
  }

  public static boolean isInitialized() {
    return instance != null;
  }
}
