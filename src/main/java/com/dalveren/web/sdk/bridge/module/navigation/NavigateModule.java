/*
 * Abstract bridge module answering to "navigate", tied to NavigateRequest and a WebDataResponse of
 * DownloadResult; a concrete subclass must be written to use it.
 */
package com.dalveren.web.sdk.bridge.module.navigation;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.navigator.DownloadResult;
import com.dalveren.web.sdk.bridge.internal.BridgeModule;
import com.dalveren.web.sdk.bridge.internal.WebDataResponse;
import com.dalveren.web.sdk.bridge.protocol.navigation.NavigateRequest;

public abstract class NavigateModule extends BridgeModule<NavigateRequest, WebDataResponse<DownloadResult>> {

  public NavigateModule(Context context) {
    // Java has no class literal for the parameterized response, so the raw class is cast.
    super(context, NavigateRequest.class, (Class) WebDataResponse.class);
  }

  @NonNull
  @Override
  public String getModuleName() {
    return "navigate";
  }

}
