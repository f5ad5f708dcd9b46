/*
 * Handles the "showToast" bridge call by showing the request's toast message as a long Android
 * toast on the module's context. No response is sent back to the caller.
 */
package com.dalveren.web.sdk.bridge.module.toast;

import android.content.Context;
import android.widget.Toast;

import com.dalveren.navigator.DownloadResult;
import com.dalveren.web.sdk.bridge.internal.WebDataResponse;
import com.dalveren.web.sdk.bridge.internal.BridgeModule;
import com.dalveren.web.sdk.bridge.protocol.toast.ShowToastRequest;

import org.jetbrains.annotations.NotNull;

public class ShowToastModule extends BridgeModule<ShowToastRequest, WebDataResponse<DownloadResult>> {
  public ShowToastModule(Context context) {
    // The raw Class cast is needed because Java cannot express a generic class literal such as
    // WebDataResponse<DownloadResult>.class.
    super(context, ShowToastRequest.class, (Class<WebDataResponse<DownloadResult>>)
        (Class) WebDataResponse.class);
  }

  @Override
  public void onBridgeCalled(ShowToastRequest request) {
    // A request without a toast object is ignored silently.
    if (request.getToast() != null) {
      Toast.makeText(getContext(), request.getToast().getMessage(), Toast.LENGTH_LONG).show();
    }
  }

  @NotNull
  @Override
  public String getModuleName() {
    return "showToast";
  }
}
