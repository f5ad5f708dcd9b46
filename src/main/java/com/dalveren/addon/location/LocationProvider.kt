/*
 * Contract that both bridges use to ask for a device location: requestLocation reports through the
 * listener, and onActivityResult takes the activity results the bridges forward.
 */
package com.dalveren.addon.location

import android.app.Activity
import android.content.Intent
import com.dalveren.addon.location.proto.LocationListener
import com.dalveren.addon.permissions.PermissionProvider

interface LocationProvider {

    fun requestLocation(activity: Activity?, permissionProvider: PermissionProvider, noLocationServiceHint: Boolean, isWeb: Boolean, listener: LocationListener)

    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?)
}
