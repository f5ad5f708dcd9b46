/*
 * Renames a file for React Native (module GAFileManager) and reports the outcome as a JSON string.
 * The request carries filePath, a plain path or URI string, and fileName, a bare name, so the file
 * stays in its current directory. The promise resolves in every case and never rejects. An
 * attempted rename yields isComplete plus the target's file URI, an unusable file or name yields
 * isComplete false, and empty or unparseable input yields an empty object.
 */
package com.dalveren.bke.lib.compactmodule.rn;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

@ReactModule(name = "GAFileManager")
public class FileManagerModule extends ReactContextBaseJavaModule {

    private static final String TAG = "FileManagerModule";

    public FileManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }


    @ReactMethod
    public void modifyFileName(final String data, final Promise promise) {
        AdapterCore.getLogHandler().d(TAG, "modifyFileName:" + data);
        JSONObject rst = new JSONObject();
        if (!TextUtils.isEmpty(data)) {
            try {
                // optString turns missing keys into empty strings, so a missing filePath gives an
                // empty File that fails the exists check.
                JSONObject json = new JSONObject(data);
                String filePath = json.optString("filePath");
                String fileName = json.optString("fileName");
                File file;
                if (filePath.startsWith("file://") || filePath.startsWith("content://")) {
                    file = new File(new URI(filePath));
                } else {
                    file = new File(filePath);
                }
                if (file.exists()) {
                    File parent = file.getParentFile();
                    // parent is null for a single-segment relative path such as "a.txt", in which
                    // case no rename is tried.
                    if (parent != null && isPlainFileName(fileName)) {
                        // Example: /sdcard/x/a.txt with fileName b.txt becomes /sdcard/x/b.txt.
                        String newFilePath = parent.getAbsolutePath() + File.separator + fileName;
                        File newFile = new File(newFilePath);
                        // renameTo signals failure by returning false rather than throwing, and
                        // filePath is still reported for the target in that case.
                        boolean result = file.renameTo(newFile);
                        rst.put("isComplete", result);
                        rst.put("filePath", Uri.fromFile(newFile).toString());
                    } else {
                        rst.put("isComplete", false);
                    }
                } else {
                    AdapterCore.getLogHandler().w(TAG, "file not exist: " + file.getAbsolutePath());
                    rst.put("isComplete", false);
                }
            } catch (JSONException | URISyntaxException | IllegalArgumentException e) {
                AdapterCore.getLogHandler().logErrorWithThrowable(TAG, "modifyFileName is throw: ", e);
            }
        }
        promise.resolve(rst.toString());
    }

    /**
     * Accepts only one path segment: getName must return the whole string, with no / or \ and not
     * . or .., so the target cannot leave the source directory. Example: "../b.txt" fails because
     * getName gives "b.txt".
     */
    private static boolean isPlainFileName(String fileName) {
        return !TextUtils.isEmpty(fileName)
                && new File(fileName).getName().equals(fileName)
                && fileName.indexOf('/') < 0
                && fileName.indexOf('\\') < 0
                && !".".equals(fileName)
                && !"..".equals(fileName);
    }

    @NotNull
    @Override
    public String getName() {
        return "GAFileManager";
    }
}
