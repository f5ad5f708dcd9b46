package com.dalveren.web.sdk.bridge.module.permissions;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Contract for a component that checks or requests a list of permissions and reports through a
 * PermissionCallback. It also receives the platform's permission result so that a pending request
 * can finish.
 */
public interface PermissionHandler {
    void requestPermissions(List<String> permissions, String popupText, PermissionController.PermissionCallback callback);
    void checkAppPermissions(List<String> permissions, PermissionController.PermissionCallback callback);
    void onRequestPermissionsResult(int requestCode,
                                    @NonNull String[] permissions,
                                    @NonNull int[] grantResults);
}
