/*
 * Connects the React module to the location provider. The React host's context serves as the
 * activity for both location requests and forwarded activity results.
 */
package com.dalveren.addon.location.bridge.react

import android.content.Intent
import com.dalveren.addon.location.LocationProvider
import com.dalveren.addon.location.proto.GetLocationRequest
import com.dalveren.addon.location.proto.LocationResult
import com.dalveren.addon.permissions.PermissionProvider
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper

class RNLocationHelper(private val provider: LocationProvider, private val permissionProvider: PermissionProvider, private val reactHost: IReactHost) : ReactBaseModuleHelper() {

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        provider.onActivityResult(reactHost.context, requestCode, resultCode, data)
    }

    fun fetchLocation(request: GetLocationRequest, promiseResolver: PromiseResolver<LocationResult>) {
        // Passes false for isWeb and treats a missing noLocationServiceHint as false. The promise
        // resolves through a PromiseLocationListener.
        provider.requestLocation(reactHost.context, permissionProvider, request.noLocationServiceHint == true, false, PromiseLocationListener(promiseResolver))
    }
}
