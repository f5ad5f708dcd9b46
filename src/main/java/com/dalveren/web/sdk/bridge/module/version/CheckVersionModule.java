/*
 * Abstract base for the "checkVersion" bridge call, which takes no request body (Void) and answers
 * with a VersionResponse that a subclass produces.
 */
package com.dalveren.web.sdk.bridge.module.version;

import android.content.Context;

import com.dalveren.web.sdk.bridge.internal.BridgeModule;
import com.dalveren.web.sdk.bridge.protocol.version.VersionResponse;

import org.jetbrains.annotations.NotNull;

public abstract class CheckVersionModule extends BridgeModule<Void, VersionResponse> {
  public CheckVersionModule(Context context) {
    super(context, Void.class, VersionResponse.class);
  }

  @Override
  @NotNull
  public String getModuleName() {
    return "checkVersion";
  }
}
