/*
 * Web bridge module registered as requestAppPermission, which asks the user for permissions and
 * returns the outcome to the page. A call with no permissions gets an immediate error. Otherwise
 * the provider, created once by the factory, prompts from the hosting Activity and later reports
 * through onResult. The system's permission callback has to be passed into
 * onRequestPermissionsResult so the provider sees the grants. Results that arrive while the view
 * is hidden are stored in the pending fields and flushed by onShowView.
 */
package com.dalveren.addon.permissions.bridge.web;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.addon.permissions.PermissionProvider;
import com.dalveren.addon.permissions.proto.PopupTapAction;
import com.dalveren.addon.permissions.proto.RequestAppPermissionRequest;
import com.dalveren.addon.permissions.proto.legacy.LegacyPermissionResponse;
import com.dalveren.web.sdk.bridge.internal.BridgeModule;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WebRequestPermissionBridge
    extends BridgeModule<RequestAppPermissionRequest, LegacyPermissionResponse>
    implements PermissionProvider.ResultListener {
  private final PermissionProvider controller;

  // A result that arrives while the view is hidden is held back and sent once the view is shown again.
  private boolean isShowing = false;
  private boolean hasPendingResult = false;
  private List<Boolean> pendingPermissions = null;
  private List<Integer> pendingAuthorizations = null;
  private PopupTapAction pendingPopupTapAction = PopupTapAction.NONE;

  public WebRequestPermissionBridge(Context context, PermissionProvider.ProviderFactory factory) {
    super(context, RequestAppPermissionRequest.class, LegacyPermissionResponse.class);
    controller = factory.init(context);
  }

  @Override
  public void onHideView() {
    super.onHideView();

    isShowing = false;
  }

  @Override
  public void onRequestPermissionsResult(
      Activity activity, int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
    // The base class is notified first, then the provider receives the same arrays so it can
    // settle its outstanding request.
    super.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    controller.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
  }

  @Override
  public void onShowView() {
    super.onShowView();

    isShowing = true;
    // The provider's setup runs on every show, not just the first, and before any held result is
    // flushed.
    controller.setup(getContext());

    if (hasPendingResult) {
      sendResponse(
          LegacyPermissionResponse.createSuccessResponse(
              pendingPermissions, pendingAuthorizations, pendingPopupTapAction));
      // Clearing the flag sends a held result only once; a later show with no new result sends
      // nothing.
      hasPendingResult = false;
      pendingPermissions = null;
      pendingPopupTapAction = PopupTapAction.NONE;
    }
  }

  @Override
  public void onResult(@Nullable List<Boolean> resultList, @Nullable List<Integer> authorizationStatuses, @NotNull PopupTapAction popupTapAction) {

    if (isShowing) {
      sendResponse(LegacyPermissionResponse.createSuccessResponse(resultList, authorizationStatuses, popupTapAction));
    } else {
      hasPendingResult = true;
      pendingPermissions = resultList;
      pendingAuthorizations = authorizationStatuses;
      pendingPopupTapAction = popupTapAction;
    }
  }

  @NonNull
  @Override
  public String getModuleName() {
    return "requestAppPermission";
  }

  @Override
  public void onBridgeCalled(RequestAppPermissionRequest param) {
    if (!param.hasPermissionList()) {
      sendResponse(LegacyPermissionResponse.createErrorResponse("permissionList must not be null or empty"));
      return;
    }

    // Requesting runtime permissions needs an Activity, so a context of any other kind gets an
    // error response with a null message instead.
    if (getContext() instanceof Activity) {
      Activity activity = (Activity) getContext();
      controller.requestPermissions(activity, param, this);
    } else {
      sendResponse(LegacyPermissionResponse.createErrorResponse(null));
    }
  }
}
