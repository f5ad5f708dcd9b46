/*
 * Contract for a React-side permissions bridge: the check and request calls each take a parsed
 * request and a listener that receives the outcome, and the host must pass the platform's
 * permission callback on through onRequestPermissionsResult.
 */
package com.dalveren.addon.permissions.bridge.react;

import androidx.annotation.NonNull;

import com.dalveren.addon.permissions.PermissionProvider;
import com.dalveren.addon.permissions.proto.CheckPermissionRequest;
import com.dalveren.addon.permissions.proto.RequestAppPermissionRequest;

public interface ReactPermissionsBridge {
  void checkPermissions(
      @NonNull CheckPermissionRequest permissionRequest,
      PermissionProvider.ResultListener resultListener);

  void requestPermissions(
      @NonNull RequestAppPermissionRequest permissionRequest,
      @NonNull PermissionProvider.ResultListener resultListener);

  void onRequestPermissionsResult(
      int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
}
