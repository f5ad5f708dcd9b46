/*
 * Serves text files belonging to a JavaScript bundle to the React Native side. loadTextAsset
 * expects its filename argument to be a JSON object that names a bundle and a file, and it parses
 * that object into BundleFileData. fromPath then looks up the bundle's package path and reads the
 * bytes either from the APK assets or from disk, with isInsideFolder keeping a disk read inside
 * the bundle directory. Each outcome resolves the promise instead of rejecting it: a FileData with
 * the UTF-8 text and 1 on success, or null and 0 on failure.
 */
package com.dalveren.bke.biz.base.rn.module.fileloader;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.common.internal.ByteStreams;
import com.facebook.common.internal.Files;
import com.facebook.react.bridge.ReactApplicationContext;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.react.multi.MultiBundleUtils;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react.sdk.bridge.modules.app.fileloader.IFileLoaderModuleProvider;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.protocol.FileData;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class BkeFileLoaderModuleProvider implements IFileLoaderModuleProvider {

    private final static String TAG = "BkeFileLoaderModuleProvider";

    private final ReactApplicationContext mContext;

    public BkeFileLoaderModuleProvider(ReactApplicationContext reactContext) {
        mContext = reactContext;
    }

    /**
     * Example argument: {"bundlename":"home","filename":"config.json"}. The lowercase keys are the
     * ones mapped in BundleFileData.
     */
    @Override
    public void loadTextAsset(String filename, @NonNull PromiseResolver<FileData> promise) {
        AdapterCore.getLogHandler().d(TAG, "loadTextAsset param filename is %s:", filename);

        if (TextUtils.isEmpty(filename)) {
            promise.resolve(new FileData(null, 0));
            return;
        }

        BundleFileData bundleFileData = null;
        try {
            // A string that is not JSON makes parsing fail, and the catch below turns that into
            // the empty result.
            bundleFileData = GsonUtils.fromJson(filename, BundleFileData.class);
        } catch (Exception e) {
            promise.resolve(new FileData(null, 0));
            AdapterCore.getLogHandler().warnWithThrowable(TAG, "parse filename json is throw: ", e);
            return;
        }
        // Only bundleName is required here. A null parse result or a missing bundlename both give
        // the empty result.
        if (bundleFileData == null || TextUtils.isEmpty(bundleFileData.bundleName)) {
            promise.resolve(new FileData(null, 0));
            return;
        }

        try {
            byte[] data = fromPath(bundleFileData);
            // The checked encoding exception from the charset name and any read failure from
            // fromPath share the same catch.
            String assetData = new String(data, "UTF-8");
            promise.resolve(new FileData(assetData, 1));
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "loadTextAsset exception: ", e);
            promise.resolve(new FileData(null, 0));
        }
    }

    /**
     * Both branches may throw; loadTextAsset catches everything and reports the empty result.
     */
    private byte[] fromPath(@NonNull BundleFileData fileData) throws Exception {
        // The formatted name is used only to look up the package path. The assets branch below
        // opens the raw bundleName as its folder.
        String bundleName = MultiBundleUtils.formatBundleName(fileData.bundleName);
        String assetPath = ReactSDKEnvironment.get().getPackagePath(bundleName);
        AdapterCore.getLogHandler().d(TAG, "loadTextAsset from path: bundleName is %s, assetPath is %s", bundleName, assetPath);
        // This is a plain string prefix test. Any other path is treated as a filesystem directory.
        if (assetPath.startsWith("file:///android_asset")) {
            // Bundles shipped inside the APK are read from the assets folder
            try (InputStream in = mContext.getAssets().open(fileData.bundleName + File.separator + fileData.filename)) {
                return ByteStreams.toByteArray(in);
            }
        } else {
            // No separator is inserted, so the result depends on assetPath ending with one. For
            // example, /data/pkg/home/ plus config.json gives /data/pkg/home/config.json.
            String property = assetPath + fileData.filename;
            File promoteFile = new File(property);
            // Rejects filenames such as ../other/x.json that would resolve to a location outside
            // the bundle folder.
            if (!isInsideFolder(new File(assetPath), promoteFile)) {
                throw new IOException("file is outside bundle path: " + fileData.filename);
            }
            return Files.toByteArray(promoteFile);
        }
    }

    /**
     * Canonical paths resolve dot segments and symbolic links before the comparison. Appending a
     * separator keeps a sibling such as /data/home2 from matching the folder /data/home, and the
     * folder itself does not count as inside.
     */
    private static boolean isInsideFolder(@NonNull File folder, @NonNull File file) throws IOException {
        String folderPath = folder.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = folderPath.endsWith(File.separator) ? folderPath : folderPath + File.separator;
        return filePath.startsWith(prefix);
    }
}
