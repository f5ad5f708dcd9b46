package com.dalveren.bke.lib.safemode.util;

import android.content.Context;

import java.io.File;

/**
 * File removal inside the app's data directory.
 */
public final class SafeModeFileHelper {

    private SafeModeFileHelper() {
    }

    /** Deletes dataDir + relativePath (e.g. "/shared_prefs/safe_mode.xml"); true when it is gone. */
    public static boolean deleteFileInAppDir(Context context, String relativePath) {
        File file = new File(context.getApplicationInfo().dataDir, relativePath);
        return !file.exists() || file.delete();
    }
}
