package com.dalveren.sz.library.livechat.bridgeprovider.getlocation

import android.app.Activity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest

/**
 * Checks that device settings allow a high-accuracy request before the provider asks for a
 * location.
 */
class LocationSettingsChecker(
    private val locationProvider: LocationProvider
) {
    fun requestLocationSettings(activity: Activity) {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        // The settings client needs Play Services. Without them the provider's own settings dialog
        // is shown instead.
        if (googleApiAvailability.isGooglePlayServicesAvailable(activity) != ConnectionResult.SUCCESS) {
            locationProvider.showLocationSettingsDialog(activity)
            return
        }
        val locationSettingsRequestBuilder = LocationSettingsRequest.Builder()
        val locationRequest = LocationRequest()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        val locationSettingsRequest =
            locationSettingsRequestBuilder.addLocationRequest(locationRequest)
                .build()
        val result = LocationServices.getSettingsClient(activity)
            .checkLocationSettings(locationSettingsRequest)
        result.addOnSuccessListener { locationSettingsResponse ->
            locationProvider.requestLocation(activity, true)
        }
        result.addOnFailureListener { e ->
            if (e is ResolvableApiException) {
    // If starting the resolution throws, location is fetched as already prompted and the pending
    // flag below is not set.
    try {
                    locationProvider.locationServicesListener.openLocationSettings(activity)
                    // Let the user turn on location settings through the system dialog
                    e.startResolutionForResult(activity, 332)
                } catch (resolutionError: Exception) {
                    locationProvider.requestLocation(activity, true)
                    return@addOnFailureListener
                }
                // Reached only when the resolution started without throwing.
                locationProvider.locationServicesListener.setWebPermissionPending(
                    locationProvider.isWeb
                )
            } else {
                locationProvider.requestLocation(activity, true)
            }
        }
    }
}
