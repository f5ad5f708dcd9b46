/*
 * Bridge module "startListenForOtp" that passes its pending web promise to an OtpWaiter, which
 * then owns resolving it. The waiter is stopped when the module is destroyed. This module never
 * calls sendResponse itself.
 */
package com.dalveren.web.sdk.bridge.module.otp;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.web.sdk.bridge.internal.BridgeModule;
import com.dalveren.web.sdk.bridge.internal.BridgePromise;
import com.dalveren.web.sdk.bridge.internal.WebDataResponse;
import com.dalveren.web.sdk.bridge.protocol.otp.OtpResponse;

public class StartListenForOtpModule extends BridgeModule<Void, WebDataResponse<OtpResponse>> {

  /**
   * May be null; every use below checks it first, so a null waiter makes the module do nothing.
   */
  private final OtpWaiter listener;

  public StartListenForOtpModule(Context context, OtpWaiter listener) {
    super(context, Void.class, getWebResponseClass());
    this.listener = listener;
  }

  /**
   * A static helper can run inside the super(...) argument list before the instance exists, and it
   * supplies the raw WebDataResponse class cast to its generic type.
   */
  private static Class<WebDataResponse<OtpResponse>> getWebResponseClass() {
    return (Class) WebDataResponse.class;
  }

  @Override
  public void onDestroy() {
    // The base class is torn down first, then the waiter is stopped so it no longer listens after
    // destruction.
    super.onDestroy();
    if (listener != null) {
      listener.stop();
    }
  }

  @Override
  public void onBridgeCalled(Void request) {
    BridgePromise<WebDataResponse<OtpResponse>> webPromise = getWebPromise();
    // If there is no promise or no waiter, nothing starts and the page gets no answer.
    if (listener != null && webPromise != null) {
      listener.start(getContext(), webPromise);
    }
  }

  @NonNull
  @Override
  public String getModuleName() {
    return "startListenForOtp";
  }
}
