/*
 * Turns location listener callbacks into a resolved React promise. A location gives status 1 with
 * coordinates, while errors and a denied permission both resolve with status 0 and an error code.
 */
package com.dalveren.addon.location.bridge.react

import com.dalveren.addon.location.proto.LocationListener
import com.dalveren.addon.location.proto.LocationResult
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver

class PromiseLocationListener(private val resolver: PromiseResolver<LocationResult>) : LocationListener {
    override fun onError(errorCode: Int) {
        resolver.resolve(LocationResult(0, error = errorCode))
    }

    override fun onLocation(lat: Double, lon: Double) {
        resolver.resolve(LocationResult(1, lat, lon))
    }

    override fun onPermissionDenied() {
        // reported to React as a failure with error code 4101
        resolver.resolve(LocationResult(0, error = 4101))
    }

}
