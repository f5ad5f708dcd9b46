/*
 * Declares the permission operations an implementation must provide: showing a popup, requesting
 * authorization, taking the system's permission result and refreshing permission state. Results of
 * the popup and authorization calls come back through PermissionResultListener.
 */
package com.dalveren.sz.livechat.addon.permission

import android.app.Activity
import android.content.Context
import com.dalveren.sz.livechat.addon.permission.proto.CheckPermissionRequest
import com.dalveren.sz.livechat.addon.permission.proto.PermissionRequest
import com.dalveren.sz.livechat.addon.permission.proto.PopupTapAction

interface PermissionProvider {
    fun showPermissionPopup(activity: Activity, request: PermissionRequest, listener: PermissionResultListener)

    /**
     * Unlike in showPermissionPopup, the listener may be null here, so a caller can request
     * authorization without receiving a result.
     */
    fun requestAuthorization(context: Context, request: CheckPermissionRequest, listener: PermissionResultListener?)

    fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<String>, grantResults: IntArray)

    fun refreshPermissions(context: Context)

    interface PermissionResultListener {
        fun onPopupResult(permissionResults: List<Boolean>?, authorizationStatuses: List<Int>?, popupTapAction: PopupTapAction)
    }
}
