/*
 * Tracks repeated startup crashes per app version and prepares crash reporting for a safe-mode
 * flow. recordFastCrash raises a version-scoped counter in the multi-process "safe_mode"
 * preferences once per instance, and the idle handler from registerIdleHandler marks the app
 * healthy and zeroes that counter when the calling thread's queue first goes idle, so only starts
 * that fail before idling accumulate. Crash tags are sent to CommandManager to request a strategy,
 * and init configures LiveLogManager so uploadIssues can send the last day of logs. Preferences
 * are opened lazily by ensurePrefs, which each preference method calls first.
 */
package com.dalveren.bke.lib.safemode;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.abstractcore.adapter.Logger;
import com.dalveren.bke.lib.cmd.CommandManager;
import com.dalveren.bke.lib.cmd.net.RequestParams;
import com.dalveren.bke.lib.jni.security.NativeSecurityBridge;
import com.dalveren.bke.lib.safemode.model.ErrorType;
import com.dalveren.bke.lib.safemode.model.IssueEntity;
import com.dalveren.bke.lib.safemode.util.ProcessHelper;
import com.dalveren.bke.lib.safemode.util.SafeModeFileHelper;
import com.dalveren.bke.lib.safemode.util.ThrowableFormatter;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.AppDataCleaner;
import com.dalveren.bke.lib.toolkit.util.DisplayUtils;
import com.dalveren.bke.lib.toolkit.util.RomUtils;
import com.dalveren.sz.loguploader.LiveLogManager;
import com.dalveren.sz.loguploader.net.AppInfoProvider;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class SafeModeManager {
    private SafeModeManager() {
    }

    /**
     * Holder idiom: INSTANCE is built when this nested class is first initialised, which the JVM
     * does once and thread-safely, so no locking is needed.
     */
    public static class InstanceHolder {
        private static final SafeModeManager INSTANCE = new SafeModeManager();

        private InstanceHolder() {
        }

        public static SafeModeManager getInstance() {
            return INSTANCE;
        }
    }

    public static SafeModeManager getInstance() {
        return InstanceHolder.getInstance();
    }

    static {
        // Runs once when the class loads, before any instance exists: the crash counter survives
        // clearAppData (clearPrefsFile deletes it on purpose). PREFS_PATH is a compile-time
        // constant, so it can be used here although declared below.
        AppDataCleaner.keepPath(SafeModeManager.PREFS_PATH);
    }
    private static final String TAG = "SafeMode";
    private static final String PROCESS_SUFFIX = ":safemode";

    public static final String NATIVE_CRASH = "native_crash";

    public static final String JAVA_CRASH = "java_crash";

    public static final String JS_CRASH = "js_crash";

    /**
     * Null until ensurePrefs runs; read only after that call.
     */
    private SharedPreferences prefs;

    private static final String PREFS_NAME = "safe_mode";
    private static final String PREFS_PATH = "/shared_prefs/" + PREFS_NAME + ".xml";
    private static final String KEY_FAST_CRASH_VERSION = "key_fast_crash_version";
    private static final String KEY_FAST_CRASH_COUNT = "key_fast_crash_count";
    public static final String KEY_MOCK_START_CRASH = "key_mock_start_crash";
    /**
     * 2 * 60 * 1000 = 120000 ms, used for the connect, read and write timeouts of the upload
     * client.
     */
    private static final int TIMEOUT_MS = 2 * 60 * 1000;

    /**
     * Cached copy of the stored counter, overwritten by getFastCrashCount and recordFastCrash.
     */
    private int fastCrashCount = 0;
    private volatile boolean appRunningCorrect = false;
    /**
     * Set on the first recordFastCrash call so later calls on this instance return the cached
     * count without writing again.
     */
    private volatile boolean fastCrashChecked = false;
    /**
     * Stored and returned by reference, not copied.
     */
    private ArrayList<IssueEntity> issueEntities;

    public boolean isAppRunningCorrect() {
        return appRunningCorrect;
    }

    /**
     * The counter only counts for the version it was saved with: saved "1.2" and asked about "1.3"
     * gives 0; this call also overwrites the cached field.
     */
    public int getFastCrashCount(Context context, String version) {
        ensurePrefs(context);
        String versionSaved = prefs.getString(KEY_FAST_CRASH_VERSION, "");
        AdapterCore.getLogHandler().logErrorArgs(TAG, "sgetFastversion %s", versionSaved);
        // versionSaved falls back to "", so equals is called on a non-null value even when version
        // is null.
        if (versionSaved.equals(version)) {
            fastCrashCount = prefs.getInt(KEY_FAST_CRASH_COUNT, 0);
        } else {
            fastCrashCount = 0;
        }
        AdapterCore.getLogHandler().logErrorArgs(TAG, "getFastCrashCount %s",fastCrashCount);
        return fastCrashCount;
    }

    public ArrayList<IssueEntity> getIssueEntities() {
        return issueEntities;
    }

    public boolean isSafeModeProcess(Context context) {
        // The safe-mode screen runs in its own process whose name ends in ":safemode".
        return ProcessHelper.getCurrentProcessName(context)
                .endsWith(PROCESS_SUFFIX);
    }

    public void mockStartCrash(boolean mock) {
        if (mock) {
            if (!AppProxy.getInstance().isExternal()) {
                // deliberate crash to simulate a startup failure
                throw new NullPointerException();
            }
        }
    }

    private void ensurePrefs(Context context) {
        if (prefs == null) {
            // MODE_MULTI_PROCESS lets the main and safe-mode processes see each other's writes to
            // the counter file.
            prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
        }
    }

    public void requestStrategy(String crashTag, String business, CommandManager.StrategyCallback callback){
        RequestParams requestParams = new RequestParams();
        // Null or empty business falls back to "CRASH"; the same rule applies in
        // reportJsException.
        if (TextUtils.isEmpty(business)) {
            business = "CRASH";
        }
        requestParams.business = business;
        requestParams.tag = crashTag;
        AdapterCore.getLogHandler().logErrorArgs(TAG, "%s exception tag is %s", requestParams.business, requestParams.tag);
        CommandManager.getInstance().requestStrategy(requestParams, callback, true);
    }
    public void registerIdleHandler(){
        // Looper.myQueue needs a Looper on the calling thread, so this must run on a looper thread
        // such as the main thread.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                AdapterCore.getLogHandler().logInfo(TAG, "queueIdle() at " + System.currentTimeMillis());
                SafeModeManager.getInstance().setAppRunningCorrect(true);
                // Reaching idle means this start succeeded, so the stored crash count is cleared.
                SafeModeManager.this.resetFastCrash(AppProxy.getInstance().getApplication());
                // Returning false removes the handler, so the reset runs once per registration.
                return false;
            }
        });
    }
    public void clearPrefsFile(Context context){
        SafeModeFileHelper.deleteFileInAppDir(context, PREFS_PATH);
    }
    public void reportJsException(Throwable tr,String business, CommandManager.StrategyCallback callback) {
        RequestParams requestParams = new RequestParams();
        if (TextUtils.isEmpty(business)) {
            business = "CRASH";
        }
        requestParams.business = business;
        // The formatted stack trace, made with ErrorType.JVM_CRASH, becomes the tag the strategy
        // request is keyed on.
        requestParams.tag = formatThrowable(tr, ErrorType.JVM_CRASH);
        AdapterCore.getLogHandler().logErrorArgs(TAG, "javascript tag is %s", requestParams.tag);
        CommandManager.getInstance().requestStrategy(requestParams, callback, true);
    }
    public void setAppRunningCorrect(boolean correct) {
        appRunningCorrect = correct;
    }

    public void resetFastCrash(Context context) {
        ensurePrefs(context);
        // Clearing the version to "" makes getFastCrashCount return 0 for any non-empty version
        // even before the count itself is zeroed.
        prefs.edit().putString(KEY_FAST_CRASH_VERSION, "").commit();
        prefs.edit().putInt(KEY_FAST_CRASH_COUNT, 0).commit();;
    }

    public String formatThrowable(Throwable throwable, ErrorType errorType) {
        return ThrowableFormatter.formatTraceDefault(throwable, errorType);
    }

    public int recordFastCrash(Context context,String version) {
        // Example: stored count 2 for the same version; the first call writes 3 and returns 3, and
        // a second call returns 3 unchanged.
        if (fastCrashChecked) {
            return fastCrashCount;
        }

        fastCrashChecked = true;

        ensurePrefs(context);
        fastCrashCount = getFastCrashCount(context, version);
        fastCrashCount++;
        // commit writes synchronously, so the raised count is on disk before a crash that may
        // follow soon after startup.
        prefs.edit().putString(KEY_FAST_CRASH_VERSION, version).commit();
        prefs.edit().putInt(KEY_FAST_CRASH_COUNT, fastCrashCount).commit();
        return fastCrashCount;
    }

    public void init(Application context, int appEnv) {
        // The log that uploadIssues sends stays when the recover screen clears the app's data.
        AppDataCleaner.keepPath(LiveLogManager.getLogDirPath(context).substring(context.getApplicationInfo().dataDir.length()));
        LiveLogManager.createUploader();
        // Each upload gets a client whose connect, read and write timeouts are all two minutes.
        LiveLogManager.setUploadProvider(() -> {
            return new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .readTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .writeTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .build();
        });
        // Several fields carry values other than their names: getRomVersion returns the brand,
        // getPhoneNumber the ROM name, getStartTime the screen size as "WxH", and getUserId and
        // getEndTime fixed strings.
        LiveLogManager.setAppInfoProvider(new AppInfoProvider() {
            @Override
            public String getAppVersion() {
                return AppProxy.getInstance().getVersionName();
            }
            @Override
            public String getLogLevel() {
                return "";
            }
            @Override
            public String getOsVersion() {
                return "Android" + Build.VERSION.RELEASE;
            }
            @Override
            public String getAppBundleId() {
                return AppProxy.getInstance().getApplicationId();
            }
            @Override
            public String getDeviceId() {
                boolean b = AppProxy.getInstance().isExternal();
                // The device id is the string form of whatever checkIntegrity returns for the
                // current context and external flag.
                return "" + NativeSecurityBridge.checkIntegrity(AppProxy.getInstance().getContext(), b);
            }
            @Override
            public String getDeviceModel() {
                return AdapterCore.getAppEnvHandler().getDeviceModel();
            }
            @Override
            public String getRomVersion() {
                return Build.BRAND;
            }
            @Override
            public String getPhoneNumber() {
                return RomUtils.getRomName();
            }
            @Override
            public String getStartTime() {
                return DisplayUtils.getSystemScreenWidth() + "x" + DisplayUtils.getSystemScreenHeight();
            }
            @Override
            public String getUserId() {
                return "test_safe_mode";
            }
            @Override
            public String getEndTime() {
                return "safe_mode_device_id";
            }
            @Override
            public String getAppPlatform() {
                return "";
            }
            @Override
            public String getExtend() {
                return "";
            }
        });
    }
    public void setIssueEntities(ArrayList<IssueEntity> issueEntities) {
        this.issueEntities = issueEntities;
    }
    public void uploadIssues(String scene, Logger.LogListener listener){
        // The listener is registered under the same scene before the upload starts, so it can be
        // told about that upload.
        LiveLogManager.registerListener(scene, listener);
        long now = System.currentTimeMillis();
        // 24 * 3600 * 1000 = 86,400,000 ms, one day, fits in an int before it is subtracted from
        // the long timestamp.
        LiveLogManager.uploadWithTimeRange(scene, now - 24 * 3600 * 1000, now);
    }
}
