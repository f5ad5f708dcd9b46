package com.dalveren.bke.lib.toolkit.util;

import android.content.Context;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.AppProxy;

import java.io.File;

/**
 * Deletes the app's own data: everything in its data directory (files, caches, preferences,
 * databases) or one path in it.
 */
public final class AppDataCleaner {
    private static final String TAG = "AppDataCleaner";

    private AppDataCleaner() {
    }

    /**
     * Empties the app's data directory; the native library link "lib" stays.
     */
    public static void clearAppData(Context context) {
        File dataDir = new File(context.getApplicationInfo().dataDir);
        File[] children = dataDir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (!"lib".equals(child.getName())) {
                    FileUtils2.deleteDir(child);
                }
            }
        }
        AdapterCore.getLogHandler().i(TAG, "clearAppData " + dataDir);
    }

    /**
     * clearAppData plus the app's directories on external storage.
     */
    public static void clearAllData(Context context) {
        clearAppData(context);
        File externalCache = context.getExternalCacheDir();
        if (externalCache != null) {
            FileUtils2.deleteDir(externalCache);
        }
        File externalFiles = context.getExternalFilesDir(null);
        if (externalFiles != null) {
            FileUtils2.deleteDir(externalFiles);
        }
    }

    /**
     * Deletes the file or directory at the path under the app's data directory, e.g. "/files/cer".
     */
    public static void cleanPath(String relativePath) {
        File dataDir = new File(AppProxy.getInstance().getContext().getApplicationInfo().dataDir);
        FileUtils2.deleteDir(new File(dataDir, relativePath));
    }
}
