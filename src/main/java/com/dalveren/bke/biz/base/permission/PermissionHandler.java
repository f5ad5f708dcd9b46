/*
 * Keeps one pending runtime-permission request and reports its outcome to a React Native
 * PermissionListener. requestPermissions stores the listener, list and code, then either checks
 * states directly (before Android M) or asks the system, whose answer reaches handleRequestResult
 * through the hosting activity. notifyPermissionResult re-reads every permission's current state
 * and hands the array to the listener. A settings dialog sets openedSettings so that
 * checkAfterSettings, reached through onSettingsClosed, reports again once the user returns. The
 * state is one slot, so a newer request overwrites the listener, list and code of an older one.
 */
package com.dalveren.bke.biz.base.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.react.modules.core.PermissionListener;
import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.util.Arrays;
import java.util.List;

public class PermissionHandler
{

    /**
     * Listener of the latest request, set by requestPermissions, notifyPermissionResult and
     * checkSelfPermissions; handleRequestResult does nothing while it is null.
     */
    private PermissionListener resultListener;


    /**
     * Message for the settings dialog; when null or empty, showSettingsDialog returns without
     * showing anything or calling the listener.
     */
    private String popupText = null;

    private List<String> permissionList = null;

    /**
     * Code of the latest request; handleRequestResult ignores results carrying any other code.
     */
    private int pendingRequestCode;

    public static final int REQUEST_CODE = 10000;

    /**
     * True from the dialog's OK tap until checkAfterSettings runs, so the re-check after settings
     * happens once.
     */
    private boolean openedSettings = false;

    /**
     * Maps each Boolean to a platform constant, e.g. {true, false} gives {PERMISSION_GRANTED,
     * PERMISSION_DENIED}; a null element throws on unboxing.
     */
    private int[] toGrantResultArray(Boolean[] result)
    {
        int[] arr = new int[result.length];
        for (int i = 0; i < result.length; i++) {
            if (result[i]) {
                arr[i] = PackageManager.PERMISSION_GRANTED;
            } else {
                arr[i] = PackageManager.PERMISSION_DENIED;
            }
        }
        return arr;
    }

    private void showSettingsDialog(final Activity activity)
    {
        if (TextUtils.isEmpty(popupText)) {
            return;
        }
        new AlertDialog.Builder(activity)
            .setMessage(popupText)
            .setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Set before dismiss() so the dismiss listener sees it and skips its
                        // null-result report.
                        openedSettings = true;
                        dialog.dismiss();
                        // Before M there is no runtime permission page to visit, so the state is
                        // re-checked at once.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            onSettingsClosed(PermissionHandler.this, activity);
                        } else {
                            Intent intent = new Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null)
                            );
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        }
                    }
                })
            .setOnDismissListener(new DialogInterface.OnDismissListener()
            {
                @Override
                public void onDismiss(DialogInterface dialog)
                {
                    // Dismissal without OK (back key or outside tap) still answers the listener,
                    // with null grant results.
                    if (!openedSettings) {
                        resultListener.onRequestPermissionsResult(pendingRequestCode, permissionList.toArray(new String[0]), null);
                    }
                }
            }).show();

    }

    private void handleResume(Activity activity)
    {
        checkAfterSettings(activity);
    }

    /**
     * Re-check entry point; does nothing unless the settings dialog's OK was tapped.
     */
    public static void onSettingsClosed(PermissionHandler obj, Activity activity) {
        obj.handleResume(activity);
    }

    /**
     * A null list gives the listener null names and results; otherwise the state of each
     * permission is read fresh.
     */
    public void notifyPermissionResult(Context context, int requestCode, List<String> permissionList, PermissionListener listener)
    {
        this.resultListener = listener;
        this.permissionList = permissionList;
        this.pendingRequestCode = requestCode;
        if(permissionList!=null){
            int[] arr = checkSelfPermissions(context, permissionList, listener);
            resultListener.onRequestPermissionsResult(requestCode, permissionList.toArray(new String[0]), arr);
        }else{
            listener.onRequestPermissionsResult(requestCode,null,null);
        }
    }

    public void handleRequestResult(Activity activity, int requestCode, int[] grantResults)
    {
        if (resultListener == null) {
            return;
        }
        // The incoming grantResults are not used for the answer; notifyPermissionResult checks the
        // states again.
        if (requestCode == pendingRequestCode) {
            if (grantResults.length > 0) {
                for (int i=0; i<grantResults.length; i++) {
                    int c = grantResults[i];

                }
            }
            notifyPermissionResult(activity, requestCode, permissionList, resultListener);

        }
    }

    public void checkAfterSettings(Context context)
    {
        if (openedSettings) {
            openedSettings = false;
            notifyPermissionResult(context, pendingRequestCode, permissionList, resultListener);
        }
    }


    public void requestPermissions(Activity activity, int requestCode, String[] permissions, PermissionListener listener)
    {
        resultListener = listener;
        // An empty array returns here with no callback to the listener.
        permissionList = Arrays.asList(permissions);
        pendingRequestCode = requestCode;
        if(permissionList == null || permissionList.isEmpty()) return;
        // The pending code was set just above, so handleRequestResult's code check passes on this
        // path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            int[] grantedResult = checkSelfPermissions(activity, permissionList, resultListener);
            handleRequestResult(activity, requestCode, grantedResult);
        } else {
            try {
                // On failure the error is logged and the listener gets no callback.
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
            } catch (Exception e){
                AdapterCore.getLogHandler().error("DBPermissionHandler", "requestAppPermissions exception:", e);
            }
        }
    }

    public void setPopupText(String text)
    {
        popupText = text;
    }

    /**
     * Null or empty names keep the array default 0, the value of
     * PackageManager.PERMISSION_GRANTED.
     */
    public int[] checkSelfPermissions(Context context, List<String> permissionList, PermissionListener listener)
    {
        resultListener = listener;
        this.permissionList = permissionList;
        int[] grantResults = new int[permissionList.size()];
        for (int i = 0; i < permissionList.size(); i++) {
             String permission = permissionList.get(i);
            if (!TextUtils.isEmpty(permission)) {
                grantResults[i] = ContextCompat.checkSelfPermission(context, permission);
            }
        }
        return grantResults;
    }

    /**
     * Callback shape carrying one Boolean per permission.
     */
    public interface ResultCallback
    {
        void onResult(List<Boolean> resultList);
    }
}
