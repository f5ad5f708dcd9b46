/*
 * Abstract bridge module answering to "jump", tied to JumpRequest with a Void response, for
 * concrete subclasses to extend.
 */
package com.dalveren.web.sdk.bridge.module.navigation;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.web.sdk.bridge.internal.BridgeModule;
import com.dalveren.web.sdk.bridge.protocol.navigation.JumpRequest;

public abstract class JumpModule extends BridgeModule<JumpRequest, Void> {

  public JumpModule(Context context) {
    super(context, JumpRequest.class, Void.class);
  }

  @NonNull
  @Override
  public String getModuleName() {
    return "jump";
  }
}
