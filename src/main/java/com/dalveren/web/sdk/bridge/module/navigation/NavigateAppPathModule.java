/*
 * Abstract bridge module answering to "navigateAppPath", tied to NavigateAppPathRequest with a
 * Void response; a concrete subclass must be written to use it.
 */
package com.dalveren.web.sdk.bridge.module.navigation;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.web.sdk.bridge.internal.BridgeModule;
import com.dalveren.web.sdk.bridge.protocol.navigation.NavigateAppPathRequest;

public abstract class NavigateAppPathModule extends BridgeModule<NavigateAppPathRequest, Void> {

  public NavigateAppPathModule(Context context) {
    super(context, NavigateAppPathRequest.class, Void.class);
  }

  @NonNull
  @Override
  public String getModuleName() {
    return "navigateAppPath";
  }
}
