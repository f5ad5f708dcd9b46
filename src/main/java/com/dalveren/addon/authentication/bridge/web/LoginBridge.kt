/*
 * Exposes login to web content as the "login" bridge module, which either answers at once or opens
 * the provider's login screen.
 */
package com.dalveren.addon.authentication.bridge.web

import android.app.Activity
import android.content.Context
import com.dalveren.addon.authentication.LoginProvider
import com.dalveren.addon.authentication.proto.LoginRequest
import com.dalveren.addon.common.StatusModel
import com.dalveren.web.sdk.bridge.internal.BridgeModule

class LoginBridge(
    context: Context,
    private val provider: LoginProvider,
) : BridgeModule<LoginRequest, StatusModel>(
    context,
    LoginRequest::class.java,
    StatusModel::class.java
) {
    override fun getModuleName() = "login"
    /**
     * A logged-in session is answered with StatusModel(1) and ends there. Otherwise the screen
     * opens only with an Activity context and a non-null request, and in that case no response is
     * sent from here.
     */
    override fun onBridgeCalled(request: LoginRequest?) {
        if (provider.isLoggedIn()) {
            sendResponse(StatusModel(1))
            return
        }
        (context as? Activity)?.let { activity ->
            request?.let { provider.showLoginScreen(activity, request) }
        }
    }
}
