/*
 * Implements the permission provider for the React Native bridge by translating short permission
 * keys from JavaScript, such as "camera" or "location", into Android manifest permission names
 * through a shared static map. Checks read the granted state directly, and requests go through the
 * React activity's permission callback. Both answer with a list of booleans in the order of the
 * requested keys. Notification is special-cased: before Android 13 it maps to a marker value, is
 * read from the notification manager and opens the notification settings screen. A full-screen
 * transparent dialog hosts the permission settings view.
 */
package com.dalveren.bke.lib.compactmodule.rn.permission;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.widget.PermissionSettingView;
import com.dalveren.bke.lib.toolkit.util.PermissionUtils;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.protocol.DataResponse;
import com.dalveren.react.sdk.bridge.protocol.ReactPermissionResponse;
import com.dalveren.web.sdk.bridge.protocol.permissions.CheckPermissionRequest;
import com.dalveren.web.sdk.bridge.protocol.permissions.RequestPermissionRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BkePermissionModuleProvider implements IAppPermissionModuleProvider {

    //=============================常量==================
    /**
     * 联系人权限
     */
    private static final String KEY_PERMISSION_CONTACT = "contact";
    /**
     * 日历读权限
     */
    private static final String KEY_PERMISSION_CALENDAR_READ = "calendar_read";
    /**
     * 日历写权限
     */
    private static final String KEY_PERMISSION_CALENDAR = "calendar";
    /**
     * 相机拍照权限
     */
    private static final String KEY_PERMISSION_CAMERA = "camera";
    /**
     * 地理位置权限
     */
    private static final String KEY_PERMISSION_LOCATION = "location";
    /**
     * 麦克风权限
     */
    private static final String KEY_PERMISSION_RECORD_AUDIO = "record_audio";
    /**
     * 文件存储权限
     */
    @Deprecated
    private static final String KEY_PERMISSION_STORAGE = "storage";
    /**
     * 手机存储权限
     */
    private static final String KEY_PERMISSION_GALLERY = "gallery";
    /**
     * 手机通知权限
     */
    private static final String KEY_PERMISSION_NOTIFICATION = "push_notification";
    /**
     * Marker stored for notifications below Android 13, where no runtime permission exists;
     * callers compare against it to route notifications through the notification manager instead
     * of checkSelfPermission.
     */
    public static final String NOTIFICATION = "notification";
    /**
     * 和Android native权限映射关系
     */
    public static Map<String, String> mPermissionMap = new HashMap<String, String>() {
        {
            // Filled once at class load in the initializer of an anonymous HashMap subclass. Keys
            // are the strings JavaScript sends; an unknown key yields null from get, which
            // checkAppPermission reports as not granted.
            put(KEY_PERMISSION_CONTACT, Manifest.permission.READ_CONTACTS);
            put(KEY_PERMISSION_CALENDAR, Manifest.permission.WRITE_CALENDAR);
            put(KEY_PERMISSION_CALENDAR_READ, Manifest.permission.READ_CALENDAR);
            put(KEY_PERMISSION_CAMERA, Manifest.permission.CAMERA);
            put(KEY_PERMISSION_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
            put(KEY_PERMISSION_RECORD_AUDIO, Manifest.permission.RECORD_AUDIO);
            put(KEY_PERMISSION_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // The gallery entry is whatever storage permission PermissionUtils picks for the
            // running device, resolved when this class loads.
            put(KEY_PERMISSION_GALLERY, PermissionUtils.getStoragePermission());
            // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU, API 33);
            // older versions get the NOTIFICATION marker instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                put(KEY_PERMISSION_NOTIFICATION, Manifest.permission.POST_NOTIFICATIONS);

            } else {
                put(KEY_PERMISSION_NOTIFICATION, NOTIFICATION);

            }

        }
    };
    private static final String TAG = "BkePermissionModuleProvider";

    /**
     * 打开通知设置页面
     */
    private void gotoNotificationSetting(Activity activity) {
        Intent intent = new Intent();
        //android O，8.0，26
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 the notification settings screen reads the package from
            // EXTRA_APP_PACKAGE.
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //android L，5.0，21
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            // On API 21 to 25 the same action is used, but the package and uid go in the plain
            // "app_package" and "app_uid" extras.
            intent.putExtra("app_package", activity.getPackageName());
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        } else {
            //android 5.0以下
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // Below API 21 the app's details page is opened, addressed by a package: URI built
            // from the package name.
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        // The activity is started in a new task, whichever of the three intents was built.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }


    /**
     * Builds one boolean per requested key, in request order, and resolves the promise with a
     * success response. Example: keys ["camera", "foo"] with camera granted on Android 14 give
     * [true, false], since "foo" has no mapping.
     */
    @Override
    public void checkAppPermission(final Activity activity, int viewTag, CheckPermissionRequest checkPermissionRequest, PromiseResolver<DataResponse<ReactPermissionResponse>> promiseResolver) {

        if (activity == null) {
            return;
        }

        // A missing request or list is answered with success and a null result list rather than an
        // error, so a failed JSON parse in the module still resolves.
        if (checkPermissionRequest == null || checkPermissionRequest.getPermissionList() == null) {
            DataResponse<ReactPermissionResponse> dataResponse = DataResponse.success(new ReactPermissionResponse(null));
            promiseResolver.resolve(dataResponse);
            return;
        }
        List<Boolean> checkResultList = new ArrayList<>(checkPermissionRequest.getPermissionList().size());
        for (String item : checkPermissionRequest.getPermissionList()) {
            // Below Android 13 the notification key maps to the marker, which is not a real
            // permission name, so its state comes from areNotificationsEnabled. On 13 and above
            // the key maps to POST_NOTIFICATIONS and takes the normal check.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && NOTIFICATION.equals(mPermissionMap.get(item))) {
                //特性：Android12及以下通知项需要进行特殊检查
                NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(activity);
                boolean isOpened = notificationManagerCompat.areNotificationsEnabled();
                if (isOpened) {
                    checkResultList.add(Boolean.TRUE);
                } else {
                    checkResultList.add(Boolean.FALSE);
                }
            } else if (mPermissionMap.get(item) == null || ContextCompat.checkSelfPermission(activity, mPermissionMap.get(item)) != PackageManager.PERMISSION_GRANTED) {
                checkResultList.add(Boolean.FALSE);
            } else {
                checkResultList.add(Boolean.TRUE);
            }
        }
        ReactPermissionResponse response = new ReactPermissionResponse(checkResultList);
        DataResponse<ReactPermissionResponse> dataResponse = DataResponse.success(response);
        promiseResolver.resolve(dataResponse);
    }

    /**
     * Notification keys below Android 13 open the notification settings screen; every other key,
     * including unknown ones and notifications on Android 13 and above, opens the app's details
     * page.
     */
    @Override
    public void openSystemSetting(Activity activity, String permissionName) {
        if (activity == null) {
            return;
        }
        if (NOTIFICATION.equals(mPermissionMap.get(permissionName))) {
            gotoNotificationSetting(activity);
        } else {
            Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(i);
        }
    }


    /**
     * Unlike checkAppPermission, every invalid input here resolves the promise with an error
     * response; the real answer arrives later through the activity's permission listener.
     */
    @Override
    public void requestAppPermission(final Activity activity, int viewTag, RequestPermissionRequest requestPermissionRequest, final PromiseResolver<DataResponse<ReactPermissionResponse>> promiseResolver) {
        if (activity == null) {
            promiseResolver.resolve(DataResponse.error());
            AdapterCore.getLogHandler().error(TAG, "requestAppPermission: current activity is null.");
            return;
        }

        // Only an activity implementing PermissionAwareActivity can route the system result back
        // to a listener, so other activities are refused.
        if (!(activity instanceof PermissionAwareActivity)) {
            promiseResolver.resolve(DataResponse.error());
            AdapterCore.getLogHandler().error(TAG, "requestAppPermission: current activity is not PermissionAwareActivity. current is " + activity.getClass().getSimpleName());
            return;
        }

        if (requestPermissionRequest == null || requestPermissionRequest.getPermissionList() == null) {
            promiseResolver.resolve(DataResponse.error());
            return;
        }

        //动态转换为安卓权限
        List<String> permissionList = new ArrayList<>();
        // Keys are mapped in order, so result index i corresponds to requested key i.
        for (String item : requestPermissionRequest.getPermissionList()) {
            permissionList.add(mPermissionMap.get(item));
        }
        ((PermissionAwareActivity) activity).requestPermissions(permissionList.toArray(new String[requestPermissionRequest.getPermissionList().size()]), 1001, new PermissionListener() {
            @Override
            public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                // The fixed request code 1001 ties the callback to this request; results carrying
                // other codes leave the promise untouched.
                if (requestCode == 1001) {
                    List<Boolean> resultList = new ArrayList<>(grantResults.length);
                    // grantResults follows the order of the requested permissions, so [GRANTED,
                    // DENIED] becomes [true, false]; an empty array, which Android delivers when
                    // the dialog is interrupted, resolves an empty list.
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            resultList.add(Boolean.FALSE);
                        } else {
                            resultList.add(Boolean.TRUE);
                        }
                    }
                    ReactPermissionResponse response = new ReactPermissionResponse(resultList);
                    DataResponse<ReactPermissionResponse> dataResponse = DataResponse.success(response);
                    promiseResolver.resolve(dataResponse);
                }
                // Returning true tells the React activity that the result was consumed by this
                // listener.
                return true;
            }
        });
    }

    /**
     * Builds a dialog whose only content is a PermissionSettingView bound to the request's texts
     * and permissions; the button callback only closes the dialog.
     */
    @Override
    public void showPermissionsSetting(Activity activity, int viewTag, PermissionSettingRequest permissionSettingRequest) {

        if (activity == null || permissionSettingRequest == null) {
            return;
        }

        // Theme id 0 makes Dialog use the context's default dialog theme; the window is reshaped
        // below.
        final Dialog dialog = new Dialog(activity, 0);
        PermissionSettingView view = new PermissionSettingView(activity);
        view.bindData(permissionSettingRequest.getTitle(), permissionSettingRequest.getSubTitle(), permissionSettingRequest.getPermissions(), permissionSettingRequest.getPermissionEnableTexts(), permissionSettingRequest.getPermissionEnabledTexts());
        view.setBtnClickCallback(new PermissionSettingView.IBtnClickCallback() {
            @Override
            public void btnClick(boolean snapChange, String permissionName) {
                // The click arguments are not used here.
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (null != window) {
            // Removing dim, padding and background and forcing MATCH_PARENT turns the dialog into
            // a transparent full-screen overlay, so everything visible comes from the view.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }

        dialog.show();
    }
}
