/*
 * Abstract base for the "showPopUp" bridge call that fixes the request and response types to
 * ShowPopupRequest and ShowPopupResponse. Handling the call itself is left to subclasses.
 */
package com.dalveren.web.sdk.bridge.module.popup;

import android.content.Context;

import com.dalveren.web.sdk.bridge.internal.BridgeModule;
import com.dalveren.web.sdk.bridge.protocol.popup.ShowPopupRequest;
import com.dalveren.web.sdk.bridge.protocol.popup.ShowPopupResponse;

import org.jetbrains.annotations.NotNull;

public abstract class ShowPopupModule extends BridgeModule<ShowPopupRequest, ShowPopupResponse> {
  public ShowPopupModule(Context context) {
    super(context, ShowPopupRequest.class, ShowPopupResponse.class);
  }

  @NotNull
  @Override
  public String getModuleName() {
    return "showPopUp";
  }
}
