/*
 * Serves the "logout" web bridge call, which takes and returns Void. It calls the provider's
 * logout only when the module's context is an Activity.
 */
package com.dalveren.sz.livechat.addon.authentication.bridge.web

import android.app.Activity
import android.content.Context
import com.dalveren.sz.livechat.addon.authentication.AuthenticationProvider
import com.dalveren.sz.livechat.addon.common.WebModule

class LogoutBridge(context: Context, private val provider: AuthenticationProvider) :
  WebModule<Void, Void>(context, Void::class.java, Void::class.java) {
  override fun onBridgeCalled(request: Void?) {
    // When the context is not an Activity, the call does nothing. No response is sent in either
    // case.
    if (context is Activity) {
      provider.logout()
    }
  }

  override fun getModuleName(): String {
    return "logout"
  }
}
