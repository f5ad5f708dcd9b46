/*
 * Finds the current process's name by matching this pid against ActivityManager's running-process
 * list, and caches the result in a static field. isMainProcess compares that name with the package
 * name, and isInSdkProcess checks whether it contains the process name from the SDK configuration.
 * When WebSdk has no context, both the lookup and isMainProcess use AppProxy's context instead.
 */
package com.dalveren.bke.lib.web.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.web.WebSdk;

import java.util.List;

public class ProcessUtils {
    private static String processName;

    public static String getCurrentProcessName() {

        // Only a non-empty name is returned from the cache, so a failed lookup is retried on the
        // next call.
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        Context context = WebSdk.getInstance().getContext();
        if (context == null) {
            context = AppProxy.getInstance().getContext();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        if (processInfos != null) {
            for (ActivityManager.RunningAppProcessInfo info : processInfos) {
                if (info.pid == android.os.Process.myPid()) {
                    processName = info.processName;
                    return processName;
                }
            }
        }
        // Reached when the list is null or no entry has this pid; nothing is cached in that case.
        return null;
    }

    public static boolean isMainProcess() {
        String process = getCurrentProcessName();
        Context context = WebSdk.getInstance().getContext();
        if (context == null) {
            context = AppProxy.getInstance().getContext();
        }
        // equals is called on the package name, so a null process name gives false rather than
        // throwing.
        return context.getPackageName().equals(process);
    }

    public static boolean isInSdkProcess() {
        String process = getCurrentProcessName();
        if (TextUtils.isEmpty(process)) {
            // 拿不到processName时，强制返回true
            return true;
        }
        // This is a substring match, so any process whose name contains the configured name counts
        // as the SDK process.
        if (process.contains(WebSdk.getInstance().getConfig().getProcessName())) {
            return true;
        }
        return false;
    }
}
