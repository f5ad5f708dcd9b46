/*
 * Web bridge module registered as checkAppPermission, which reports whether the listed permissions
 * are held. The SDK parses each call into a CheckPermissionRequest. A missing or empty list is
 * answered at once with an error. Otherwise the provider, built once by the factory in the
 * constructor, checks the permissions and calls back onResult, which wraps the lists and popup
 * action in a success response.
 */
package com.dalveren.addon.permissions.bridge.web;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.addon.permissions.PermissionProvider;
import com.dalveren.addon.permissions.proto.CheckPermissionRequest;
import com.dalveren.addon.permissions.proto.PopupTapAction;
import com.dalveren.addon.permissions.proto.legacy.LegacyPermissionResponse;
import com.dalveren.web.sdk.bridge.internal.BridgeModule;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WebCheckPermissionBridge
    extends BridgeModule<CheckPermissionRequest, LegacyPermissionResponse>
    implements PermissionProvider.ResultListener {
  private final PermissionProvider controller;

  public WebCheckPermissionBridge(Context context, PermissionProvider.ProviderFactory factory) {
    super(context, CheckPermissionRequest.class, LegacyPermissionResponse.class);
    controller = factory.init(context);
  }

  @NonNull
  @Override
  public String getModuleName() {
    return "checkAppPermission";
  }

  @Override
  public void onBridgeCalled(CheckPermissionRequest param) {
    // hasPermissionList is false for both a null and an empty list, so the provider never receives
    // an empty request.
    if (!param.hasPermissionList()) {
      sendResponse(LegacyPermissionResponse.createErrorResponse("permissionList must not be null or empty"));
      return;
    }
    controller.checkPermissions(getContext(), param, this);
  }

  @Override
  public void onResult(@Nullable List<Boolean> resultList, @Nullable List<Integer> authorizationStatuses, @NotNull PopupTapAction popupTapAction) {
    sendResponse(LegacyPermissionResponse.createSuccessResponse(resultList, authorizationStatuses, popupTapAction));
  }
}
