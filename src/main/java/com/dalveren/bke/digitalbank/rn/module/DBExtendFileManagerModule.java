/*
 * Bridge module, known to JavaScript as GAFileManager, that renames files and starts a local file
 * picker. modifyFileName works directly on the file system and resolves with a JSON string
 * describing the outcome. selectLocalFile parses the request and passes it and the promise to the
 * FileManagerHelper that initHelper creates. onActivityResult forwards picker results to that same
 * helper, so both halves of a selection depend on it being present.
 */
package com.dalveren.bke.digitalbank.rn.module;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseActivityResultModule;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class DBExtendFileManagerModule extends ReactBaseActivityResultModule<FileManagerHelper> {

    private static final String TAG = "DBExtendFileManagerModule";

    public DBExtendFileManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NotNull
    @Override
    public String getName() {
        // JavaScript reaches this module by this name, not by the class name.
        return "GAFileManager";
    }

    @ReactMethod
    public void modifyFileName(final String params, final Promise promise) {
        SLog.info(TAG, "modifyFileName:" + params);
        JSONObject res = new JSONObject();
        File origin;
        File newFile;
        if (!TextUtils.isEmpty(params)) {
            try {
                JSONObject param = new JSONObject(params);
                String filePath = param.optString("filePath");
                String newName = param.optString("fileName");
                if (filePath.startsWith("file://") || filePath.startsWith("content://")) {
                    origin = new File(new URI(filePath));
                } else {
                    origin = new File(filePath);
                }
                if (!origin.exists()) {//文件不存在
                    SLog.warn(TAG, "file not exist: " + origin.getAbsolutePath());
                    res.put("isComplete", false);
                } else {
                    File parentFile = origin.getParentFile();
                    // The new name must be a single path segment, so the file stays in its
                    // original directory. A missing parent also gives isComplete false.
                    if (parentFile != null && isPlainFileName(newName)) {
                        String newPath = parentFile.getAbsolutePath() + File.separator + newName;
                        newFile = new File(newPath);
                        // renameTo reports failure by returning false rather than throwing, and
                        // the new filePath is written in either case.
                        boolean isComplete = origin.renameTo(newFile);
                        res.put("isComplete", isComplete);
                        res.put("filePath", Uri.fromFile(newFile).toString());
                    } else {
                        res.put("isComplete", false);
                    }
                }
            } catch (JSONException | URISyntaxException | IllegalArgumentException e) {
                SLog.warnThrowable(TAG, "modifyFileName is throw: ", e);
            }
        }
        promise.resolve(res.toString());
    }

    /**
     * Rejects empty names, "." and "..", and any name containing a forward slash or the platform
     * separator. For example "a/b" and ".." give false, while "report.pdf" passes.
     */
    private static boolean isPlainFileName(String name) {
        return !TextUtils.isEmpty(name) && !".".equals(name) && !"..".equals(name)
                && name.indexOf('/') < 0 && name.indexOf(File.separatorChar) < 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Picker results reach this module from the host activity and go to the helper that
        // started the selection.
        FileManagerHelper helper = getHelper();
        if (helper != null) {
            helper.onActivityResult(requestCode, resultCode, intent);
        } else {
            SLog.error(TAG, "--onActivityResult-- helper is null");
        }
    }

    @ReactMethod
    public void selectLocalFile(final String params, final Promise promise) {
        SLog.info(TAG, "--selectLocalFile-- " + params);
        // Empty params, malformed JSON and a missing helper all resolve with null.
        if (TextUtils.isEmpty(params)) {
            promise.resolve(null);
        } else {
            FileManagerHelper.FileSelectorData fileSelectorData = null;
            try{
                fileSelectorData = GsonUtils.fromJson(params, FileManagerHelper.FileSelectorData.class);
            }catch (Exception e){
                SLog.error(TAG, "ERROR! selectLocalFile params format wrong " + e);
                promise.resolve(null);
                return;
            }
            if (getHelper() != null) {
                // The bridge's current activity comes first, then AppManager's tracked one. The
                // result may still be null when it is handed to the helper.
                Activity activity = getCurrentActivity() != null ? getCurrentActivity() : AppManager.getInstance().getCurrentActivity();
                getHelper().selectFile(activity, fileSelectorData, new PromiseResolver<>(promise));
            } else {
                SLog.error(TAG, "--selectLocalFile-- getHelper() is null");
                promise.resolve(null);
            }
        }
    }

    @Override
    public FileManagerHelper initHelper(IReactHost iReactHost) {
        // Returns a new FileManagerHelper each time it is called.
        return new FileManagerHelper();
    }

    @Override
    public void onNewIntent(Intent intent) {

    }
}
