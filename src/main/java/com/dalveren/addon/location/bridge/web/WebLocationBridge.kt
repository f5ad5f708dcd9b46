/*
 * Serves the web bridge call named getLocation. Each call reads the optional request, asks the
 * provider for a location and answers the web promise through a WebLocationListener. Activity
 * results go to the base module first and then to the provider.
 */
package com.dalveren.addon.location.bridge.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.dalveren.addon.location.LocationProvider
import com.dalveren.addon.location.proto.GetLocationRequest
import com.dalveren.addon.location.proto.LocationResult
import com.dalveren.addon.permissions.PermissionProvider
import com.dalveren.web.sdk.bridge.internal.BridgeModule

class WebLocationBridge(context: Context?, private val locationProvider: LocationProvider, private val permissionProvider: PermissionProvider) : BridgeModule<GetLocationRequest, LocationResult>(context, GetLocationRequest::class.java, LocationResult::class.java) {
    override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(activity, requestCode, resultCode, data)
        locationProvider.onActivityResult(activity, requestCode, resultCode, data)
    }

    override fun onBridgeCalled(data: GetLocationRequest?) {
        // Reads webPromise once, so the listener holds this call's promise. A null request counts
        // as no hint, and context must be a non-null Activity or the cast throws.
        val promise = webPromise
        locationProvider.requestLocation(context as Activity, permissionProvider, data?.noLocationServiceHint == true, true, WebLocationListener(promise))
    }

    override fun getModuleName() = "getLocation"
}
