/*
 * Static entry point for the app's logging. init stores the env and name prefix, sets console
 * echo, and configures the xlog writer once through initLogger. Upload requests and upload configs
 * go straight to the uploader once createUploader has made one; until then they are parked in the
 * LogTaskQueue singleton. All state is held in static fields shared across the process. logPath
 * must be set before init, because initLogger reads it only once, and createUploader should follow
 * init so the uploader gets a non-null context.
 */
package com.dalveren.sz.loguploader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.lib.abstractcore.adapter.Logger;
import com.dalveren.bke.lib.log.aspect.LogAspectConfig;
import com.dalveren.shopeexlog.config.LogConfig;
import com.dalveren.shopeexlog.config.XLogHelper;
import com.dalveren.sz.loguploader.net.AppInfoProvider;
import com.dalveren.sz.loguploader.net.OkHttpProvider;
import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LiveLogManager {
    public static final String getUidEmpty = "get_uid_empty";

    public static final String netError = "net_error";

    public static final String shopeeCodeError = "shopee_code_error";

    public static final String defaultPrefix = "BKE";

    public static final String defaultPath = "BKE";

    public static final String nativeCrash = "native_crash";

    public static final String javaCrash = "java_crash";

    public static final String anrCrash = "anr_crash";

    public static final String logFatal = "log_fatal";

    public static final String securityDfpError = "security_dfp_error";

    public static final String rnLoadVerify = "rn_load_verify";

    public static final String webviewLoadPageError = "webview_load_page_error";

    public static final String fingerprintCannotShow = "fingerprint_cannot_show";

    public static final String trueTimeFailed = "true_time_failed";

    public static final String secretDataGeneratorFailed = "secret_data_generator_failed";

    public static final String clientDebugDomain = "client_debug_domain";

    public static final String videoCallDomain = "video_call_domain";

    public static final String uploadLogError = "upload_log_error";

    public static final String xcrashInitError = "xcrash_init_error";

    public static final String androidFacialVerifyError = "android_facial_verify_error";

    public static final String xcTestCrashCalled = "xc_test_crash_called";

    public static final String cameraExecption = "camera_execption";

    /**
     * Environment code passed to LogServerEnv; it stays 1 until init or setEnv replaces it.
     */
    private static int env = 1;

    // Set once initLogger has set the logger up.
    private static volatile boolean initialized = false;

    /**
     * userId and phone start empty; LogTaskQueue.addUploadConfig compares a config's owner against
     * them, so set them before configs are queued.
     */
    private static String userId = "";

    private static String phone = "";

    private static String logNamePrefix = defaultPrefix;

    private static String logPath = defaultPath;

    private static LogUploaderApi uploader;

    private static final String tag = "LiveLogManager";

    /**
     * Stays "ID" until setRegion, which stores any value, including null, unchanged.
     */
    private static String appCountry = "ID";

    /**
     * Null until initLogger stores the context passed to init.
     */
    private static Context appContext;

    /**
     * Raw, unsynchronized list; getPendingLogPaths returns this live list rather than a copy.
     */
    private static List<String> pendingLogPaths = new ArrayList();

    public static void setLogNamePrefix (String logNamePrefix) {
        // Only null falls back to the default; an empty string is kept, unlike setLogPath, which
        // also replaces empty values.
        if (logNamePrefix == null) {
            logNamePrefix = defaultPrefix;
        }

        LiveLogManager.logNamePrefix = logNamePrefix;
    }

    public static Context getAppContext () {
        return appContext;
    }

    public static String getAppCountry () {
        return appCountry;
    }

    public static int getEnv () {
        return env;
    }

    public static List<String> getPendingLogPaths () {
        return pendingLogPaths;
    }

    public static String getPhone () {
        return phone;
    }

    public static String getUserId () {
        return userId;
    }

    public static boolean isInitialized () {
        return initialized;
    }

    public static boolean isUploaderCreated () {
        return uploader != null;
    }

    public static void addLogPath (String logPath) {
        // Null or empty paths are ignored.
        if (logPath != null && logPath.length() > 0) {
            // Removing before adding keeps each path once and moves a repeated path to the end:
            // with ["a","b"], adding "a" gives ["b","a"].
            pendingLogPaths.remove(logPath);
            pendingLogPaths.add(logPath);
        }
    }

    public static void registerListener (@Nullable String scene, Logger.LogListener listener) {
        // The scene is the listener key, so registering the same scene again replaces the earlier
        // listener.
        LogTaskQueue.getInstance().addListener(scene, listener);
    }

    /**
     * Runs once per process: the class lock and the flag make later calls return at once. The flag
     * is set before the setup steps, so a failure part-way is not retried by the next
     * init.
     */
    private static void initLogger (Context context) {
        synchronized (LiveLogManager.class) {
            if (initialized) {
                return;
            }

            initialized = true;
            setAppContext(context);
            Log.setLogImp(new Xlog());
            // Reads the prefix and path stored by init just before this call; changing them
            // afterwards does not reach the logger already configured here.
            LogConfig.getInstance().setContext(context)
                .setLogDir(getLogDirPath(context))
                .setNamePrefix(getLogNamePrefix())
                .setPubKey("47f6d30c5d8b367f474c836537a910f748b5efd4f165f44f25c4f747cd9d50f20a4cf6821f1bfa09d219b638ff0b767e3acb57b8e691e8cd393ceb0193356f17");
            // Uses the env field that init stored just before calling initLogger.
            LogServerEnv.setupEnv(context, getEnv());
            XLogHelper.initLogger();
        }
    }

    /**
     * Only the first call creates the uploader. It gets the context stored by init, which is
     * null before init has run.
     */
    public static void createUploader () {
        if (uploader == null) {
            uploader = new AppLogUploader();
            uploader.init(getAppContext());
        }
    }

    public static final String getLogDirPath (Context context) {
        // Builds the directory under the app's files dir; with the default logPath "BKE" the
        // result is "<filesDir>/BKE".
        return context.getFilesDir().getPath() + "/" + logPath;
    }

    public static void setNetProvider (@Nullable OkHttpProvider httpInterceptor) {
        // Before init this returns even when an uploader already exists, so the provider is
        // dropped.
        if (!initialized) {
            return;
        }

        if (uploader != null) {
            uploader.setListener(httpInterceptor);
        }
    }

    /**
     * Sets up the xlog logger once; logEnabled also echoes the log lines to logcat.
     */
    @SuppressLint({"LogConditional"})
    public static void init (@NonNull Context context, int env, boolean logEnabled, @Nullable String logNamePrefix) {
        // Runs before the null check; string concatenation prints a null context as "null" instead
        // of throwing. The userId shown is whatever setUserId stored earlier.
        android.util.Log.d(tag, "init() called with: context = [" + context + "], env = [" + env + "], userId = [" + userId + "], logNamePrefix = [" + logNamePrefix + "]");
        if (context == null) {
            return;
        }

        try {
            // On a repeat call these steps still run, but initLogger returns early, so a new
            // prefix changes getLogNamePrefix without reaching the configured logger.
            LiveLogManager.env = env;
            setLogNamePrefix(logNamePrefix);
            LogConfig.getInstance().setConsoleLogOpen(logEnabled);
            initLogger(context);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    public static String getLogNamePrefix () {
        return logNamePrefix;
    }

    public static String getLogPath () {
        return logPath;
    }

    public static void setLogPath (String logPath) {
        // Null or empty input falls back to the default. The value only affects the log directory
        // if it is set before init.
        if (TextUtils.isEmpty(logPath)) {
            logPath = defaultPath;
        }

        LiveLogManager.logPath = logPath;
    }

    public static void setMaxFileSize (long size) {
        if (uploader != null) {
            uploader.setMaxFileSize(size);
        }
    }

    public static void setAppContext (Context context) {
        appContext = context;
    }

    public static void setUploadProvider (@Nullable OkHttpProvider provider) {
        if (uploader != null) {
            uploader.setUploadCallback(provider);
        }
    }

    public static void setUploadConfig (UploadConfigParam.Data.Configs configs) {
        // Unlike most setters here, this one does not drop the config when there is no uploader.
        if (uploader != null) {
            uploader.updateConfigs(configs);
        } else {
            // The queue keeps the config only if it matches the current user id or phone.
            LogTaskQueue.getInstance().addUploadConfig(configs);
        }
    }

    public static void setRegion (String appCountry) {
        LiveLogManager.appCountry = appCountry;
    }

    public static void setAppInfoProvider (@Nullable AppInfoProvider provider) {
        if (uploader != null) {
            uploader.setUploadListener(provider);
        }
    }

    public static void setPhone (String phone) {
        LiveLogManager.phone = phone;
    }

    public static void setScenePriority (Map<String, String> scenePriority) {
        LogTaskQueue.getInstance().setScenePriority(scenePriority);
    }

    public static void setScenes (@Nullable List<String> filters) {
        if (uploader != null) {
            uploader.setTags(filters);
        }
    }

    public static void setMinSecondInterval (int secondInterval) {
        if (uploader != null) {
            uploader.setUploadInterval(secondInterval);
        }
    }

    public static void setUserId (String userId) {
        LiveLogManager.userId = userId;
    }

    /**
     * Unlike init, this applies the new env to LogServerEnv at once.
     */
    public static void setEnv (int env) {
        LiveLogManager.env = env;
        LogServerEnv.applyEnv(getEnv());
    }

    public static void upload (@Nullable String scene) {
        if (uploader != null) {
            uploader.setUserId(scene);
        } else {
            // Queued with a zero time range, which scheduleUpload treats as invalid, so it falls
            // back to a window around the current time.
            LogTaskQueue.getInstance().scheduleUpload(scene, 0L, 0L, (String)null);
        }
    }

    public static void uploadWithTimeRange (@Nullable String scene, long assignStartTime, long assignEndTime) {
        if (uploader != null) {
            uploader.removeLogs(scene, assignStartTime, assignEndTime);
        } else {
            // Invalid ranges, or ranges outside the last 7 days, also fall back to the window
            // around now.
            LogTaskQueue.getInstance().scheduleUpload(scene, assignStartTime, assignEndTime, (String)null);
        }

    }

    public static void uploadWithExtend (@Nullable String scene, @Nullable String extend) {
        if (uploader != null) {
            uploader.recordLog(scene, 0L, 0L, extend);
        } else {
            // The extend value is stored on the queued record's config.
            LogTaskQueue.getInstance().scheduleUpload(scene, 0L, 0L, extend);
        }

    }

    public static void setUseLogAspect(boolean isUseLogAspect) {
        LogAspectConfig.getInstance().setUseLogAspect(isUseLogAspect);
    }
}
