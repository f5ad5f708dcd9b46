package com.dalveren.web.sdk.bridge.module.permissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks and requests runtime permissions for the web bridge. When a request is refused and a
 * popup text is given, the text is shown with a way to the app's settings; the result is then
 * read again when the page shows.
 */
public class PermissionController {

    public static final int REQUEST_CODE = 1001;

    @Nullable
    private List<String> mPending;

    @Nullable
    private PermissionCallback mCallback;

    @Nullable
    private String mPopupText;

    private boolean mInSettings;

    /**
     * Reports one granted flag per permission, or null when no list is given.
     */
    public void checkAppPermissions(Context context, @Nullable List<String> permissions, PermissionCallback callback) {
        callback.onResult(permissions == null ? null : check(context, permissions));
    }

    public void requestPermissions(Activity activity, @Nullable List<String> permissions, @Nullable String popupText, PermissionCallback callback) {
        if (permissions == null || permissions.isEmpty()) {
            callback.onResult(null);
            return;
        }
        mPending = permissions;
        mCallback = callback;
        mPopupText = popupText;
        ActivityCompat.requestPermissions(activity, permissions.toArray(new String[0]), REQUEST_CODE);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CODE || mPending == null) {
            return;
        }
        List<Boolean> results = check(activity, mPending);
        if (!results.contains(false) || TextUtils.isEmpty(mPopupText)) {
            finish(results);
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(mPopupText)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    mInSettings = true;
                    activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null)));
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> finish(results))
                .setOnCancelListener(dialog -> finish(results))
                .show();
    }

    /**
     * Back from the settings page: the permissions are read again and reported.
     */
    public void onShowView(Context context) {
        if (mInSettings && mPending != null) {
            mInSettings = false;
            finish(check(context, mPending));
        }
    }

    private void finish(List<Boolean> results) {
        PermissionCallback callback = mCallback;
        mPending = null;
        mCallback = null;
        if (callback != null) {
            callback.onResult(results);
        }
    }

    private static List<Boolean> check(Context context, List<String> permissions) {
        List<Boolean> results = new ArrayList<>(permissions.size());
        for (String permission : permissions) {
            results.add(ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED);
        }
        return results;
    }

    /**
     * Receives one granted flag per permission, in the order asked.
     */
    public interface PermissionCallback {
        void onResult(@Nullable List<Boolean> resultList);
    }
}
