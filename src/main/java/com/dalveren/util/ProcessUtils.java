/*
 * Finds the current Android process name by matching this process id against ActivityManager's
 * running-process list, and tells whether it is the app's main process. The first name found is
 * kept in a static field and returned on later calls.
 */
package com.dalveren.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.dalveren.AppContextHolder;

import java.util.List;

/** Process Utils */
public class ProcessUtils {
    private static String cachedProcessName;

    /**
     * get current process name
     *
     * @return process name
     */
    public static String getProcessName() {
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }

        ActivityManager manager =
                (ActivityManager) AppContextHolder.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = manager.getRunningAppProcesses();
        // Returns null without caching, so the next call queries ActivityManager again.
        if (runningApps == null) {
            return null;
        }

        for (ActivityManager.RunningAppProcessInfo proInfo : runningApps) {
            if (proInfo.pid == android.os.Process.myPid()) {
                return cachedProcessName = proInfo.processName;
            }
        }

        return null;
    }

    /**
     * are we in main process
     *
     * @return is or not
     */
    public static boolean isMainProcess() {
        String process = getProcessName();
        String packageName = AppContextHolder.getAppContext().getPackageName();

        // Calling equals on packageName makes a null process name give false instead of throwing.
        return packageName.equals(process);
    }
}
