/*
 * Exposes location lookup to web code under the module name getLocation. Each bridge call starts a
 * request on the given LocationProvider with the web flag set. The listener turns errors,
 * coordinates and completion into GetLocationResponse objects with status 0, 1 and 2, and delivers
 * them to the promise. Activity results go to the base WebModule first, then to the provider.
 */
package com.dalveren.sz.livechat.addon.location.bridge.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.dalveren.sz.livechat.addon.common.WebModule
import com.dalveren.sz.livechat.addon.location.LocationProvider
import com.dalveren.sz.livechat.addon.location.proto.GetLocationRequest
import com.dalveren.sz.livechat.addon.location.proto.GetLocationResponse
import com.dalveren.sz.livechat.addon.location.proto.LocationListener
import com.dalveren.sz.livechat.addon.permission.PermissionProvider

class LocationWebBridge(
    context: Context,
    private val provider: LocationProvider,
    private val permissionProvider: PermissionProvider
) : WebModule<GetLocationRequest, GetLocationResponse>(
    context,
    GetLocationRequest::class.java,
    GetLocationResponse::class.java
) {

    override fun getModuleName(): String = "getLocation"

    override fun onBridgeCalled(request: GetLocationRequest?) {
        // The promise is read once here, so every callback of this call delivers to the promise
        // held at call time; if that promise is null, the results are dropped.
        val webPromise = webPromise
        provider.requestLocation(
            context as Activity,
            permissionProvider,
            request?.noLocationServiceHint == true,
            true,
            object : LocationListener {
                override fun onError(errorCode: Int) {
                    webPromise?.deliver(GetLocationResponse(0, error = errorCode))
                }

                override fun onLocation(lat: Double, lon: Double) {
                    webPromise?.deliver(GetLocationResponse(1, lat, lon))
                }

                override fun onComplete() {
                    webPromise?.deliver(GetLocationResponse(2))
                }
            })
    }

    override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(activity, requestCode, resultCode, data)
        provider.onActivityResult(activity, requestCode, resultCode, data)
    }
}
