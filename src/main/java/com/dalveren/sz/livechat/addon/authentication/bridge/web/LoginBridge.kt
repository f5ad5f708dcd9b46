/*
 * Serves the "login" web bridge call: it replies with ProtoStatus(1) if the provider reports a
 * login, and otherwise hands the decoded LoginRequest to the provider.
 */
package com.dalveren.sz.livechat.addon.authentication.bridge.web

import android.app.Activity
import android.content.Context
import com.dalveren.sz.livechat.addon.authentication.AuthenticationProvider
import com.dalveren.sz.livechat.addon.authentication.proto.LoginRequest
import com.dalveren.sz.livechat.addon.common.WebModule
import com.dalveren.sz.livechat.addon.common.proto.ProtoStatus

class LoginBridge(mContext: Context, private val provider: AuthenticationProvider) : WebModule<LoginRequest, ProtoStatus>(mContext,
    LoginRequest::class.java, ProtoStatus::class.java
) {
    override fun onBridgeCalled(request: LoginRequest?) {
        if (provider.isLoggedIn()) {
            sendResponse(ProtoStatus(1))
        } else {
            // Login needs an Activity context and a non-null request. If either is missing,
            // nothing happens and no response is sent.
            val activity = context as? Activity
            if (activity != null && request != null) {
                // No response is sent from this branch.
                provider.login(activity, request)
            }
        }
    }

    override fun getModuleName(): String {
        return "login"
    }
}
