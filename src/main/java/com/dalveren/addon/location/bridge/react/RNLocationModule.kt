package com.dalveren.addon.location.bridge.react

import android.content.Intent
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.module.annotations.ReactModule
import com.dalveren.addon.common.BaseModel
import com.dalveren.addon.location.LocationProvider
import com.dalveren.addon.location.proto.GetLocationRequest
import com.dalveren.addon.location.proto.LocationResult
import com.dalveren.addon.permissions.PermissionsAddon
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseActivityResultModule

@ReactModule(name = "GALocation")
class RNLocationModule(context: ReactApplicationContext, private val provider: LocationProvider, private val permissionAddon: PermissionsAddon) : ReactBaseActivityResultModule<RNLocationHelper>(context) {

    companion object {
        const val NAME = "GALocation"
    }

    /**
     * Without a react host there is no helper, so getLocation then resolves with a failure
     * result and onActivityResult does nothing.
     */
    override fun initHelper(reactHost: IReactHost?): RNLocationHelper? =
            reactHost?.run { RNLocationHelper(provider, permissionAddon.createProvider(context), this) }

    override fun getName(): String {
        return NAME
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        getHelper()?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * New intents are ignored; only activity results reach the provider.
     */
    override fun onNewIntent(intent: Intent?) {

    }

    @ReactMethod
    fun getLocation(requestTag: Int, data: String?, promise: Promise) {
        // Parsing and the location request both run on the UI thread.
        UiThreadUtil.runOnUiThread {
            val promiseResolver = PromiseResolver<LocationResult>(promise)
            val request = BaseModel.fromJson(data, GetLocationRequest::class.java)
            // If data does not parse, the tag does not match or there is no helper, the promise
            // resolves with a failure result (status 0), as the listener's failures do.
            val helper = getHelper()
            if (request != null && isMatchingReactTag(requestTag) && helper != null) {
                helper.fetchLocation(request, promiseResolver)
            } else {
                promiseResolver.resolve(LocationResult())
            }
        }
    }
}
