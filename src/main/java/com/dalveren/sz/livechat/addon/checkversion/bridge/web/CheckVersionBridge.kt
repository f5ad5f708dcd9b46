/*
 * Serves the "checkVersion" web bridge call. It takes no input, asks the provider for a
 * CheckVersionResponse, and delivers it through the module's web promise.
 */
package com.dalveren.sz.livechat.addon.checkversion.bridge.web

import android.content.Context
import com.dalveren.sz.livechat.addon.checkversion.CheckVersionProvider
import com.dalveren.sz.livechat.addon.checkversion.proto.CheckVersionResponse
import com.dalveren.sz.livechat.addon.common.WebModule
import com.dalveren.web.sdk.bridge.internal.BridgePromise

class CheckVersionBridge(
  mContext: Context,
  private val provider: CheckVersionProvider
) : WebModule<Void, CheckVersionResponse>(
  mContext, Void::class.java, CheckVersionResponse::class.java
) {

  override fun onBridgeCalled(request: Void?) {
    // The promise may be null.
    val promise: BridgePromise<CheckVersionResponse>? = webPromise
    val response = provider.getCheckVersion()
    // If webPromise was null, the provider is still called but its response is dropped.
    promise?.deliver(response)
  }

  override fun getModuleName(): String {
    return "checkVersion"
  }
}
