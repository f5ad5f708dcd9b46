/*
 * Saves a file that JavaScript points to into the device's public Downloads folder, and re-exposes
 * the share calls of ShareFileModule. saveFile reads filePath from a JSON string, finds a
 * permission-aware activity, checks that the file exists, and checks or requests the storage
 * permission. The copy itself runs later on the AppThreads CPU executor through
 * saveFileWithPermission. The promise resolves with a JSON string holding isComplete and
 * activityType, where isComplete means permission was available, not that the copy finished; the
 * copy's outcome reaches the user only as a toast.
 */
package com.dalveren.bke.lib.react.module;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.compactmodule.rn.ShareFileModule;
import com.dalveren.bke.lib.react.R;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;
import com.dalveren.bke.lib.toolkit.util.PermissionUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;

public class FileModule extends ShareFileModule {

    private static final String TAG = "FileModule";

    //请求权限
    private static final int REQ_WRITE_PERMISSION = 10099;

    /**
     * Keys of the JSON string saveFile resolves with; activityType is always empty in this class.
     */
    private static final String KEY_IS_COMPLETE = "isComplete";
    private static final String KEY_ACTIVITY_TYPE = "activityType";

    public FileModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * Inserts the seconds elapsed since midnight UTC (0–86399) before the last dot. At 01:00:05
     * UTC, "report.pdf" becomes "report_3605.pdf". A name without a dot, or whose only dot is the
     * first character like ".log", gets the suffix at the end: ".log_3605". Empty or null names
     * come back unchanged.
     */
    private String addTimestampToFilename(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return fileName;
        }
        // 添加时间戳，保证文件名唯一
        long fileNameUnique = System.currentTimeMillis() / 1000L % (86400);
        int dotIndex = fileName.lastIndexOf('.');
        if (dotIndex <= 0) {
            return fileName + "_" + fileNameUnique;
        }
        return fileName.substring(0, dotIndex) + "_" + fileNameUnique + fileName.substring(dotIndex);
    }

    /**
     * The first attempt keeps the original name; the three-argument overload switches to a
     * timestamped name only after a failure.
     */
    private void saveFileWithPermission(String filePath, String fileName) {
        saveFileWithPermission(filePath, fileName, false);
    }

    /**
     * 保存文件到本地
     * 1-文件路径需要存在，非法文件（不存在的文件）直接返回isComplete=false
     * 2-App并未有保存文件权限，需要主动申请存储权限，如果授权失败直接返回isComplete=false
     * 3-授权成功后返回isComplete=true
     *
     * @param data 包含 filePath 的 JSON 字符串
     */
    @ReactMethod
    public void saveFile(String data, final Promise promise) {
        AdapterCore.getLogHandler().logInfo(TAG, "saveFile:" + data);
        // Starts as a failure result so every early return below resolves isComplete false; it is
        // set to true only on a granted path.
        final JsonObject isCompleteObj = new JsonObject();
        isCompleteObj.addProperty(KEY_IS_COMPLETE, false);
        isCompleteObj.addProperty(KEY_ACTIVITY_TYPE, "");

        Activity activity = getCurrentActivity();
        if (activity == null) {
            activity = AppManager.getInstance().getCurrentActivity();
        }

        // requestPermissions with a listener needs a PermissionAwareActivity; without one, the
        // call ends with an error toast and isComplete false.
        if (activity == null || !(activity instanceof PermissionAwareActivity)) {
            ToastUtils.showIconMessage(
                    R.mipmap.bke_ic_toast_error,
                    AppProxy.getInstance().getContext().getString(R.string.bke_toast_bc_download_failed_system_error)
            );
            promise.resolve(isCompleteObj.toString());
            return;
        }
        String filePath = "";
        String fileName = "";
        try {
            // A missing filePath key makes get return null and getAsString throw; the catch leaves
            // filePath empty, which the check below rejects.
            JsonElement element = JsonParser.parseString(data);
            if (element instanceof JsonObject) {
                filePath = ((JsonObject) element).get("filePath").getAsString();
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().logDebug(TAG, "saveFile is throw: " + e);
        }
        if (!TextUtils.isEmpty(filePath)) {
            try {
                // The name is the last path segment, taken before any URI decoding:
                // "/sdcard/docs/report.pdf" gives "report.pdf". split drops trailing empty
                // strings, so "/a/b/" gives "b", and "/" gives an empty array, hence the length
                // check.
                String[] splits = filePath.split("/");
                if (splits.length != 0) {
                    fileName = splits[splits.length - 1];
                }
            } catch (Exception e) {
                AdapterCore.getLogHandler().logDebug(TAG, "filePath params format wrong " + e);
            }
        }

        if (!TextUtils.isEmpty(filePath) && (filePath.startsWith("file://") || filePath.startsWith("content://"))) {
            try {
                // 兼容特殊字符
                URI fileUri = new URI(filePath);
                File file = new File(fileUri);
                filePath = file.getAbsolutePath();
            } catch (Exception e) {
                AdapterCore.getLogHandler().logTrace(TAG, "URISyntaxException " + e);
            }
        }
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(fileName) || !new File(filePath).exists()) {
            ToastUtils.showIconMessage(
                    R.mipmap.bke_ic_toast_error,
                    AppProxy.getInstance().getContext().getString(R.string.bke_toast_bc_download_failed_system_error)
            );
            promise.resolve(isCompleteObj.toString());
            return;
        }
        final String finalFileName = fileName;
        final String finalFilePath = filePath;
        final PermissionAwareActivity currentActivity = (PermissionAwareActivity) activity;
        //判断权限是否开启，没有开启请求加白
        if (currentActivity.checkSelfPermission(PermissionUtils.getStoragePermission())
                == PackageManager.PERMISSION_GRANTED) {
            isCompleteObj.addProperty(KEY_IS_COMPLETE, true);
            saveFileWithPermission(finalFilePath, finalFileName);
            promise.resolve(isCompleteObj.toString());
        } else {
            // When permission is not granted, the promise stays pending until the activity
            // delivers this request's result to the listener.
            currentActivity.requestPermissions(
                    new String[]{PermissionUtils.getStoragePermission()},
                    REQ_WRITE_PERMISSION,
                    new PermissionListener() {
                        @Override
                        public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                            // Other request codes return false and leave the promise untouched;
                            // returning true reports this result as handled.
                            if (requestCode == REQ_WRITE_PERMISSION) {
                                // Only one permission was requested, so only the first result is
                                // checked. An empty result, as after a cancelled dialog, counts as
                                // denied.
                                if (grantResults == null ||
                                        grantResults.length == 0 ||
                                        grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                                    ToastUtils.showIconMessage(
                                            R.mipmap.bke_ic_toast_error,
                                            AppProxy.getInstance().getContext().getString(R.string.bke_toast_bc_download_failed_no_access)
                                    );
                                } else {
                                    isCompleteObj.addProperty(KEY_IS_COMPLETE, true);
                                    saveFileWithPermission(finalFilePath, finalFileName);
                                }
                                promise.resolve(isCompleteObj.toString());
                                return true;
                            } else {
                                return false;
                            }
                        }
                    });
        }

    }

    /**
     * Copies filePath into the public Downloads directory under fileName, or under the timestamped
     * name when addTimestampToFilename is true. The work is posted to the CPU executor, so this
     * returns before any bytes move.
     */
    private void saveFileWithPermission(String filePath, String fileName, boolean addTimestampToFilename) {
        AppThreads.executeCpu(() -> {
            File destFile;
            File destParent = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            String destFileName = addTimestampToFilename ? addTimestampToFilename(fileName) : fileName;
            destFile = new File(destParent, destFileName);
            // try-with-resources closes both streams on success or failure; FileOutputStream
            // replaces the contents of any existing file of the same name.
            try (InputStream inStream = new FileInputStream(new File(filePath));
                 OutputStream outStream = new FileOutputStream(destFile)) {
                // Streams in 1 KB chunks and writes only the bytes each read returned, so the last
                // partial chunk is not padded.
                byte[] buffer = new byte[1024];
                int length;
                while ((length = inStream.read(buffer)) != -1) {
                    outStream.write(buffer, 0, length);
                }
                AdapterCore.getLogHandler().logInfo(TAG, "save successfully to " + destFile.getAbsolutePath());
                // The success text is formatted with the destination folder path, not the full
                // file path.
                ToastUtils.showToastData(
                        new ToastData(
                                String.format(
                                        AppProxy.getInstance().getContext().getString(R.string.bke_toast_bc_download_succeed),
                                        destFile.getParentFile().getAbsolutePath()
                                )
                        )
                );
            } catch (Exception e) {
                AdapterCore.getLogHandler().logTrace(TAG, "saveFileWithPermission " + e);
                // Any error on the first attempt triggers one retry with a timestamped name. The
                // retry passes true, so the recursion stops after two attempts.
                if (!addTimestampToFilename) {
                    AdapterCore.getLogHandler().logTrace(TAG, "save file failed, try save with unique fileName");
                    saveFileWithPermission(filePath, fileName, true);
                } else {
                    ToastUtils.showIconMessage(
                            R.mipmap.bke_ic_toast_error,
                            AppProxy.getInstance().getContext().getString(R.string.bke_toast_bc_download_failed_system_error)
                    );
                }
            }
        });
    }

    @Override
    @ReactMethod
    public void share(String data, Promise promise) {
        super.share(data, promise);
    }

    @Override
    @ReactMethod
    public void sharePicture(String data, Promise promise) {
        super.sharePicture(data, promise);
    }
}
