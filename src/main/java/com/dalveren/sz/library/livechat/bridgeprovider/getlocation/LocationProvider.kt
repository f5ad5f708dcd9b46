/*
 * Gets the device location for a live chat page through a permission popup, an optional
 * location-settings step and the shared LSLocationPool. The public requestLocation stores the
 * listener and flags, then shows the popup. On a grant it fetches at once or first sends the user
 * to location settings, and onActivityResult resumes the fetch when those screens return. Each
 * path clears the stored listener only if it is still the same instance before reporting, and the
 * inner requestLocation does nothing once it is null.
 */
package com.dalveren.sz.library.livechat.bridgeprovider.getlocation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import androidx.core.location.LocationManagerCompat
import com.ixtefen.location.LocationService.LSLocationPool
import com.ixtefen.location.LocationService.LSLocationPoolCallback
import com.dalveren.sz.livechat.addon.location.proto.LocationListener
import com.dalveren.sz.livechat.addon.permission.PermissionProvider
import com.dalveren.sz.livechat.addon.permission.proto.PermissionRequest
import com.dalveren.sz.livechat.addon.permission.proto.PopupTapAction

class LocationProvider(
  val locationServicesListener: LocationPrompt,
) :
  com.dalveren.sz.livechat.addon.location.LocationProvider {
  private var listener: LocationListener? = null
  /**
   * When true, a granted permission fetches straight away, and a failed fetch reports error 2
   * instead of offering the settings dialog.
   */
  private var noLocationServiceHint = false
  var isWeb = false
    private set
  private val locationSettingsDialog = LocationSettingsChecker(this)

  private fun openLocationSettings(activity: Activity) {
    try {
      activity.startActivityForResult(
        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
        REQUEST_CODE_LOCATION_SETTINGS,
      )
    } catch (e: Exception) {
      // If no activity can handle the settings intent, the fetch runs at once as if the prompt had
      // been shown, so a failure reports an error instead of returning to the dialog.
      requestLocation(activity, true)
    }
  }

  override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
    when (requestCode) {
      REQUEST_CODE_LOCATION_PERMISSION -> {
        // A cancelled return fetches with popupAlreadyShown set. Otherwise the settings dialog is
        // shown again only while location services are still off.
        if (resultCode == Activity.RESULT_CANCELED) {

          requestLocation(activity, true)
        } else {

          val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
          if (!LocationManagerCompat.isLocationEnabled(locationManager)) {
            showLocationSettingsDialog(activity, true)
          } else {
            requestLocation(activity, true)
          }
        }
        locationServicesListener.onSettingsDialogResult(resultCode == Activity.RESULT_OK)
      }

      REQUEST_CODE_LOCATION_SETTINGS -> {

        requestLocation(activity, true)
      }
    }
  }

  override fun requestLocation(
    activity: Activity?,
    permissionProvider: PermissionProvider,
    noLocationServiceHint: Boolean,
    isWeb: Boolean,
    listener: LocationListener,
  ) {
    // Without an activity, error -1 is reported and nothing is stored.
    if (activity == null) {
      listener.onError(-1)
      return
    }
    this.listener = listener
    this.noLocationServiceHint = noLocationServiceHint
    this.isWeb = isWeb

    permissionProvider.showPermissionPopup(
      activity,
      PermissionRequest(
        listOf(FOREGROUND_LOCATION_PERMISSION),
        locationServicesListener.getRegion(activity),
      ),
      object : PermissionProvider.PermissionResultListener {
        override fun onPopupResult(
          permissionResults: List<Boolean>?,
          authorizationStatuses: List<Int>?,
          popupTapAction: PopupTapAction,
        ) {

          // One granted entry counts as granted. A null or all-false result completes the listener
          // with no location.
          if (permissionResults?.any { it } == true) {
            if (this@LocationProvider.noLocationServiceHint) {
              requestLocation(activity)
            } else {

              // When the prompt needs no permission request, the fetch runs as if settings were
              // already offered. Otherwise, disabled location services go through
              // LocationSettingsChecker first.
              if (!locationServicesListener.shouldRequestPermission(this@LocationProvider.isWeb)) {

                requestLocation(activity, true)
              } else {
                val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                if (!LocationManagerCompat.isLocationEnabled(locationManager)) {
                  locationSettingsDialog.requestLocationSettings(activity)
                } else {
                  requestLocation(activity, true)
                }
              }
            }
          } else {

            if (this@LocationProvider.listener === listener) this@LocationProvider.listener = null
            listener.onComplete()
          }
        }
      },
    )
  }

  fun requestLocation(context: Activity, popupAlreadyShown: Boolean = false) {
    val listener = listener ?: return

    // Example: with both popupAlreadyShown and noLocationServiceHint false, this is false, so one
    // of the four listed errors shows the settings dialog once. If either is true, those errors
    // report error 2.
    val hasRequestedLocationSettings: Boolean = popupAlreadyShown || (noLocationServiceHint)

    LSLocationPool.getInstance().setBackgroundUpdating(false)
    LSLocationPool.getInstance().setForLookAround(false)
    LSLocationPool.getInstance().getLocation(object : LSLocationPoolCallback {
      override fun onLocation(location: Location) {

        if (this@LocationProvider.listener === listener) this@LocationProvider.listener = null
        listener.onLocation(location.latitude, location.longitude)
      }

      override fun onError(errorCode: Int) {

        // If a cached fix is present, it is reported as a success whatever the error code was.
        val cachedLocation = LSLocationPool.getInstance().cachedLocation

        if (cachedLocation != null) {

          if (this@LocationProvider.listener === listener) this@LocationProvider.listener = null
          listener.onLocation(cachedLocation.latitude, cachedLocation.longitude)
        } else {
          when (errorCode) {
            // Error codes after which the location settings dialog may still be offered
            4097,
            4102,
            4099,
            4100 -> {

              if (hasRequestedLocationSettings) {

                if (this@LocationProvider.listener === listener) this@LocationProvider.listener = null
                listener.onError(2)
              } else {

                showLocationSettingsDialog(context)
              }
            }
            else -> {

              if (this@LocationProvider.listener === listener) this@LocationProvider.listener = null
              listener.onError(2)
            }
          }
        }
      }
    })
  }

  /**
   * Positive opens system location settings, whose return resumes in onActivityResult. Negative
   * reports error 2 and clears the listener unconditionally.
   */
  fun showLocationSettingsDialog(activity: Activity, locationSettingsDialogShown: Boolean = false) {

    locationServicesListener.showLocationSettingsDialog(
      activity,
      locationSettingsDialogShown,
      isWeb,
      object : LocationResultCallback {
        override fun onDialogResult(positive: Boolean) {
          if (positive) {

            openLocationSettings(activity)
          } else {

            listener?.onError(2)
            listener = null
          }
        }
      },
    )
  }

  companion object {
    private const val FOREGROUND_LOCATION_PERMISSION = "foreground_location"
    const val REQUEST_CODE_LOCATION_PERMISSION = 332
    const val REQUEST_CODE_LOCATION_SETTINGS = 333
  }
}
