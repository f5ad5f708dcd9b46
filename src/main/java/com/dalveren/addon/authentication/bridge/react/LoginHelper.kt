/*
 * Passes logout and login-screen requests unchanged to the LoginProvider it was built with;
 * RNLoginModule creates it and calls it only after a matching React tag.
 */
package com.dalveren.addon.authentication.bridge.react

import android.app.Activity
import com.dalveren.addon.authentication.LoginProvider
import com.dalveren.addon.authentication.proto.LoginRequest
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper

class LoginHelper(private val provider: LoginProvider) : ReactBaseModuleHelper() {

    fun logout() {
        provider.logout()
    }

    fun showLoginScreen(activity: Activity, request: LoginRequest) {
        provider.showLoginScreen(activity, request)
    }

}
