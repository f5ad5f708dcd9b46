/*
 * Runs a document-pick flow for React Native. selectFile stores the activity, the options and the
 * resolver in fields, then launches the system picker. The host must forward onActivityResult here
 * so the picker and preview results can be handled. previewSelectedFile turns the picked Uri into
 * a path and checks the file is non-empty. It then either resolves the promise with that path or
 * routes to a preview screen. Cancelling the preview reopens the picker with the same options.
 */
package com.dalveren.bke.digitalbank.rn.module;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.biz.base.event.TypedEvent;
import com.dalveren.bke.biz.base.util.FileUtils2;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.media.util.SdkVersionChecks;
import com.dalveren.bke.lib.router.Router;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class FileManagerHelper extends ReactBaseModuleHelper {
    private static final String TAG = FileManagerHelper.class.getSimpleName();

    /**
     * The two request codes let onActivityResult tell a picker result (998) from a preview-screen
     * result (999).
     */
    private static final int REQ_SELECT_FILE = 998;
    private static final int REQ_SELECT_FILE_PREVIEW = 999;
    private Activity mCurrentActivity;
    private FileSelectorData mSelectorData;

    public PromiseResolver<FileSelectorResult> mResolver;

    private void previewSelectedFile(Context context, Uri data) {
        // The context passed in can be null, for example if mCurrentActivity was never set. In
        // that case the app's tracked current activity is used instead.
        if (context == null) {
            context = AppManager.getInstance().getCurrentActivity();
        }
        if (context == null) {
            SLog.fatal(TAG, "--previewSelectedFile-- context is null !");
            return;
        }
        // On API 29 and above, or for Google Drive Uris, the Uri is first resolved to a File
        // through FileUtils2. When that succeeds, the Uri is replaced by one parsed from the
        // file's absolute path.
        if (!SdkVersionChecks.isApiBelow29() || FileUtils2.isGoogleDriveUri(data)) {
            File file = FileUtils2.getFileFromUri(context, data);
            if (file != null) {
                data = Uri.parse(file.getAbsolutePath());
            }
        }
        String path = FileUtils2.getPath(context, data);
        // Second attempt: if no path came out, resolve the Uri to a File and ask again using that
        // file's absolute path.
        if (TextUtils.isEmpty(path)) {
            File tmpFile = FileUtils2.getFileFromUri(context, data);
            if (tmpFile != null) {
                path = FileUtils2.getPath(context, Uri.parse(tmpFile.getAbsolutePath()));
            }
        }

        SLog.verbose(TAG, "--previewSelectedFile-- " + path);
        if (TextUtils.isEmpty(path)) {
            // file not found
            ToastUtils.showToastData(new ToastData("file not found", "failure"));
            return;
        }

        File resultFile = new File(path);
        // File.length() returns 0 both for a missing file and for an empty one, so both cases end
        // with the failure toast.
        if (resultFile.length() <= 0) {
            ToastUtils.showToastData(new ToastData("file is not right", "failure"));
            return;
        }

        // With no stored options, or with preview turned off, the path goes straight to the
        // resolver as the result.
        if (mSelectorData == null || !mSelectorData.needPreview) {
            // no need preview
            if (mResolver != null) {
                FileSelectorResult fileSelectorResult = new FileSelectorResult();
                fileSelectorResult.filePath = path;
                mResolver.resolve(fileSelectorResult);
            }
        } else {
            Bundle bundle = new Bundle();
            // These extras are the inputs the preview screen receives. extend is re-serialized to
            // JSON, and limitSize travels as extra_file_size_limit.
            bundle.putInt("extra_from_type", 3);
            bundle.putString("extra_extend", GsonUtils.toJson(mSelectorData.extend));
            bundle.putInt("extra_file_size_limit", mSelectorData.limitSize);
            bundle.putString("extra_file_path", path);

            String previewUrl = mSelectorData.previewTarget;
            // Only targets starting with "n" are routed, with that first character stripped. For
            // example, "nabc" navigates to "abc" with request code 999. Any other target is only
            // logged.
            if (previewUrl != null && previewUrl.startsWith("n")) {
                Router.navigateForResult(context, previewUrl.substring(1), REQ_SELECT_FILE_PREVIEW, bundle);
            } else {
                SLog.error(TAG, "Not support target:" + mSelectorData.previewTarget);
            }
        }
    }

    private void selectFileInternal() {
        if (mSelectorData == null) return;

        Intent chooseFile = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        chooseFile.addCategory(Intent.CATEGORY_OPENABLE);
        chooseFile.setType("*/*");
        if (this.mSelectorData.fileTypes != null) {
            chooseFile.putExtra(Intent.EXTRA_MIME_TYPES, this.mSelectorData.fileTypes);
        }

        try {
            // The event is posted again with a TRUE payload when the picker result arrives.
            TypedEvent rateDialogEvent = new TypedEvent(4);
            rateDialogEvent.payload = Boolean.FALSE;
            EventBus.getDefault().post(rateDialogEvent);

            // mCurrentActivity comes from selectFile. It is also the activity that receives the
            // REQ_SELECT_FILE result.
            mCurrentActivity.startActivityForResult(chooseFile, REQ_SELECT_FILE);
        } catch (ActivityNotFoundException e) {
            SLog.error(TAG, "FileManager Activity Not Found");
        }
    }

    @SuppressLint("CheckResult")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SLog.verboseFormat(TAG, "---onActivityResult--- %s, %s", requestCode, resultCode);

        if (requestCode == REQ_SELECT_FILE) {
            // The TRUE payload is posted whatever the result code, pairing with the FALSE posted
            // before the picker launched.
            TypedEvent rateDialogEvent = new TypedEvent(4);
            rateDialogEvent.payload = Boolean.TRUE;
            EventBus.getDefault().post(rateDialogEvent);

            // A cancelled or empty pick resolves with null.
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                Uri uri = data.getData();
                previewSelectedFile(mCurrentActivity, uri);
            } else if (mResolver != null) {
                mResolver.resolve(null);
            }
        } else if (requestCode == REQ_SELECT_FILE_PREVIEW) {
            // OK means the preview screen returned the path under extra_file_path. Any other
            // result code reopens the picker using the stored options.
            if (resultCode == Activity.RESULT_OK) {
                if (mResolver != null) {
                    FileSelectorResult fileSelectorResult = new FileSelectorResult();
                    fileSelectorResult.filePath = data.getStringExtra("extra_file_path");
                    mResolver.resolve(fileSelectorResult);
                }
            } else {
                selectFileInternal();
            }
        }
    }

    public void selectFile(Activity activity, FileSelectorData data, PromiseResolver<FileSelectorResult> resolver) {
        // A null activity or null options resolves null at once and leaves the stored fields
        // untouched. The resolver itself must be non-null.
        if (activity == null || data == null) {
            resolver.resolve(null);
            return;
        }

        mCurrentActivity = activity;
        mSelectorData = data;
        mResolver = resolver;

        selectFileInternal();
    }

    public static class FileSelectorData {
        @SerializedName("previewTarget")
        public String previewTarget;
        @SerializedName("isPreview")
        public boolean needPreview;
        @SerializedName("fileTypes")
        public String[] fileTypes;
        @SerializedName("extend")
        public Object extend;
        @SerializedName("limitSize")
        public int limitSize;
    }

    /**
     * Holds the chosen file's path. Gson serializes it under "filePath".
     */
    public static class FileSelectorResult {
        @SerializedName("filePath")
        public String filePath;
    }
}
