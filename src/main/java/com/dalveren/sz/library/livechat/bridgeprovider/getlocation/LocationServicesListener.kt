/*
 * Lists the region, permission, settings-screen and settings-dialog hooks a host supplies for
 * location requests; showLocationSettingsDialog reports the user's choice through
 * LocationResultCallback.
 */
package com.dalveren.sz.library.livechat.bridgeprovider.getlocation

import android.app.Activity
import android.content.Context

interface LocationServicesListener {
  fun getRegion(context: Context): String
  fun openLocationSettings(activity: Activity)
  fun shouldRequestPermission(isWeb: Boolean): Boolean
  fun setWebPermissionPending(isWeb: Boolean)
  fun isSupportedRegion(region: String): Boolean
  fun showLocationSettingsDialog(
    context: Context,
    locationSettingsDialogShown: Boolean,
    isWeb: Boolean,
    listener: LocationResultCallback,
  )

  fun onSettingsDialogResult(positive: Boolean)
}
