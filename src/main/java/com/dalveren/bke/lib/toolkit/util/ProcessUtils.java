/*
 * Finds the current process name and derives facts from it, and converts version strings into
 * integer codes. getProcessName tries, in order, a static cache, Application.getProcessName on API
 * 28 and above, reflection on ActivityThread, and finally a scan of running processes for the
 * current pid; every success fills the cache. getProcessSuffix, isMainProcess and
 * processNameContains all build on that lookup.
 */
package com.dalveren.bke.lib.toolkit.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ProcessUtils {
    private static final String TAG = "ProcessUtils";
    /**
     * Shared cache across all callers; once non-empty it is returned without any further lookup.
     */
    private static String processName;

    /**
     * get process suffix!
     */
    public static String getProcessSuffix(Context context) {
        // The text after the last colon, or the whole name if there is no colon. For example,
        // "com.example.app:push" gives "push", "com.example.app" gives "com.example.app", and an
        // unknown name gives "".
        String processSuffix = "";
        if (getProcessName(context) != null) {
            final String[] processNameList = getProcessName(context).split(":");
            int length = processNameList.length;
            if (length > 0) {
                processSuffix = processNameList[length - 1];
            }
        }
        return processSuffix;
    }

    /**
     * @note Thread.currentThread().getName() is not process name!
     */
    public static String getProcessName(Context context) {
        if (!TextUtils.isEmpty(processName)) {
            AdapterCore.getLogHandler().debug(TAG, "processName is " + processName);
            return processName;
        } else {
            // On API 28 and above the result is cached and returned even if empty, so the later
            // fallbacks are not tried.
            if (Build.VERSION.SDK_INT >= 28) {
                processName = Application.getProcessName();
                return processName;
            }
        }

        // use reflection
        try {
            // Reads the process name through the hidden ActivityThread.currentProcessName method;
            // any failure is printed and the method falls through to the process scan.
            @SuppressLint("PrivateApi")
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method currentProcessNameMethod = activityThread.getDeclaredMethod("currentProcessName");
            currentProcessNameMethod.setAccessible(true);
            processName = (String)currentProcessNameMethod.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        // iterate the running app processes and match the current pid
        ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses may return null, in which case the method ends with null.
        List<ActivityManager.RunningAppProcessInfo> runningApps = manager.getRunningAppProcesses();
        if (runningApps != null) {
            Iterator<ActivityManager.RunningAppProcessInfo> iterator = runningApps.iterator();
            while(iterator.hasNext()) {
                ActivityManager.RunningAppProcessInfo proInfo = (iterator.next());
                if (proInfo.pid == android.os.Process.myPid()) {
                    processName = proInfo.processName;
                    return processName;
                }
            }
        }
        return null;
    }

    /**
     * True only when the process name equals the package name; a secondary process such as
     * "pkg:remote", or an unknown name, gives false.
     */
    public static boolean isMainProcess(Context context) {
        String processName = getProcessName(context);
        if (context.getPackageName().equals(processName)) {
            return true;
        }
        return false;
    }

    public static boolean processNameContains(Context context, String beJudgedName) {
        String processName = getProcessName(context);

        // An unknown process name counts as a match, so callers get true rather than false when
        // the name cannot be determined.
        if(TextUtils.isEmpty(processName)) {
            return true;
        }
        return processName.contains(beJudgedName);
    }

    //Suppose versionName is A.B.C, then versionCode rule is as follows：
    //        versionCode = A << 4 + B << 2 + C << 1;
    public static int parseVersionCode(String versionName) {
        // Each numeric part is shifted left and summed, with the shift starting at 4 and halving
        // per part. For example, "1.2.3" gives 1<<4 + 2<<2 + 3<<1 = 16 + 8 + 6 = 30. A fourth or
        // later part is added unshifted. Empty input gives -1.
        if(TextUtils.isEmpty(versionName)) {
            return -1;
        }
        //split versionName with "."
        String[] names = versionName.split("\\.");
        //convert string[] to list
        List<String> listName = new ArrayList<>(Arrays.asList(names));;
        // pad missing parts with "0"
        final int versionLevel = 3;
        // Added "0" parts add nothing to the sum, so padding does not change the result.
        for (int i = 0; i < versionLevel - listName.size(); i++) {
            listName.add("0");
        }

        int result = 0;
        try {
            int bitVersion = versionLevel + 1;
            for (String name:listName) {
                result += Integer.parseInt(name) << bitVersion;
                bitVersion >>= 1;
            }
            // A non-numeric part such as "1.2b" makes parseInt throw, and the catch turns that
            // into -1.
            return  result;
        } catch(Exception e) {
            // ignore exception：return default
            return -1;
        }
    }
}
