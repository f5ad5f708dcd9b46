/*
 * React Native module registered as GAAppPermission that lets JavaScript check and request app
 * permissions. Each method parses JSON params into a request and validates it. Errors are reported
 * by resolving the promise with a failure ApiResult rather than by rejecting it. Checks go
 * straight to a provider made once from the factory. Requests must pass a reactTag check and are
 * routed through the helper to the current activity as a RequestPermissionsDelegate.
 */
package com.dalveren.addon.permissions.bridge.react

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.dalveren.addon.common.ApiResult
import com.dalveren.addon.common.BaseModel
import com.dalveren.addon.permissions.PermissionProvider
import com.dalveren.addon.permissions.proto.CheckPermissionRequest
import com.dalveren.addon.permissions.proto.PermissionResponseData
import com.dalveren.addon.permissions.proto.PopupTapAction
import com.dalveren.addon.permissions.proto.RequestAppPermissionRequest
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModule

@ReactModule(name = RNPermissionModule.NAME)
internal class RNPermissionModule(ctx: ReactApplicationContext, factory: PermissionProvider.ProviderFactory) : ReactBaseModule<PermissionHelper>(ctx) {
    /**
     * Built once per module instance from the React application context and reused for every
     * check.
     */
    private val provider: PermissionProvider = factory.init(ctx)

    @ReactMethod
    fun checkAppPermission(reactTag: Int, params: String?, promise: Promise?) {
        val resolver = PromiseResolver<ApiResult<PermissionResponseData?>?>(promise)
        val request = BaseModel.fromJson(params, CheckPermissionRequest::class.java)
        // A missing request, or one without a permission list, ends the call with a failure result
        // before the provider is reached.
        if (request == null || !request.hasPermissionList()) {
            resolver.resolve(ApiResult.failure("permissionList must not be null or empty"))
            return
        }

        this.provider.checkPermissions(reactApplicationContext, request, PermissionResultCallback(resolver))
    }

    @ReactMethod
    fun requestAppPermission(reactTag: Int, params: String?, promise: Promise?) {
        val resolver = PromiseResolver<ApiResult<PermissionResponseData?>?>(promise)
        // A non-matching reactTag resolves with "Screen is not on top" before the activity or
        // params are looked at.
        if (!isMatchingReactTag(reactTag)) {
            resolver.resolve(ApiResult.failure("Screen is not on top"))
            return
        }
        // The as? cast gives null when there is no current activity or it does not implement
        // RequestPermissionsDelegate; both cases end in a failure result.
        val activity = currentActivity as? RequestPermissionsDelegate?
        if (activity == null) {
            resolver.resolve(ApiResult.failure("GAAppPermission only works if the current activity implements the PermissionAwareActivity interface."))
            return
        }
        val request = BaseModel.fromJson(params, RequestAppPermissionRequest::class.java)
        if (request == null || !request.hasPermissionList()) {
            resolver.resolve(ApiResult.failure("permissionList must not be null or empty"))
            return
        }

        // Requests go through the helper to the activity delegate instead of calling provider
        // directly.
        if (null != this.helper) {
            helper?.requestPermissions(activity, request, resolver)
        }
    }

    override fun initHelper(host: IReactHost?): PermissionHelper {
        return PermissionHelper()
    }

    override fun getName(): String {
        return NAME
    }

    /**
     * Check listener: resolves success with both lists unchanged and the tap action as its
     * ordinal.
     */
    class PermissionResultCallback(private val resolver: PromiseResolver<ApiResult<PermissionResponseData?>?>) : PermissionProvider.ResultListener {
        override fun onResult(permissionResults: List<Boolean>?,
                                authorizationStatuses: List<Int>?,
                                popupTapAction: PopupTapAction) {
            val permissionResponseData: PermissionResponseData? = PermissionResponseData(permissionResults, authorizationStatuses, popupTapAction.ordinal)
            resolver.resolve(ApiResult.ok(permissionResponseData))
        }
    }

    companion object {
        const val NAME: String = "GAAppPermission"
    }
}
