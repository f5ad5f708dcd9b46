/*
 * Registers a React Native module named GALogin whose two methods take a view tag, optional JSON
 * parameters and a promise. Each checks the tag with isMatchingReactTag, calls the LoginHelper
 * built by initHelper, then settles the promise.
 */
package com.dalveren.addon.authentication.bridge.react

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.dalveren.addon.authentication.LoginProvider
import com.dalveren.addon.authentication.proto.LoginRequest
import com.dalveren.addon.common.JsonUtils
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModule

@ReactModule(name = RNLoginModule.NAME)
class RNLoginModule(reactContext: ReactApplicationContext,
                    private val provider: LoginProvider) : ReactBaseModule<LoginHelper>(reactContext) {

    companion object {
        const val NAME = "GALogin"
    }

    @ReactMethod
    fun showLoginScreen(reactTag: Int, params: String?, promise: Promise) {
        // Any exception, including a null currentActivity, rejects the promise; otherwise it is
        // resolved here.
        try {
            // Gson returns null for null or empty params, so no screen is shown, but the promise
            // still resolves.
            val request = JsonUtils.gson.fromJson(params, LoginRequest::class.java)
            // A non-matching tag or a null helper also skips the action yet resolves with null.
            if (request != null && isMatchingReactTag(reactTag)) {
                getHelper()?.showLoginScreen(currentActivity!!, request)
            }
            promise.resolve(null)
        } catch (e: Exception) {
            promise.reject(e)
        }
    }

    @ReactMethod
    fun logout(reactTag: Int, params: String?, promise: Promise) {
        try {
            // Same flow as showLoginScreen: the tag gates the call, and the promise resolves even
            // when nothing is done.
            if (isMatchingReactTag(reactTag)) {
                getHelper()?.logout()
            }
            promise.resolve(null)
        } catch (e: Exception) {
            promise.reject(e)
        }
    }

    /**
     * The host argument is ignored; the helper is built from the provider given to the
     * constructor.
     */
    override fun initHelper(host: IReactHost?) = LoginHelper(provider)

    override fun getName(): String = NAME
}
