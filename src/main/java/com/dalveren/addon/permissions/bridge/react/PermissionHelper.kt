/*
 * Adapts provider results to React promises for calls routed through an activity delegate.
 * checkPermissions and requestPermissions wrap the caller's resolver in a ResultListener and hand
 * it, with the request, to the delegate. When the delegate reports back, the listener resolves the
 * promise with a successful result. This helper itself never produces a failure result.
 */
package com.dalveren.addon.permissions.bridge.react

import com.dalveren.addon.common.ApiResult
import com.dalveren.addon.permissions.PermissionProvider
import com.dalveren.addon.permissions.proto.CheckPermissionRequest
import com.dalveren.addon.permissions.proto.PermissionResponseData
import com.dalveren.addon.permissions.proto.PopupTapAction
import com.dalveren.addon.permissions.proto.RequestAppPermissionRequest
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper

class PermissionHelper : ReactBaseModuleHelper() {
    /**
     * Listener used for permission checks; it and PermissionCallback turn results into a response
     * the same way.
     */
    class AppPermissionCallback(private val resolver: PromiseResolver<ApiResult<PermissionResponseData?>?>) : PermissionProvider.ResultListener {
        override fun onResult(permissionResults: List<Boolean>?,
                               authorizationStatuses: List<Int>?,
                               popupTapAction: PopupTapAction) {
            // The tap action crosses the bridge as its enum ordinal, so the first declared
            // PopupTapAction constant becomes 0 and the second becomes 1. The two lists pass
            // through unchanged, nulls included.
            resolver.resolve(ApiResult.ok(PermissionResponseData(permissionResults, authorizationStatuses, popupTapAction.ordinal)))
        }
    }

    class PermissionCallback(private val resolver: PromiseResolver<ApiResult<PermissionResponseData?>?>) : PermissionProvider.ResultListener {
        override fun onResult(permissionResults: List<Boolean>?,
                               authorizationStatuses: List<Int>?,
                               popupTapAction: PopupTapAction) {
            resolver.resolve(ApiResult.ok(PermissionResponseData(permissionResults, authorizationStatuses, popupTapAction.ordinal)))
        }
    }

    fun checkPermissions(activity: RequestPermissionsDelegate,
                          request: CheckPermissionRequest,
                          promise: PromiseResolver<ApiResult<PermissionResponseData?>?>) {
        activity.checkPermissions(request, AppPermissionCallback(promise))
    }

    /**
     * Same flow as checkPermissions, but the delegate carries out the permission request.
     */
    fun requestPermissions(activity: RequestPermissionsDelegate,
                            request: RequestAppPermissionRequest,
                            promise: PromiseResolver<ApiResult<PermissionResponseData?>?>) {
        activity.requestPermissions(request, PermissionCallback(promise))
    }
}
