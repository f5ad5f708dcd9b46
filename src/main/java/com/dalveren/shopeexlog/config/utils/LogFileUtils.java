package com.dalveren.shopeexlog.config.utils;

import android.app.Application;
import android.os.Build;

/**
 * Log file naming.
 */
public class LogFileUtils {

    /**
     * Keeps the log files of the app's other processes apart: "" in the main process, "_name" in
     * a process named "package:name".
     */
    public static String getFileNameSuffix() {
        String process = Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : null;
        int colon = process == null ? -1 : process.indexOf(':');
        return colon < 0 ? "" : "_" + process.substring(colon + 1);
    }
}
