package com.dalveren.addon.permissions.bridge.react

import com.dalveren.addon.permissions.PermissionProvider
import com.dalveren.addon.permissions.proto.CheckPermissionRequest
import com.dalveren.addon.permissions.proto.RequestAppPermissionRequest

/**
 * An activity that checks and requests app permissions for React Native screens and reports the
 * answer to the listener.
 */
interface RequestPermissionsDelegate {
    fun checkPermissions(request: CheckPermissionRequest, listener: PermissionProvider.ResultListener)

    fun requestPermissions(request: RequestAppPermissionRequest, listener: PermissionProvider.ResultListener)
}
