/*
 * Contract for an authentication backend: show a login screen, report login state, log out.
 */
package com.dalveren.addon.authentication

import android.app.Activity
import com.dalveren.addon.authentication.proto.LoginRequest

interface LoginProvider {

    fun showLoginScreen(activity: Activity, request: LoginRequest)

    fun isLoggedIn(): Boolean

    fun logout()

}
