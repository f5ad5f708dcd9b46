/*
 * Handles the web-side "checkAppPermission" call. A request with a non-empty permission list goes
 * to the PermissionProvider's requestAuthorization, with this bridge as the listener. The
 * provider's answer comes back through onPopupResult, which turns it into a success response. A
 * missing or empty list gets an error at once and never reaches the provider.
 */
package com.dalveren.sz.livechat.addon.permission.bridge.web

import android.content.Context
import com.dalveren.sz.livechat.addon.common.WebModule
import com.dalveren.sz.livechat.addon.permission.PermissionProvider
import com.dalveren.sz.livechat.addon.permission.PermissionProvider.PermissionResultListener
import com.dalveren.sz.livechat.addon.permission.proto.CheckPermissionRequest
import com.dalveren.sz.livechat.addon.permission.proto.PermissionResponse
import com.dalveren.sz.livechat.addon.permission.proto.PopupTapAction

class CheckAppPermissionBridge(
    mContext: Context,
    mProvider: PermissionProvider,
) :
    WebModule<CheckPermissionRequest, PermissionResponse>(
        mContext,
        CheckPermissionRequest::class.java,
        PermissionResponse::class.java,
    ), PermissionResultListener {

    private val provider: PermissionProvider = mProvider

    override fun getModuleName() = "checkAppPermission"

    override fun onBridgeCalled(request: CheckPermissionRequest?) {
        // A null request is ignored and gets no response.
        request?.let {
            if(!it.hasPermissions()) {
                sendResponse(PermissionResponse.createError("permissionList must not be null or empty"))
                return
            }

            provider.requestAuthorization(
                context = context,
                request = request,
                listener = this,
            )
        }
    }

    override fun onPopupResult(
        permissionResults: List<Boolean>?, authorizationStatuses: List<Int>?,
        popupTapAction: PopupTapAction
    ) {
        // A success response is built only when both lists are present; if either one is null, no
        // response is sent from here.
        if ((permissionResults != null) && (authorizationStatuses != null)) {
            sendResponse(PermissionResponse.createSuccess(permissionResults, authorizationStatuses, popupTapAction))
        }
    }
}
