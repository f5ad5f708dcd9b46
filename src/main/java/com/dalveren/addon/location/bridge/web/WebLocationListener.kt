/*
 * Delivers location outcomes to a web bridge promise and does nothing when the promise is null.
 * Unlike the React listener, a denied permission gives status 2, and errors keep the default
 * status 0.
 */
package com.dalveren.addon.location.bridge.web

import com.dalveren.addon.location.proto.LocationListener
import com.dalveren.addon.location.proto.LocationResult
import com.dalveren.web.sdk.bridge.internal.BridgePromise

class WebLocationListener(private val promise: BridgePromise<LocationResult>?) : com.dalveren.addon.location.proto.LocationListener {
    override fun onError(errorCode: Int) {
        promise?.deliver(LocationResult(error = errorCode))
    }

    override fun onLocation(lat: Double, lon: Double) {
        promise?.deliver(LocationResult(1, latitude = lat, longitude = lon))
    }

    override fun onPermissionDenied() {
        promise?.deliver(LocationResult(2))
    }

}
