package com.dalveren.bke.lib.compactmodule.rn.permission;

import android.app.Activity;

import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.protocol.DataResponse;
import com.dalveren.react.sdk.bridge.protocol.ReactPermissionResponse;
import com.dalveren.web.sdk.bridge.protocol.permissions.CheckPermissionRequest;
import com.dalveren.web.sdk.bridge.protocol.permissions.RequestPermissionRequest;

/**
 * Checks and requests app permissions for {@link AppPermissionModule}.
 */
public interface IAppPermissionModuleProvider {
    void checkAppPermission(Activity activity, int viewTag, CheckPermissionRequest checkPermissionRequest,
                            PromiseResolver<DataResponse<ReactPermissionResponse>> promiseResolver);

    void requestAppPermission(Activity activity, int viewTag, RequestPermissionRequest requestPermissionRequest,
                              PromiseResolver<DataResponse<ReactPermissionResponse>> promiseResolver);

    void openSystemSetting(Activity activity, String permissionName);

    void showPermissionsSetting(Activity activity, int viewTag, PermissionSettingRequest permissionSettingRequest);
}
