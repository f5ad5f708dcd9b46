/*
 * Wraps the application context as an SdkApplication and keeps it so callers can get that same
 * context back.
 */
package com.dalveren.szconfigurationcenter;

import android.content.Context;

import com.dalveren.sdk.application.SdkApplication;

public class ConfigContextApp extends SdkApplication {
  private final Context appContext;

  public ConfigContextApp(Context applicationContext) {
    super(applicationContext);
    appContext = applicationContext;
  }

  public Context getAppContext() {
    return appContext;
  }
}
