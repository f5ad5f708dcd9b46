/*
 * Defines a location source: callers start a request with requestLocation, then pass activity
 * results on through onActivityResult.
 */
package com.dalveren.sz.livechat.addon.location

import android.app.Activity
import android.content.Intent
import com.dalveren.sz.livechat.addon.location.proto.LocationListener
import com.dalveren.sz.livechat.addon.permission.PermissionProvider

interface LocationProvider {

    /**
     * Results come back through the listener, not as a return value.
     */
    fun requestLocation(
        activity: Activity?,
        permissionProvider: PermissionProvider,
        noLocationServiceHint: Boolean,
        isWeb: Boolean,
        listener: LocationListener,
    )

    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?)
}
