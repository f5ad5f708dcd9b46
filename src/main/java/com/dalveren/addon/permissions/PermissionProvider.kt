package com.dalveren.addon.permissions

import android.app.Activity
import android.content.Context
import com.dalveren.addon.permissions.proto.CheckPermissionRequest
import com.dalveren.addon.permissions.proto.PopupTapAction
import com.dalveren.addon.permissions.proto.RequestAppPermissionRequest

/**
 * Permission API. Implement this interface to customize permission handling for the add-on.
 */
interface PermissionProvider {
    /**
     * Responsible for permissions API setup.
     */
    fun setup(context: Context)

    /**
     * Check permissions
     */
    fun checkPermissions(context: Context, request: CheckPermissionRequest, listener: ResultListener?)

    /**
     * Request system permissions
     */
    fun requestPermissions(activity: Activity, request: RequestAppPermissionRequest, listener: ResultListener)

    /**
     * Wraps android system permission callback
     */
    fun onRequestPermissionsResult(
            activity: Activity,
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray)

    /**
     * Receives permission results
     */
    interface ResultListener {
        /**
         * @param permissionResults whether each permission is granted.
         * @param authorizationStatuses authorization status of each permission.
         * @param popupTapAction tap action on the permission popup.
         */
        fun onResult(permissionResults: List<Boolean>?,
                     authorizationStatuses: List<Int>?,
                     popupTapAction: PopupTapAction)
    }

    /**
     * Factory to create provider instance
     */
    interface ProviderFactory {
        /**
         * Runs in the RNPermissionModule constructor and on every PermissionsAddon.createProvider
         * call, so it may run several times in one process. Return a shared instance if provider
         * state must be seen by all callers.
         */
        fun init(context: Context): PermissionProvider
    }
}
