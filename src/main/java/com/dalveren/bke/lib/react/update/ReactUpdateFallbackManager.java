/*
 * Decides what happens when the main React Native bundle fails: it either switches to another
 * stored bundle version, or marks the running version invalid and wipes app data, and then ends
 * the process after a delay. A countdown persisted in the default MMKV counts repeated exceptions
 * and triggers fallback once it runs out; a direct or delayed clear resets it to a -1 sentinel.
 * Invalid versions build up in a string set in a named MMKV that isVersionInvalid reads. A
 * registered ReactInterface can take over both the version switch and the app wipe before the
 * built-in handling runs. getBundleCount separately counts bundles and caches the result in
 * memory.
 */
package com.dalveren.bke.lib.react.update;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.react.Interface.ReactInterface;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.react.constant.FallbackCause;
import com.dalveren.bke.lib.react.constant.ReactSDKConstant;
import com.dalveren.bke.lib.react.data.BundleVersion;
import com.dalveren.bke.lib.react.multi.MultiBundleUtils;
import com.dalveren.bke.lib.react.util.VersionUtil;
import com.dalveren.bke.lib.storage.MultiProcessStorage;
import com.dalveren.bke.lib.storage.StorageManager2;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.toolkit.util.AppDataCleaner;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Process-wide singleton; the countdown and the invalid-version set live in MMKV, so they persist
 * across process restarts, while mBundleCount lives only as long as this instance.
 */
public class ReactUpdateFallbackManager {
    private static final String TAG = "ReactUpdateFallbackManager";
    /**
     * Declared volatile so the double-checked locking in get() publishes a fully built instance to
     * other threads.
     */
    private static volatile ReactUpdateFallbackManager instance;
    /**
     * default react cache bundle fallback countdown times
     */
    public static final int DEFAULT_RN_FALLBACK_COUNTDOWN_TIMES = 3;
    /**
     * Milliseconds that delayRestart waits before ending the process: 3 * 1000 = 3000 ms.
     */
    public static final int DEFAULT_RESTART_GAP_TIME = 3 * 1000;
    /**
     * Read when delayRestart posts its task, so a change affects only restarts scheduled after it.
     */
    private static int sExceptionRestartGapTime = DEFAULT_RESTART_GAP_TIME;
    /**
     * Cached result of getBundleCount; 0 means not yet computed or a real count of zero, and -1
     * means the last lookup failed and stays cached.
     */
    private int mBundleCount = 0;

    // 10s
    public static final int DEFAULT_CLEAR_EXCEPTION_COUNTDOWN_VALUE_GAP_TIME = 10 * 1000;

    /**
     * key:NativeModuleCallException
     */
    public static final String KEY_REACT_NATIVE_RUNTIME_EXCEPTION = "NativeModuleCallException";

    /**
     * The unsynchronized null test skips the lock after the first creation; the second test inside
     * the lock stops two threads that both saw null from building two instances.
     */
    public static ReactUpdateFallbackManager get() {
        if (instance == null) {
            synchronized (ReactUpdateFallbackManager.class) {
                if (instance == null) {
                    instance = new ReactUpdateFallbackManager();
                }
            }
        }
        return instance;
    }

    private ReactUpdateFallbackManager() {
    }

    /**
     * 添加无效的版本号
     *
     * @param version
     */
    private void addInvalidVersion(String version) {
        // Read-modify-write of the whole persisted set: the version is merged into the stored set
        // and written back under the same key, so adding a version already listed changes nothing.
        Set<String> versions = getInvalidVersions();
        if (versions == null) {
            versions = new HashSet<>();
        }
        versions.add(version);
        StorageManager2.getInstance().getMMKV("react_whitelist_mmkv")
                .encode("invalid_rn_update_version", versions);
        AdapterCore.getLogHandler().logInfo("ReactUpdateFallbackManager", version + " is set as invalid");
    }

    public boolean isVersionInvalid(String version) {
        // A null or empty version counts as invalid, so a missing version is never accepted.
        if (TextUtils.isEmpty(version)) {
            return true;
        }
        Set<String> versions = getInvalidVersions();
        // No set stored yet means nothing has been marked invalid.
        if (versions == null) {
            return false;
        }
        return versions.contains(version);
    }

    /**
     * 获取无效的版本
     *
     * @return
     */
    public Set<String> getInvalidVersions() {
        // May give null when nothing is stored under the key; both callers in this class check for
        // that.
        return StorageManager2.getInstance().getMMKV("react_whitelist_mmkv")
                .decodeStringSet("invalid_rn_update_version");
    }

    /**
     * 执行清理app并重启操作
     *
     * @param context
     */
    private void cleanApp(Context context) {
        // 先回调给具体业务方，由业务方处理。如果业务方没有处理，则继续通过清理并重启App的方式处理。
        ReactInterface reactInterface = ReactSDKEnvironment.get().getReactInterface();
        // If a business implementation returns true, it takes over completely: nothing below runs,
        // including the null-context check and the invalid-version record.
        if (reactInterface != null && reactInterface.handleFallbackCleanApp(context)) {
            AdapterCore.getLogHandler().logWarn(TAG, "clean app consumed by business side");
            return;
        }
        if (context == null) {
            return;
        }

        // 清理data目录下的应用程序
        addInvalidVersion(ReactUpdateManager.get().getNewestDotVersion(ReactSDKConstant.MAIN_BUNDLE));
        // Runs after the running main-bundle version has been marked invalid; the restart that
        // follows waits sExceptionRestartGapTime.
        AppDataCleaner.clearAppData(context);
        // 重启应用
        delayRestart();
    }

    /**
     * Changes the static delay for every restart scheduled afterwards, whichever caller of the
     * singleton schedules it.
     */
    public void setExceptionRestartGapTime(int exceptionRestartGapTime) {
        sExceptionRestartGapTime = exceptionRestartGapTime;
    }

    private void delayRestart() {
        // The task is posted to the main thread and runs once the gap has passed.
        AppThreads.postMainDelayed(new Runnable() {
            @Override
            public void run() {
                // Ends the current process through its own pid, then exits the VM with status 0.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        }, sExceptionRestartGapTime);
    }

    /**
     * Shortcut that always allows cleanApp when no fallback version is found.
     */
    public void fallback(Context context, FallbackCause fallbackCause, boolean needRecordInvalidVersion) {
        fallback(context, fallbackCause, true, needRecordInvalidVersion);
    }

    /**
     * 回退操作
     * <p>
     * 回退有可能是回退到上一个稳定版本，也可能是回退到离当前版本最近的新的版本
     * 1、回退到离当前版本最近的新版本：如果在之前拉取过比当前版本更高的版本，无论之前的版本是无效或者出现过异常，都不进行记录
     * 2、回退到上一个稳定版本:将当前版本记录到"rn更新无效版本"
     *
     * @param context
     * @param fallbackCause               回退原因
     * @param needCleanAppWhenCannotFallback 当找不到回退版本时，是否需要清理App
     */
    public void fallback(final Context context, FallbackCause fallbackCause, boolean needCleanAppWhenCannotFallback,
                         boolean needRecordInvalidVersion) {
        AdapterCore.getLogHandler().logInfo(TAG, "fallback called,cause is " + fallbackCause + ", need clean app info is "
                + needCleanAppWhenCannotFallback);
        // A null context stops everything, including the business callbacks further down.
        if (context == null) {
            return;
        }

        // When the main bundle is served from the APK, no version switch is tried; only cleanApp
        // may run, and only if the caller allows it.
        if (ReactSDKEnvironment.get().isUseAPKBundle(ReactSDKConstant.MAIN_BUNDLE)) {
            if (needCleanAppWhenCannotFallback) {
                cleanApp(context);
            }
            return;
        }

        ReactUpdateManager updateManager = ReactUpdateManager.get();
        String currentVersion = updateManager.getNewestDotVersion(ReactSDKConstant.MAIN_BUNDLE);
        // Version stored across processes under the hot-update key; the default is an empty string
        // when none is stored.
        String hotUpdateVersion = MultiProcessStorage.getInstance().getString(MultiBundleUtils
                .getReactUpdateStorageKey(), "");
        // 检查新的版本号是否比现在的版本更高
        if (VersionUtil.versionCompare(currentVersion, hotUpdateVersion)) {
            // Reached when versionCompare(current, hotUpdate) is true: the app switches to the
            // stored hot-update version and the current version is not marked invalid.
            AdapterCore.getLogHandler().logInfo(TAG, "hot-update version higher than running is exist. new version is " + hotUpdateVersion);
            handleFallback(context, hotUpdateVersion, fallbackCause);
            return;
        } else {
            // Reached only when the hot-update check fails; the running version is recorded as
            // invalid only on request, before trying the last successful version.
            if (needRecordInvalidVersion) {
                AdapterCore.getLogHandler().logInfo(TAG, "handleFallback, need record rn invalid version: " + currentVersion);
                addInvalidVersion(currentVersion);
            } else {
                AdapterCore.getLogHandler().logInfo(TAG, "handleFallback, not need record rn invalid version: " + currentVersion);
            }
        }

        // MMKV中没有缓存的历史版本，清除App重启
        String historyVersion = ReactSDKEnvironment.get().getLatestSuccessfulRnBundleVersion();
        // With no last successful version, the app is wiped only if allowed; otherwise fallback
        // does nothing more.
        if (TextUtils.isEmpty(historyVersion)) {
            if (needCleanAppWhenCannotFallback) {
                cleanApp(context);
            }
        } else {
            // Example: running version X fails, the stored hot-update version does not pass the
            // check, and a last successful version Y exists, so handleFallback switches to Y.
            handleFallback(context, historyVersion, fallbackCause);
        }
    }

    /**
     * 执行回退逻辑
     *
     * @param context
     * @param updateVersion
     * @param fallbackCause
     */
    private void handleFallback(final Context context, @NonNull String updateVersion, FallbackCause fallbackCause) {
        // 先回调给具体业务方，由业务方处理。如果业务方没有处理，则继续通过清理并重启App的方式处理。
        ReactInterface reactInterface = ReactSDKEnvironment.get().getReactInterface();
        // If the business side consumes the switch, the stored version, the exception counter and
        // the restart are all left untouched.
        if (reactInterface != null && reactInterface.handleFallbackStrategy(context, updateVersion, fallbackCause)) {
            AdapterCore.getLogHandler().logWarn(TAG, "fallback strategy consumed by business side");
            return;
        }
        if (context == null) {
            return;
        }
        ReactUpdateManager updateManager = ReactUpdateManager.get();
        // Running version captured for the FallbackInfo report sent to the business callback.
        String currentVersion = updateManager.getNewestDotVersion(ReactSDKConstant.MAIN_BUNDLE);
        updateManager.cleanInvalidRnBundle();
        // The target is written to the same multi-process key that fallback reads as the
        // hot-update version.
        MultiProcessStorage.getInstance().putString(MultiBundleUtils.getReactUpdateStorageKey(), updateVersion);
        // 生命周期回调
        if (reactInterface != null) {
            // FallbackInfo.toString gives a JSON object with runningVersion and fallbackVersion
            // fields.
            reactInterface.onRNVersionFallback(fallbackCause, new FallbackInfo(currentVersion, updateVersion).toString());
        }
        AdapterCore.getLogHandler().logFormatted(TAG, " rn verison is %s, will restart with rn version %s",
                currentVersion, updateVersion);
        // Reset to -1 before the restart, so the next exception starts again from the full default
        // countdown.
        clearExceptionCountdownValue(context);
        delayRestart();
    }

    /**
     * 处理发生异常的倒计时逻辑。
     * 如果倒计时次数用完，就进行回退操作。反之进行计数。
     *
     * @param context	上下文
     */
    public void handleExceptionWithCountdown(final Context context) {
        // Uses DEFAULT_RN_FALLBACK_COUNTDOWN_TIMES, which is 3.
        handleExceptionWithCountdown(context, DEFAULT_RN_FALLBACK_COUNTDOWN_TIMES);
    }

    /**
     * 处理自定义倒计时计数器的异常逻辑。
     * 如果倒计时次数用完，就进行回退操作。反之进行计数。
     *
     * @param context	上下文
     * @param defaultCountdownValue  倒计时计数器默认值
     */
    public void handleExceptionWithCountdown(final Context context, int defaultCountdownValue) {
        if (context == null) {
            return;
        }
        MMKV mmkv = StorageManager2.getInstance().getDefaultMMKV();
        // -1 is the sentinel for no pending countdown; clearExceptionCountdownValue writes it
        // back.
        int countdownValue = mmkv.decodeInt(KEY_REACT_NATIVE_RUNTIME_EXCEPTION, -1);

        // 如果mmKV中存在值说明之前存在crash，恢复之前crash状态
        if (countdownValue == -1) {
            // The first exception after a clear starts from the caller's default.
            countdownValue = defaultCountdownValue;
        }

        // Trace with default 3: successive calls store 2, 1 and 0, and the fourth call reads 0 and
        // falls back. A default of 0 or less falls back on the first call.
        if (countdownValue <= 0) {
            // Three-argument form: the current version is recorded as invalid and cleanApp is
            // allowed. The counter is reset only if the path reaches handleFallback, not on the
            // cleanApp path.
            fallback(context, FallbackCause.RN_GLOBAL_EXCEPTION, true);
            return;
        }

        // Persisted decrement, so the count survives a crash and the following process start.
        mmkv.encode(KEY_REACT_NATIVE_RUNTIME_EXCEPTION, countdownValue - 1);
        AdapterCore.getLogHandler().logDebug(TAG, "handleExceptionWithCountdown, rest times:" + (countdownValue - 1));
    }

    /**
     * 清除crash计数器
     *
     * @param context
     */
    public void clearExceptionCountdownValue(Context context) {
        if (context == null) {
            return;
        }

        MMKV mmkv = StorageManager2.getInstance().getDefaultMMKV();
        // Writes the -1 sentinel instead of removing the key; handleExceptionWithCountdown treats
        // it as no pending countdown.
        mmkv.encode(ReactUpdateFallbackManager.KEY_REACT_NATIVE_RUNTIME_EXCEPTION, -1);
    }

    /**
     * 延迟恢复初始化crash倒计时计数器
     *
     * @param context
     */
    public void delayClearExceptionCountdownValue(final Context context) {
        // Runs on a worker thread after 10 000 ms and resets the countdown through the singleton,
        // discarding exceptions counted before then.
        AppThreads.postWorkerDelayed(new Runnable() {
            @Override
            public void run() {
                // 清除Crash计数器剩余的次数
                if (context == null) {
                    return;
                }
                ReactUpdateFallbackManager.get().clearExceptionCountdownValue(context);
            }
        }, DEFAULT_CLEAR_EXCEPTION_COUNTDOWN_VALUE_GAP_TIME);
    }

    /**
     * Pair of versions reported to the business side on fallback; SerializedName fixes the JSON
     * keys.
     */
    public static class FallbackInfo {
        @SerializedName("runningVersion")
        public String runningVersion;
        @SerializedName("fallbackVersion")
        public String fallbackVersion;

        public FallbackInfo(String runningVersion, String fallbackVersion) {
            this.runningVersion = runningVersion;
            this.fallbackVersion = fallbackVersion;
        }

        @Override
        public String toString() {
            // handleFallback hands this JSON form to onRNVersionFallback as its payload.
            return GsonUtils.toJson(this);
        }
    }

    /**
     * Picks one hot-update directory entry by name, using versionCompare checks against
     * newestVersion, the best candidate so far and the APK's own bundle version. Returns an empty
     * string when the directory is absent or cannot be listed.
     */
    @Deprecated
    private String getLastRunningHotUpdateVersion(String newestVersion) {

        String firstFileName = "";
        File cacheFile = new File(ReactUpdateManager.get().getStoragePath("/multi_hot_update"));
        if (cacheFile.exists() && cacheFile.isDirectory()) {
            // listFiles gives null on an I/O error.
            File[] files = cacheFile.listFiles();
            if (files == null) {
                AdapterCore.getLogHandler().logInfo(TAG, "getLastRunningHotUpdateVersion, no cache hot-update packages.");
                return "";
            } else {
                String lastCompareVersion = ReactSDKEnvironment.get().getReactInterface().getAppBundleVersion(ReactSDKConstant.MAIN_BUNDLE);

                for (File cacheItem : files) {
                    String fileName = cacheItem.getName();
                    // The entry named exactly newestVersion is never a candidate.
                    if (!TextUtils.equals(newestVersion, fileName)) {
                        // An entry is skipped when versionCompare(newestVersion, name) is true or
                        // versionCompare(best so far, name) is false. Otherwise it becomes the
                        // best only when versionCompare(app bundle version, name) is true.
                        if (VersionUtil.versionCompare(newestVersion, fileName)) {
                            continue;
                        }
                        if (!VersionUtil.versionCompare(firstFileName, fileName)) {
                            continue;
                        }
                        if (VersionUtil.versionCompare(lastCompareVersion, fileName)) {
                            firstFileName = fileName;
                        }
                    }
                }

                AdapterCore.getLogHandler().logInfo(TAG, "getLastRunningHotUpdateVersion, lastRunningMaxVersion is " +
                        firstFileName);
                // Empty when no entry passed all the checks.
                return firstFileName;
            }
        } else {
            AdapterCore.getLogHandler().logInfo(TAG, "getLastRunningHotUpdateVersion, no hot-update dir.");
            return "";
        }
    }

    /**
     * 获取RN内部Bundle的数量，包含本地的和热更新的
     *
     * @return
     */
    public int getBundleCount() {
        // Any non-zero cached value is returned, including the -1 failure marker, while a real
        // count of 0 is recomputed on each call.
        if (mBundleCount != 0) {
            return mBundleCount;
        }

        String appBundleVersion = "";
        BundleVersion[] bundleVersions = null;
        // Main bundle from the APK: the count is the length of the BundleVersion JSON array that
        // the app proxy reports.
        if (ReactSDKEnvironment.get().isUseAPKBundle(ReactSDKConstant.MAIN_BUNDLE)) {
            appBundleVersion = AppProxy.getInstance().getRnBundleVersion();
            try {
                // A parse failure is logged and leaves bundleVersions null, which the check below
                // turns into -1.
                bundleVersions = GsonUtils.fromJson(appBundleVersion, BundleVersion[].class);
            } catch (Exception e) {
                AdapterCore.getLogHandler().logError(
                        TAG,
                        "bundleVersions json convert error",
                        e);
            }
            if (bundleVersions != null) {
                mBundleCount = bundleVersions.length;
            } else {
                AdapterCore.getLogHandler().logTrace(TAG,"getBundleCount error of apk assets bundles");
                mBundleCount = -1;
            }
        } else {
            // Hot-update case: counts the entries in the directory named after the newest
            // main-bundle version.
            appBundleVersion = ReactUpdateManager.get().getNewestDotVersion(ReactSDKConstant.MAIN_BUNDLE);

            // Example: newest version 1.2.3 resolves to multi_hot_update/1.2.3 under the storage
            // path, and three entries inside give 3.
            File cacheFile = new File(ReactUpdateManager.get().getStoragePath("/multi_hot_update")
                    + File.separator + appBundleVersion);
            // A missing directory leaves mBundleCount at 0, so the lookup runs again on the next
            // call.
            if (cacheFile.exists() && cacheFile.isDirectory()) {
                File[] files = cacheFile.listFiles();
                if (files != null) {
                    // Counts every entry, files and subdirectories alike.
                    mBundleCount = files.length;
                } else {
                    AdapterCore.getLogHandler().logTrace(TAG,"getBundleCount error of hot-updated bundles");
                    mBundleCount = -1;
                }
            }
        }

        return mBundleCount;
    }
}
