/*
 * Answers the "checkAppPermission" bridge call by passing the requested permission names to a
 * PermissionController, with this module as the callback. When the controller reports back through
 * onResult, the list of booleans is wrapped in a successful PermissionResponse and sent to the
 * caller. One controller is created per module instance and kept for its lifetime.
 */
package com.dalveren.web.sdk.bridge.module.permissions;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.web.sdk.bridge.internal.BridgeModule;
import com.dalveren.web.sdk.bridge.protocol.permissions.CheckPermissionRequest;
import com.dalveren.web.sdk.bridge.protocol.permissions.PermissionResponse;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class CheckAppPermissionModule extends BridgeModule<CheckPermissionRequest, PermissionResponse> implements PermissionController.PermissionCallback{

    private final PermissionController permissionController = new PermissionController();

    public CheckAppPermissionModule(Context context) {
        super(context, CheckPermissionRequest.class, PermissionResponse.class);
    }


    @Override
    public void onResult(@Nullable List<Boolean> resultList) {
        sendResponse(PermissionResponse.success(resultList));
    }

    @Override
    public void onBridgeCalled(CheckPermissionRequest checkPermissionRequest) {
        // Passes this module as the callback, so the reply is sent from onResult rather than here.
        permissionController.checkAppPermissions(getContext(),checkPermissionRequest.getPermissionList(),this);
    }

    @Override
    public @NonNull
    String getModuleName() {
        return "checkAppPermission";
    }


}
