/*
 * Callback contract for location results: an error code, coordinates, then completion.
 */
package com.dalveren.sz.livechat.addon.location.proto

interface LocationListener {

    fun onError(errorCode: Int)

    fun onLocation(lat: Double, lon: Double)

    fun onComplete()
}
