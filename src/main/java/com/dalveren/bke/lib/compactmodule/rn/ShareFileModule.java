/*
 * Lets JavaScript open the Android share chooser for plain text or for a local file, and reports
 * back a JSON string holding isComplete and an always-empty activityType. Both bridge methods
 * start from an incomplete result and parse the request JSON. They then pick the bridge's current
 * Activity, or the one tracked by AppManager, and call shareText or shareFile. Any parse or path
 * error is logged and the incomplete result is returned. isComplete only means the chooser was
 * launched, because the outcome of the chosen target is never observed.
 */
package com.dalveren.bke.lib.compactmodule.rn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.AppManager;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件分享模块
 */
@ReactModule(name = ShareFileModule.NAME)
public class ShareFileModule extends ReactContextBaseJavaModule {
    private static final String TAG = "ShareFileModule";

    private static final String PARAM_FILE_PATH = "filePath"; //分享文件路径，无则为分享文本
    private static final String PARAM_SHARE_MSG = "shareMsg"; //分享文本
    private static final String PARAM_FILE_TYPE = "fileType"; // 分享文件类型说明
    private static final String PARAM_SHARE_TITLE = "shareTitle"; // 分享view title
    private static final String RESULT_IS_COMPLETE = "isComplete"; //分享动作结束
    private static final String RESULT_ACTIVITY_TYPE = "activityType"; //分享成功的对象，android没有这个信息，只有一个""

    /**
     * MIME fallbacks when the request has no fileType: any type for share, images for
     * sharePicture.
     */
    private static final String FILE_TYPE_COMMON = "*/*"; // 默认文件类型
    private static final String FILE_TYPE_IMAGE = "image/*"; // 默认图片类型
    @NotNull
    @Override
    public String getName() {
        return NAME;
    }
    public static final String NAME = "GAShareFile";

    public ShareFileModule(ReactApplicationContext context) {
        super(context);
    }

    @ReactMethod
    public void share(final String data, final Promise promise) {
        AdapterCore.getLogHandler().debug(TAG, "share:" + data);

        // Built before any check so that every exit path, early returns included, resolves with
        // the same shape; each success branch only flips isComplete to true.
        JSONObject result = new JSONObject();
        try {
            result.put(RESULT_IS_COMPLETE, false);
            result.put(RESULT_ACTIVITY_TYPE, "");
        } catch (JSONException e) {
            AdapterCore.getLogHandler().error(TAG, "share is throw: " + e);
        }

        // Null or empty input resolves as not complete without parsing.
        if (TextUtils.isEmpty(data)) {
            promise.resolve(result.toString());
            return;
        }

        try {
            JSONObject datas = new JSONObject(data);
            String filePath = datas.optString(PARAM_FILE_PATH);
            String shareMsg = datas.optString(PARAM_SHARE_MSG);
            // optString yields an empty string for any missing key, so a missing filePath selects
            // the text path below; shareTitle is replaced by the file name only on the file path.
            String fileType = datas.optString(PARAM_FILE_TYPE, FILE_TYPE_COMMON);
            String shareTitle = datas.optString(PARAM_SHARE_TITLE);

            Activity activity = getCurrentActivity();
            if (activity == null) {
                activity = AppManager.getInstance().getCurrentActivity();
            }
            if (activity == null) {
                promise.resolve(result.toString());
                return;
            }

            // The text path has no false return, so reaching it always reports complete once the
            // chooser has been started.
            if (filePath.isEmpty()) {
                shareText(activity, shareMsg, fileType, shareTitle);
                result.put(RESULT_IS_COMPLETE, true);
                promise.resolve(result.toString());
                return;
            }

            if (shareFile(activity, filePath, shareMsg, fileType, shareTitle)) {
                result.put(RESULT_IS_COMPLETE, true);
                promise.resolve(result.toString());
                return;
            }
        } catch (JSONException | URISyntaxException | IllegalArgumentException e) {
            AdapterCore.getLogHandler().error(TAG, "share is throw: " + e);
        }

        promise.resolve(result.toString());
    }

    @ReactMethod
    public void sharePicture(final String data, final Promise promise) {
        AdapterCore.getLogHandler().debug(TAG, "sharePicture:" + data);
        JSONObject result = new JSONObject();
        try {
            result.put(RESULT_IS_COMPLETE, false);
            result.put(RESULT_ACTIVITY_TYPE, "");
        } catch (JSONException e) {
            AdapterCore.getLogHandler().error(TAG, "sharePicture is throw: " + e);
        }

        if (TextUtils.isEmpty(data)) {
            promise.resolve(result.toString());
            return;
        }

        try {
            JSONObject datas = new JSONObject(data);
            String filePath = datas.optString(PARAM_FILE_PATH);
            String shareMsg = datas.optString(PARAM_SHARE_MSG);
            // Unlike share, a missing filePath is not routed to text sharing; it goes straight to
            // shareFile, whose existence check then decides the result.
            String fileType = datas.optString(PARAM_FILE_TYPE, FILE_TYPE_IMAGE);
            String shareTitle = datas.optString(PARAM_SHARE_TITLE);

            Activity activity = getCurrentActivity();
            if (activity == null) {
                activity = AppManager.getInstance().getCurrentActivity();
            }
            if (activity == null) {
                promise.resolve(result.toString());
                return;
            }

            if (shareFile(activity, filePath, shareMsg, fileType, shareTitle)) {
                result.put(RESULT_IS_COMPLETE, true);
                promise.resolve(result.toString());
                return;
            }
        } catch (JSONException | URISyntaxException | IllegalArgumentException e) {
            AdapterCore.getLogHandler().error(TAG, "sharePicture is throw: " + e);
        }

        promise.resolve(result.toString());
    }

    private boolean shareFile(Context context, String filePath, String shareMsg,
        String fileType, String shareTitle) throws URISyntaxException {
        File file;
        // Strings with a URI scheme are parsed through java.net.URI, which throws
        // URISyntaxException for malformed input; any other string is taken as a plain filesystem
        // path.
        if (filePath.startsWith("file://") ||
            filePath.startsWith("content://")) {
            file = new File(new URI(filePath));
        } else {
            file = new File(filePath);
        }
        // A missing file returns false before any intent is built, which leaves the caller's
        // result incomplete.
        if (!file.exists()) {
            AdapterCore.getLogHandler().warning(TAG, "file not exist: " + file.getAbsolutePath());
            return false;
        }
        if (TextUtils.isEmpty(shareTitle)) {
            shareTitle = file.getName();
        }

        Uri fileUri;
        // Before Lollipop a raw file URI is used. From Lollipop on, the file is exposed through
        // FileProvider under the app package name plus ".provider", and getUriForFile throws
        // IllegalArgumentException when no configured path covers the file.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            fileUri = Uri.fromFile(file);
        } else {
            fileUri = FileProvider.getUriForFile(
                context,
                context.getApplicationContext().getPackageName() + ".provider",
                file);

        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(fileType);
        if (!TextUtils.isEmpty(shareMsg)) {
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        // The read flag lets the chosen target open the URI; FLAG_ACTIVITY_NEW_TASK allows
        // starting from a Context that is not an Activity, which the parameter type permits.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        List<ResolveInfo> resInfoList =
            context.getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
        // Each app that resolves the send intent is also granted read access to the URI directly,
        // in addition to the flag on the intent.
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        context.startActivity(Intent.createChooser(shareIntent, shareTitle));
        return true;
    }

    private void shareText(Context context, String shareMsg, String fileType, String shareTitle) {
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);
        sharingIntent.setType(fileType);
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(sharingIntent, shareTitle));
    }

}
