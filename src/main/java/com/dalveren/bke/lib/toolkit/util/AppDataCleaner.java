package com.dalveren.bke.lib.toolkit.util;

import android.content.Context;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.AppProxy;

import java.io.File;

/**
 * Deletes the app's own data: everything in its data directory (files, caches, preferences,
 * databases) except the kept paths, or one path in it.
 */
public final class AppDataCleaner {
    private static final String TAG = "AppDataCleaner";
    /**
     * Paths under the data directory (e.g. "/shared_prefs/x.xml") that clearAppData leaves in place.
     */
    private static final java.util.Set<String> KEPT_PATHS = new java.util.concurrent.CopyOnWriteArraySet<>();

    private AppDataCleaner() {
    }

    /**
     * Empties the app's data directory; the native library link "lib" and the kept paths stay.
     */
    public static void clearAppData(Context context) {
        File dataDir = new File(context.getApplicationInfo().dataDir);
        File[] children = dataDir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (!"lib".equals(child.getName())) {
                    deleteExceptKept(dataDir, child);
                }
            }
        }
        AdapterCore.getLogHandler().i(TAG, "clearAppData " + dataDir);
    }

    /**
     * Makes clearAppData leave the file or directory at the path under the data directory.
     */
    public static void keepPath(String relativePath) {
        KEPT_PATHS.add(new File("/", relativePath).getPath());
    }

    // Deletes file, but only the parts of a directory that hold no kept path.
    private static void deleteExceptKept(File dataDir, File file) {
        String path = "/" + dataDir.toURI().relativize(file.toURI()).getPath();
        if (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        for (String kept : KEPT_PATHS) {
            if (kept.equals(path)) {
                return;
            }
            if (kept.startsWith(path + "/")) {
                File[] children = file.listFiles();
                if (children != null) {
                    for (File child : children) {
                        deleteExceptKept(dataDir, child);
                    }
                }
                return;
            }
        }
        FileUtils2.deleteDir(file);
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
