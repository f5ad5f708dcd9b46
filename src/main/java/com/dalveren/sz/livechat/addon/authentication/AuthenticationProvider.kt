/*
 * Contract for checking login state, logging in from an Activity with a LoginRequest, and logging
 * out.
 */
package com.dalveren.sz.livechat.addon.authentication

import android.app.Activity
import com.dalveren.sz.livechat.addon.authentication.proto.LoginRequest

interface AuthenticationProvider {
    fun isLoggedIn(): Boolean;
    fun login(activity: Activity, request: LoginRequest)
    fun logout()
}
