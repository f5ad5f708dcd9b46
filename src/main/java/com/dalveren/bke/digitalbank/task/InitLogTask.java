/*
 * Startup graph task that prepares local log handling and the log uploader. run first executes
 * runInit on the caller's thread. runInit loads crash-scene priorities and size limits from the
 * high config into static fields, then trims the xlog directory using those limits while reporting
 * file counts and sizes as Firebase Performance traces. It then creates the uploader with its HTTP
 * client and app info providers, and reports its own duration as a trace. A background thread then
 * waits eight seconds before reading page statistics and handing user identity and the network
 * provider to the uploader.
 */
package com.dalveren.bke.digitalbank.task;

import android.os.Build;
import android.text.TextUtils;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.container.base.config.BankingConfigResp;
import com.dalveren.bke.digitalbank.log.LogPostBean;
import com.dalveren.bke.digitalbank.util.NetConfigProvider;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.apm.statistics.StatisticsCenter;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.bke.lib.jni.security.NativeSecurityBridge;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.net.NetManager;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.storage.ProviderHelper;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.DisplayUtils;
import com.dalveren.bke.lib.toolkit.util.RomUtils;
import com.dalveren.bke.pert.task.GraphTask;
import com.dalveren.shopeexlog.config.LogConfig;
import com.dalveren.sz.loguploader.LiveLogManager;
import com.dalveren.sz.loguploader.net.AppInfoProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

@SuppressWarnings("ALL")
public class InitLogTask extends GraphTask {

    /**
     * Task name passed to the GraphTask constructor.
     */
    public static final String INIT_STAT_UPLOAD_TASK = "InitStatUpload";
    private static final String TAG = InitLogTask.class.getSimpleName();

    private static long maxXlogDirSize = 500 * 1024 * 1024;                        // xlog文件最大占用空间
    /**
     * Cumulative size in bytes past which files in the name-sorted xlog listing become deletion
     * candidates. initLogHelperParam can replace this value and the 500 MiB cap above with
     * positive values from the high config.
     */
    private static long thresholdXlogDirSize = 400 * 1024 * 1024;


    /**
     * Sorts names in case-insensitive descending order, so "b.log" is visited before "a.log" and
     * the names that sort earliest are the ones pushed past the threshold.
     */
    private static final Comparator<File> NAME_REVERSE_ORDER = (f1, f2) -> f2.getName().compareToIgnoreCase(f1.getName());

    public InitLogTask() {
        super(INIT_STAT_UPLOAD_TASK, true);
    }

    /**
     * Created lazily by ensureOkHttpClient and returned by both client getters, so uploads and the
     * net provider share one instance.
     */
    private OkHttpClient okHttpClient = null;

    /**
     * If building the client throws, the exception is logged, the field stays null, and the next
     * getter call tries again.
     */
    private void ensureOkHttpClient() {
        if (okHttpClient == null) {
            try {
                okHttpClient = NetManager.getInstance().generateOkHttpClient(NetConfigProvider.getInstance().loadConfig(AppProxy.getInstance().getContext(), 1));
            } catch (Exception e) {
                SLog.verboseThrowable(TAG, "checkLogUpload generateOkHttpClient Exception:", e);
            }
        }
    }

    /**
     * Runs on a new thread so run returns without waiting; reportStat always runs before
     * uploadLog.
     */
    private void startDelayedTasks() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An interruption is only printed, and the follow-up work then starts at once
                    // instead of after the full eight seconds.
                    Thread.sleep(8 * 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                reportStat();
                uploadLog();
            }
        }).start();
    }

    private void uploadLog() {
        SLog.verbose(TAG, "call uploadLog()");
        //init phone number
        IUserManager userManager = ServiceRegistry.getInstance().get(IUserManager.class);
        // A non-empty phone number takes precedence. The user id is passed only when the phone
        // number is empty, and neither is set when no IUserManager is registered.
        if(userManager != null) {
            if (!TextUtils.isEmpty(userManager.getPhoneNo())) {
                LiveLogManager.setPhone(userManager.getPhoneNo());
            } else if (!TextUtils.isEmpty(userManager.getUserId())) {
                LiveLogManager.setUserId(userManager.getUserId());
            }
        }
        // The lambda defers building the client until the provider is asked for it.
        LiveLogManager.setNetProvider(() -> getUploadOkHttpClient());
    }

    /**
     * Runs in runInit before handleCacheXlogFiles, which reads the two static size limits set
     * here. When the high config is not a BankingConfigResp or has no logConfig, the previous
     * values stay.
     */
    private static void initLogHelperParam(){
        configureCrashReporting();

        BaseConfigResp config = ConfigManager.getInstance().getHighConfig();
        if (config instanceof BankingConfigResp) {
            BankingConfigResp bankingConfigResp = (BankingConfigResp) config;
            BankingConfigResp.LogConfig logConfig =
                    bankingConfigResp.logConfig;
            if (logConfig != null) {
                // Zero or negative configured values are ignored; for example, a configured
                // maxXlogDirSize of 0 leaves the current value, which is 524288000 bytes by
                // default.
                maxXlogDirSize = logConfig.maxXlogDirSize > 0 ? logConfig.maxXlogDirSize : maxXlogDirSize;
                thresholdXlogDirSize = logConfig.thresholdXlogDirSize > 0 ? logConfig.thresholdXlogDirSize : thresholdXlogDirSize;
            }
        }

        SLog.verbose(TAG, "initLogHelperParam --> mMaxXlogDirSize = " + maxXlogDirSize + ", mThresholdXlogDirSize = " + thresholdXlogDirSize);
    }

    private static void applyXlogUploadConfig() {
        BaseConfigResp config = ConfigManager.getInstance().getHighConfig();
        if (config instanceof BankingConfigResp) {
            BankingConfigResp.LogConfig logConfig = ((BankingConfigResp) config).logConfig;
            // The upload size limit is passed on only when it is positive; otherwise
            // setMaxFileSize is not called.
            if (logConfig != null && logConfig.maxUploadFileSize > 0) {
                LiveLogManager.setMaxFileSize(logConfig.maxUploadFileSize);
            }
        }
    }

    private OkHttpClient getOkHttpClient() {
        ensureOkHttpClient();
        return okHttpClient;
    }

    /**
     * Returns the same lazily built client as getOkHttpClient; one getter backs setUploadProvider
     * and the other backs setNetProvider.
     */
    private OkHttpClient getUploadOkHttpClient() {
        ensureOkHttpClient();
        return okHttpClient;
    }

    private void reportStat() {
        SLog.verbose(TAG, "call reportStat()");
        StatisticsCenter.getInstance().readPageConsumes();
    }

    private void syncConfig() {
        SLog.verbose(TAG, "InitConfigTask syncConfig");
        ConfigManager.getInstance().fetchConfigSilently(0);
    }

    /**
     * Does nothing for a null bean or an empty scene. Otherwise it starts a trace named after the
     * scene, adds metrics according to the scene and stops the trace. Scenes other than the four
     * listed get a trace with no metrics or attributes.
     */
    private static void sendFirebaseTrace(LogPostBean logInfo) {
        if (logInfo == null || TextUtils.isEmpty(logInfo.scene)) {
            return;
        }
        SLog.verbose(TAG, "sendFirebase:" + logInfo.toString());
        Trace trace = FirebasePerformance.getInstance().newTrace(logInfo.scene);
        trace.start();
        switch (logInfo.scene) {
            case "LOG_INFO_XLOG":
            case "LOG_INFO_MMAP3":
                trace.incrementMetric("APM_LOG_A_COUNT", logInfo.count);
                trace.incrementMetric("APM_LOG_A_SIZE", logInfo.size);
                if(!TextUtils.isEmpty(logInfo.uid)){
                    trace.putAttribute("APM_LOG_UID", logInfo.uid);
                }
                break;
            case "LOG_INFO_INIT_TIME":
            case "LOG_INFO_COST_TIME":
                trace.incrementMetric("APM_LOG_A_COST_TIME", logInfo.costTime);
                if (!TextUtils.isEmpty(logInfo.uid)) {
                    trace.putAttribute("APM_LOG_UID", logInfo.uid);
                }
                break;
            default:
                break;
        }
        trace.stop();
    }

    /**
     * Counts every entry in the xlog folder under the app files directory and sums the lengths of
     * the entries that still exist, then sends both as the LOG_INFO_MMAP3 trace. Nothing is sent
     * when the folder is missing or cannot be listed, or when its own length is not positive. The
     * uid is attached only when it is non-empty.
     */
    private static void reportMmap3Logs(String uid){
        String mmap3Path = AppProxy.getInstance().getContext().getFilesDir() + "/xlog";
        File parentDir = new File(mmap3Path);
        if (parentDir.exists() && parentDir.isDirectory()) {
            File[] expiredFiles = parentDir.listFiles();
            if (expiredFiles != null) {
                long mmap3Size = parentDir.length();
                if(mmap3Size > 0) {
                    long mmap3SizeTemp = 0;
                    for (File file : expiredFiles) {
                        if (file.exists()) {
                            mmap3SizeTemp += file.length();
                        }
                    }

                    SLog.verbose(TAG, "mmap3 count:" + expiredFiles.length);
                    SLog.verbose(TAG, "mmap3 size:" + mmap3SizeTemp);

                    LogPostBean logInfo = new LogPostBean();
                    logInfo.scene = "LOG_INFO_MMAP3";
                    logInfo.count = expiredFiles.length;
                    logInfo.size = mmap3SizeTemp;
                    if (!TextUtils.isEmpty(uid)) {
                        logInfo.uid = uid;
                    }

                    sendFirebaseTrace(logInfo);
                }
            }
        }
    }

    /**
     * Passes the uploader numeric scene priorities as strings: 100 for java_crash, and 90 each for
     * native_crash and anr_crash.
     */
    private static void configureCrashReporting() {
        Map<String, String> priorities = new HashMap<>();
        priorities.put("java_crash", "100");
        priorities.put("native_crash", "90");
        priorities.put("anr_crash", "90");
        LiveLogManager.setScenePriority(priorities);
    }

    /**
     * Static and synchronized, so two calls cannot scan and delete in the directory at the same
     * time. Count and size are reported before any deletion, so the trace shows the total that led
     * to trimming.
     */
    private static synchronized void handleCacheXlogFiles() {
        long startTime = System.currentTimeMillis();
        SLog.verbose(TAG, "handleCacheXlogFile:" + startTime);

            String parentPath = "" + LogConfig.getInstance().getLogPath();
            File parentDir = new File(parentPath);
            File[] files = parentDir.listFiles();
            // 如果路径不存在或者文件夹为空就直接返回了
            if (!parentDir.exists() || !parentDir.isDirectory() || files == null || files.length < 1) {
                return;
            }
            Arrays.sort(files, NAME_REVERSE_ORDER);
            long xlogCount = files.length;
            List<File> needRemovedFiles = new ArrayList<>();
            long xlogSize = 0;
            // Sizes accumulate in sorted order, and every file that leaves the running total above
            // thresholdXlogDirSize is marked. For example, with the 400 MiB default and four
            // existing 150 MiB files, the totals run 150, 300, 450 and 600, so the third and
            // fourth files are marked.
            for (File file : files) {
                if (file.exists()) {
                    xlogSize += file.length();
                    if (xlogSize > thresholdXlogDirSize) {
                        needRemovedFiles.add(file);
                    }
                }
            }

            SLog.verbose(TAG, "xlog count:" + xlogCount);
            SLog.verbose(TAG, "xlog size:" + xlogSize);

            LogPostBean logInfo = new LogPostBean();
            logInfo.scene = "LOG_INFO_XLOG";
            logInfo.count = xlogCount;
            logInfo.size = xlogSize;
            final String uid = AdapterCore.getUserHandler().getUserId();
            if (!TextUtils.isEmpty(uid)) {
                logInfo.uid = uid;
            }
            sendFirebaseTrace(logInfo);
            // The same uid, read once here, is used for both the xlog and the mmap3 traces.
            reportMmap3Logs(uid);

            int overSize = needRemovedFiles.size();
            // Marked files are deleted only when the full total also exceeds maxXlogDirSize. In
            // the example, 600 MiB is more than 500 MiB, so two files are deleted. With only three
            // files the total of 450 MiB stays under the cap, and the marked third file is kept.
            if (xlogSize > maxXlogDirSize && overSize > 0) {
                SLog.verbose(TAG, "delete too much xlog file:" + overSize);
                for (File file : needRemovedFiles) {
                    try {
                        file.delete();
                    } catch (Exception e) {
                        SLog.verbose(TAG, "delete xlog file exception:" + e);
                    }
                }
            }
            SLog.verbose(TAG, "handleCache end and costTime:" + (System.currentTimeMillis() - startTime));
    }

    @Override
    public void run(String processName) {
        // runInit completes on the calling thread before the delayed thread starts.
        runInit();
        startDelayedTasks();
    }


    public void runInit() {
        long startTime = System.currentTimeMillis();
        // Read before any setup, so the init-time trace carries the uid present at the start.
        final String uid = AdapterCore.getUserHandler().getUserId();

        initLogHelperParam();

        handleCacheXlogFiles();

        // The uploader is created before its providers are set, and applyXlogUploadConfig runs
        // after both.
        LiveLogManager.createUploader();
        LiveLogManager.setUploadProvider(() -> getOkHttpClient());
        // Each method computes its value when called rather than at registration, so a later login
        // changes what getUserId returns.
        LiveLogManager.setAppInfoProvider(new AppInfoProvider() {
            @Override
            public String getAppVersion() {
                return AppProxy.getInstance().getVersionName();
            }

            /// 操作系统版本
            @Override
            public String getOsVersion() {
                return "Android" + Build.VERSION.RELEASE;
            }

            /// 用户Id
            @Override
            public String getUserId() {
                IUserManager userManager = ServiceRegistry.getInstance().get(IUserManager.class);
                // Falls back to an empty string when no IUserManager is registered.
                return userManager != null ? userManager.getUserId() : "";
            }

            /// bundle ID
            @Override
            public String getAppBundleId() {
                return AppProxy.getInstance().getApplicationId();
            }

            /// 设备Id
            @Override
            public String getDeviceId() {
                return "" + NativeSecurityBridge.checkIntegrity(AppProxy.getInstance().getContext(), AppProxy.getInstance().isExternal());
            }

            // 设备型号
            @Override
            public String getDeviceModel() {
                return AdapterCore.getAppEnvHandler().getDeviceModel();
            }

            /// ROM版本
            @Override
            public String getRomVersion() {
                return Build.BRAND;
            }

            @Override
            public String getPhoneNumber() {
                return RomUtils.getRomName();
            }

            @Override
            public String getLogLevel() {
                IUserManager userManager = ServiceRegistry.getInstance().get(IUserManager.class);
                return userManager != null ? userManager.getPhoneNo() : "";
            }

            @Override
            public String getEndTime() {
                return ProviderHelper.getDeviceId();
            }

            @Override
            public String getStartTime() {
                return DisplayUtils.getSystemScreenWidth() + "x" + DisplayUtils.getSystemScreenHeight();
            }

            @Override
            public String getExtend() {
                return ProviderHelper.getDeviceType();
            }

            @Override
            public String getAppPlatform() {
                return "";
            }
        });
        applyXlogUploadConfig();

        // Measures everything from the uid read through applyXlogUploadConfig, including the
        // directory scan and any deletions.
        long costTime = System.currentTimeMillis() - startTime;
        LogPostBean logInfo = new LogPostBean();
        logInfo.scene = "LOG_INFO_INIT_TIME";
        logInfo.costTime = costTime;
        if (!TextUtils.isEmpty(uid)) {
            logInfo.uid = uid;
        }
        sendFirebaseTrace(logInfo);
    }
}
