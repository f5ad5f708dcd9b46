/*
 * Handles the "requestAppPermission" bridge call. When the module's context is an Activity, the
 * permission list and popup text go to a PermissionController; otherwise a StatusResponse of 0 is
 * sent at once. The host's permission-result and view-shown events are forwarded to that same
 * controller, which calls back onResult when it is done. That callback always replies with status
 * 1, whatever the individual grants were.
 */
package com.dalveren.web.sdk.bridge.module.permissions;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.web.sdk.bridge.internal.BridgeModule;
import com.dalveren.web.sdk.bridge.protocol.common.StatusResponse;
import com.dalveren.web.sdk.bridge.protocol.permissions.RequestPermissionRequest;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RequestAppPermissionModule extends BridgeModule<RequestPermissionRequest, StatusResponse> implements PermissionController.PermissionCallback {

    private final PermissionController permissionController = new PermissionController();

    public RequestAppPermissionModule(Context context) {
        super(context, RequestPermissionRequest.class, StatusResponse.class);
    }

    @Override
    public void onRequestPermissionsResult(Activity act, int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(act, requestCode, permissions, grantResults);
        // The superclass handling runs first, and then the controller gets the Activity, request
        // code and grant results; the permission names are not passed on.
        permissionController.onRequestPermissionsResult(act, requestCode, grantResults);
    }

    @Override
    public void onResult(@Nullable List<Boolean> resultList) {
        // The result list is ignored, so a reply of 1 means the request flow finished, not that
        // every permission was granted.
        sendResponse(new StatusResponse(1));
    }

    @Override
    public void onShowView() {
        super.onShowView();
        // Forwarded only after the superclass has handled the event, using the module's own
        // context.
        permissionController.onShowView(getContext());
    }


    @Override
    public void onBridgeCalled(RequestPermissionRequest permissionRequest) {
        // Requesting permissions needs an Activity; otherwise report failure
        if (getContext() instanceof Activity) {
            Activity context = (Activity) getContext();
            permissionController.requestPermissions(context, permissionRequest.getPermissionList(), permissionRequest.getPopupText(), this);
        } else {
            sendResponse(new StatusResponse(0));
        }
    }

    @Override
    public @NonNull
    String getModuleName() {
        return "requestAppPermission";
    }
}
