/*
 * Finds the name of the current process and decides whether it is the application's main process.
 * getCachedProcessName tries three sources in order and keeps the first non-empty result in a
 * volatile field: Application.getProcessName on Pie and later, then ActivityThread's
 * currentProcessName through reflection, then the ActivityManager's running-process list matched
 * by pid. isMainProcess compares that name once, lazily, with the process name from the
 * application info. Both read ApmGlobal.appContext, so it must be set before isMainProcess is
 * first read.
 */
package com.dalveren.apm.base.utils

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process
import android.text.TextUtils
import com.dalveren.apm.base.ApmGlobal
import com.dalveren.apm.base.freereflect.FreeReflection
import com.dalveren.apm.base.log.ApmLog

object ProcessUtil {
    private const val TAG = "ProcessUtil"
    @Volatile
    private var cachedProcessName: String? = null

    /**
     * The lazy block runs only on first access, so the answer stays fixed for the rest of the
     * process's life, even if the cached name changes later.
     */
    private val isMainProcessLazy: Lazy<Boolean> = lazy { isMainProcessName(ApmGlobal.appContext, getApplicationProcessName(ApmGlobal.appContext)) }

    @JvmStatic
    val isMainProcess: Boolean
        get() = isMainProcessCached

    /**
     * An empty expected name or an unresolved current name both count as the main process; for
     * example, if all three sources return null, the result is true.
     */
    private fun isMainProcessName(context: Context, mainProcessName: String): Boolean {
        if (TextUtils.isEmpty(mainProcessName)) {
            return true
        }

        val processName = getCachedProcessName(context)
        return TextUtils.isEmpty(processName) || mainProcessName == processName
    }

    private fun getProcessNameFromActivityManager(context: Context?): String? {
        if (context == null) {
            return null
        }

        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        if (manager != null) {
            var processes: List<ActivityManager.RunningAppProcessInfo>? = null
            try {
                // Any exception here is swallowed, which leaves processes null and makes the
                // method return null.
                processes = manager.runningAppProcesses
            } catch (e: Throwable) {
            }

            if (processes != null) {
                val pid = Process.myPid()
                for (process in processes) {
                    if (process.pid == pid) {
                        return process.processName
                    }
                }
            }
        }
        return null
    }

    @SuppressLint("DiscouragedPrivateApi", "PrivateApi")
    private fun getCurrentProcessName(): String? {
        var result: String? = null

        try {
            // The exemption is requested for ActivityThread's type descriptor before reflection
            // looks the class up.
            FreeReflection.exempt("L" + "android.app.ActivityThread".replace(".", "/"))
            // Passing false loads the class without running its static initializers.
            val cls = Class.forName("android.app.ActivityThread", false, Application::class.java.classLoader)

            val declaredMethod = cls.getDeclaredMethod("currentProcessName")
            declaredMethod.isAccessible = true
            // The method is static, so the receiver is null; a result that is not a String leaves
            // result null.
            val process = declaredMethod.invoke(null)

            if (process is String) {
                result = process
            }

        } catch (e: Throwable) {
            ApmLog.logThrowable(TAG, e)
        }


        return result
    }

    private fun getProcessNameFromApplication(): String? {
        return if (SdkVersion.isAtLeastPie()) {
            // Before Pie this returns null, so the caller moves on to the next source.
            Application.getProcessName()
        } else null
    }

    /**
     * Returns the process name declared in the application info, falling back to the package name
     * when it can't be read.
     */
    fun getApplicationProcessName(context: Context): String {
        return try {
            context.applicationInfo.processName
        } catch (e: Exception) {
            ApmLog.logThrowable(TAG, e)
            context.packageName
        }

    }

    /**
     * Returns the name of the current process, trying several sources in turn and caching the
     * first non-empty result.
     */
    fun getCachedProcessName(context: Context?): String? {
        // An empty string counts as missing, so an empty cached name triggers the lookups again.
        if (!this.cachedProcessName.isNullOrEmpty()) {
            return this.cachedProcessName
        }

        // Priority:High
        ProcessUtil.cachedProcessName = getProcessNameFromApplication()
        if (!cachedProcessName.isNullOrEmpty()) {
            return ProcessUtil.cachedProcessName
        }

        // Priority:Middle
        ProcessUtil.cachedProcessName = getCurrentProcessName()
        if (!cachedProcessName.isNullOrEmpty()) {
            return ProcessUtil.cachedProcessName
        }

        // Priority:Low
        ProcessUtil.cachedProcessName = getProcessNameFromActivityManager(context)
        // The lowest-priority result is stored as it is, even when null, so a later call repeats
        // all three lookups.
        return ProcessUtil.cachedProcessName
    }

    private val isMainProcessCached: Boolean
        get() = isMainProcessLazy.value
}
