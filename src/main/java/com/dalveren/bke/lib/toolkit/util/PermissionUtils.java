/*
 * Wraps Android runtime-permission checks and requests around fixed permission sets: storage plus
 * location, camera alone, storage alone, and a "required" set that on API 33 and above also adds
 * notification posting. The check methods compare each permission against
 * PackageManager.PERMISSION_GRANTED. The request methods pass REQUEST_CODE to
 * ActivityCompat.requestPermissions. The callback-based requestPermissions goes through a React
 * Native PermissionAwareActivity and sorts the outcome into one of three PermissionResultCallback
 * methods. Whether a denial counts as "with system popup" depends on the rationale flag read both
 * before and after the request.
 */
package com.dalveren.bke.lib.toolkit.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.dalveren.bke.lib.abstractcore.AdapterCore;

public class PermissionUtils {
    private static final String TAG = "PermissionUtils";

    /**
     * Request code for permissions.
     */
    public static final int REQUEST_CODE = 1000;

    /**
     * Filled lazily, and only on API 33 and above, by getRequiredPermissions; it is never reset,
     * so the same array instance is returned on later calls.
     */
    private static String[] cachedPermissions = null;

    /**
     * Built once when the class is initialised, so getStoragePermission has already chosen between
     * READ_MEDIA_IMAGES and WRITE_EXTERNAL_STORAGE for the running SDK.
     */
    public static final String[] STORAGE_AND_LOCATION_PERMISSIONS = new String[]{
            getStoragePermission(),
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    public static final String[] CAMERA_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA
    };

    public static final String[] STORAGE_PERMISSIONS = new String[]{getStoragePermission()};

    /**
     * Returns true if the system would show a rationale for at least one permission in the array;
     * an empty array gives false.
     */
    private static boolean anyShouldShowRationale(Activity activity, @NonNull String[] permissions) {
        boolean anyShown = false;
        for (String permission : permissions) {
            // The |= operator keeps checking every permission even after one returns true; the
            // result is the same as a short-circuiting loop.
            anyShown |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
        return anyShown;
    }

    @NonNull
    public static String[] getRequiredPermissions() {
        // Below API 33 the required set is storage (WRITE_EXTERNAL_STORAGE) plus coarse and fine
        // location; from 33 it is READ_MEDIA_IMAGES, POST_NOTIFICATIONS and both location
        // permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (cachedPermissions == null) {
                cachedPermissions = new String[]
                        {
                        getStoragePermission(),
                        Manifest.permission.POST_NOTIFICATIONS,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION};
            }
            return cachedPermissions;
        }
        return STORAGE_AND_LOCATION_PERMISSIONS;
    }

    @NonNull
    public static String getStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return android.Manifest.permission.READ_MEDIA_IMAGES;
        }
        return Manifest.permission.WRITE_EXTERNAL_STORAGE;
    }

    public static void requestCameraPermission(@NonNull Activity activity) {
        ActivityCompat.requestPermissions(
                activity,
                CAMERA_PERMISSIONS,
                REQUEST_CODE);
    }

    public static void requestStoragePermission(@NonNull Activity activity) {
        ActivityCompat.requestPermissions(
                activity,
                STORAGE_PERMISSIONS,
                REQUEST_CODE);
    }

    /**
     * Return true if all param permissions granted.
     */
    private static boolean hasAllPermissions(@NonNull Context context, @NonNull String[] permissions) {
        boolean hasAllPermissions = true;
        for (String permission : permissions) {
            // Null or empty entries are skipped rather than checked, so an array with no non-empty
            // entries counts as fully granted.
            if (!TextUtils.isEmpty(permission)) {
                hasAllPermissions &= ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            }
        }
        return hasAllPermissions;
    }

    /**
     * Return true if any required permission is missing, false otherwise.
     */
    public static boolean needsRequiredPermissions(@NonNull Activity activity) {
        // True as soon as any permission in getRequiredPermissions is not granted; the result
        // depends on the SDK level through that set.
        return !hasAllPermissions(activity, getRequiredPermissions());
    }

    public static boolean hasCameraPermission(@NonNull Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasNotificationPermission(@NonNull Activity activity) {
        // Below API 33 POST_NOTIFICATIONS is not a runtime permission, so the method reports true
        // without asking the system.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * @return true if needs request, false otherwise.
     */
    public static boolean requestRequiredPermissions(@NonNull Activity activity) {
        // The request result is delivered to the activity's own permission callback under
        // REQUEST_CODE; this method only reports whether a request was issued.
        if (needsRequiredPermissions(activity)) {
            ActivityCompat.requestPermissions(
                    activity,
                    getRequiredPermissions(),
                    REQUEST_CODE);
            return true;
        }
        return false;
    }

    public static boolean hasStoragePermission(@NonNull Activity activity) {
        return ContextCompat.checkSelfPermission(activity, getStoragePermission()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Exactly one of these methods is invoked per completed request; "system popup" here means the
     * rationale flag was true before or after the request.
     */
    public interface PermissionResultCallback {
        /**
         * Permissions are allowed
         */
        void onGranted();

        /**
         * Permissions are denied, and system request popup have been shown.
         */
        void onDeniedWithSystemPopup();

        /**
         * Permissions are denied, and system request popup have NOT been shown.
         */
        void onDeniedWithoutSystemPopup();
    }

    /**
     * Flow: if all permissions are already granted, onGranted fires at once and no request is
     * made. On API 23 and above, the request goes through PermissionAwareActivity and the listener
     * decides the outcome. Below 23, a non-granted set is reported as denied without a popup.
     */
    public static void requestPermissions(@NonNull Activity activity, int requestCode, @NonNull String permissions[], @NonNull final PermissionResultCallback handler) {
        final Context context = activity;
        if (hasAllPermissions(context, permissions)) {
            AdapterCore.getLogHandler().info(TAG, "permission granted");
            handler.onGranted();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity instanceof PermissionAwareActivity) {
                // Read before the request because the rationale flag can change once the user
                // answers; keeping both the old and new values lets either one mark the denial as
                // shown.
                final boolean shouldShow = anyShouldShowRationale(activity, permissions);
                ((PermissionAwareActivity) activity).requestPermissions(permissions, requestCode, new PermissionListener() {
                    @Override
                    public boolean onRequestPermissionsResult(int requestCodeFromCallback, @NonNull String permissions[], @NonNull int[] grantResults) {
                        // Returning false for another request code leaves that result unhandled by
                        // this listener.
                        if (requestCode != requestCodeFromCallback) {
                            return false;
                        }
                        // This is the permissions parameter of the callback, which hides the outer
                        // array; the grant state is re-read from the context instead of taken from
                        // grantResults.
                        if (hasAllPermissions(context, permissions)) {
                            AdapterCore.getLogHandler().info(TAG, "permission granted");
                            handler.onGranted();
                        } else {
                            if (shouldShow || anyShouldShowRationale(activity, permissions)) {
                                AdapterCore.getLogHandler().info(TAG, "permissionDenied, system popup");
                                handler.onDeniedWithSystemPopup();
                            } else {
                                AdapterCore.getLogHandler().info(TAG, "permissionDenied, no system popup");
                                handler.onDeniedWithoutSystemPopup();
                            }
                        }
                        return true;
                    }
                });
            } else {
                // In this branch no callback method is called, so the caller's handler never
                // receives a result.
                AdapterCore.getLogHandler().warn(TAG, "need PermissionAwareActivity");
            }
        } else {
            AdapterCore.getLogHandler().info(TAG, "permissionDenied, no system popup");
            handler.onDeniedWithoutSystemPopup();
        }
    }
}
