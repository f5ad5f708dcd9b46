package com.dalveren.addon.location.proto

/**
 * Each bridge turns these callbacks into a LocationResult.
 */
interface LocationListener {
    /**
     * called when location got
     */
    fun onLocation(lat: Double, lon: Double)

    /**
     * any failure while getting location, with its error code
     */
    fun onError(errorCode: Int)

    /**
     * called when location permission is denied
     */
    fun onPermissionDenied()
}
