/*
 * Handles the web-side "requestAppPermission" call by asking the PermissionProvider to show a
 * permission popup on the hosting Activity, then returns the popup's outcome as a
 * PermissionResponse. Delivery depends on view visibility, which onShowView and onHideView track
 * in viewShown. A result that arrives while the view is hidden is held in the pending fields and
 * sent by the next onShowView. System permission callbacks are forwarded to the same provider that
 * was given this bridge as its listener.
 */
package com.dalveren.sz.livechat.addon.permission.bridge.web

import android.app.Activity
import android.content.Context
import com.dalveren.sz.livechat.addon.common.WebModule
import com.dalveren.sz.livechat.addon.permission.PermissionProvider
import com.dalveren.sz.livechat.addon.permission.PermissionProvider.PermissionResultListener
import com.dalveren.sz.livechat.addon.permission.proto.PermissionRequest
import com.dalveren.sz.livechat.addon.permission.proto.PermissionResponse
import com.dalveren.sz.livechat.addon.permission.proto.PopupTapAction

class RequestAppPermissionBridge(
    mContext: Context,
    mProvider: PermissionProvider,
) :
    WebModule<PermissionRequest, PermissionResponse>(
        mContext,
        PermissionRequest::class.java,
        PermissionResponse::class.java,
    ),
    PermissionResultListener {

    private val provider: PermissionProvider = mProvider

    override fun getModuleName() = "requestAppPermission"

    /**
     * Starts false, so a result that arrives before the first onShowView is held as pending rather
     * than sent.
     */
    var viewShown = false
    /**
     * Set only by onPopupResult while the view is hidden; onShowView clears it once the stored
     * result has been sent.
     */
    var hasPendingResult = false
    var pendingResultList: List<Boolean>? = null
    var pendingAuthStatuses: List<Int>? = null
    var pendingPopupTapAction: PopupTapAction = PopupTapAction.NONE


    override fun onHideView() {
        super.onHideView()
        viewShown = false
    }

    override fun onRequestPermissionsResult(
        activity: Activity?,
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(activity, requestCode, permissions, grantResults)
        activity?.let {
            // Forwarded only when the Activity is non-null; the super call above runs either way.
            provider.onRequestPermissionsResult(activity, requestCode, permissions, grantResults)
        }
    }

    override fun onShowView() {
        super.onShowView()
        viewShown = true
        // Permissions are refreshed on every show, before any pending result is sent.
        provider.refreshPermissions(context)
        if (hasPendingResult) {
            // Example: a popup answered while the view was hidden left [true] and [0] pending with
            // their tap action, and this show sends them as one success response. If either stored
            // list is null, nothing is sent and the pending flag stays set.
            val response = if ((pendingResultList != null) && (pendingAuthStatuses != null)) {
                PermissionResponse.createSuccess(
                    pendingResultList!!,
                    pendingAuthStatuses!!,
                    pendingPopupTapAction
                )
            } else {
                null
            }
            response?.let {
                sendResponse(it)
                hasPendingResult = false
                pendingResultList = null
                pendingPopupTapAction = PopupTapAction.NONE
            }
        }
    }

    override fun onBridgeCalled(request: PermissionRequest?) {
        request?.let {
            if (!request.hasPermissions()) {
                sendResponse(PermissionResponse.createError("permissionList must not be null or empty"))
                return
            }

            // showPermissionPopup needs an Activity, so a bridge built with a non-Activity context
            // answers with an error instead of showing anything.
            if (context is Activity) {
                provider.showPermissionPopup(
                    activity = context as Activity,
                    request = request,
                    listener = this,
                )
            } else {
                sendResponse(PermissionResponse.createError("context is not activity"))
            }
        }
    }

    override fun onPopupResult(
        permissionResults: List<Boolean>?, authorizationStatuses: List<Int>?,
        popupTapAction: PopupTapAction
    ) {
        // A result with a null list while the view is shown gets an error response. A result
        // that arrives while the view is hidden is stored as pending.
        if (viewShown && (permissionResults != null) && (authorizationStatuses != null)) {
            sendResponse(PermissionResponse.createSuccess(permissionResults, authorizationStatuses, popupTapAction))
        } else if (viewShown) {
            sendResponse(PermissionResponse.createError("permission results must not be null"))
        } else {
            // Keep the result until the view is shown again
            hasPendingResult = true
            pendingResultList = permissionResults
            pendingAuthStatuses = authorizationStatuses
            pendingPopupTapAction = popupTapAction
        }
    }

}
