/*
 * Finds the current process's name by matching this pid against ActivityManager's running
 * processes and caches the first hit in a static field. That name then tells whether code runs in
 * the app's main process or in the process the ReactInterface names.
 */
package com.dalveren.bke.lib.react.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.toolkit.AppProxy;

import java.util.List;

public class ProcessUtil {
    private static final String TAG = "ProcessUtil";
    private static String processName = null;

    /**
     * 获取当前进程名
     */
    public static String getProcessName() {
        String processName = ProcessUtil.processName;
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        // The React environment's context is preferred; the AppProxy context is the fallback.
        Context context = ReactSDKEnvironment.get().getContext();
        if (context == null) {
            context = AppProxy.getInstance().getContext();
        }
        ActivityManager am = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
        // A null list, or no matching pid, returns null without caching, so the next call queries
        // again.
        if (processInfoList == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
            if (processInfo.pid == android.os.Process.myPid()) {
                ProcessUtil.processName = processInfo.processName;
                return processInfo.processName;
            }
        }
        return null;
    }

    /**
     * 判断是否是主进程
     */
    public static boolean isMainProcess() {
        //获取当前进程名
        String processId = getProcessName();
        Context context = ReactSDKEnvironment.get().getContext();
        if (context == null) {
            context = AppProxy.getInstance().getContext();
        }
        //主进程的 name 是包名
        return context.getPackageName().equals(processId);
    }

    /**
     * An unknown process name counts as the React process. Otherwise the match is by substring, so
     * "com.app:rn" matches a ReactInterface process name ":rn"; with no ReactInterface the answer
     * is false.
     */
    public static boolean isReactProcess() {
        String processName = getProcessName();
        if (TextUtils.isEmpty(processName)) {
            return true;
        }
        if (ReactSDKEnvironment.get().getReactInterface() == null) {
            return false;
        }
        return processName
                .contains(ReactSDKEnvironment.get().getReactInterface().getProcessName());
    }
}
