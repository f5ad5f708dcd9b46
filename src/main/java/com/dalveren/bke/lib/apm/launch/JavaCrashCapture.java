/*
 * Installs itself as the process-wide default uncaught exception handler and treats Java crashes
 * within a window after start as launch crashes. The first such crash closes the window and posts
 * work to a worker looper. That work reads the persisted crash count. It wipes app data and kills
 * the process once the count reaches crashCountMax; otherwise it increments the count, stores a
 * crash time and chains to the previously installed handler. Crashes after the window are recorded
 * and chained directly. reportCrashInfoTo later reports the stored times, using a persisted upload
 * flag to retry failed uploads.
 */
package com.dalveren.bke.lib.apm.launch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.abstractcore.adapter.Logger;
import com.dalveren.bke.lib.abstractcore.adapter.PageStatusLogger;
import com.dalveren.bke.lib.storage.ProviderHelper;
import com.dalveren.bke.lib.storage.StorageManager2;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;
import com.dalveren.bke.lib.toolkit.util.AppDataCleaner;
import com.dalveren.bke.lib.toolkit.util.LogcatUtils;
import com.dalveren.bke.lib.toolkit.util.ThreadUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 捕获java层致命异常类。
 */
public class JavaCrashCapture implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "LauncherCrashCapture";

    /**
     * 上传crash key、value是否上传，上传成功为true，失败为false，默认true
     */
    private static final String UPLOAD_CRASH_KEY = "key_upload_java_crash_report";

    // 上报标记未恢复时，延迟重试上报的时间
    private static final int REPORT_DELAY_MS = 10 * 1000;

    /**
     * volatile是JVM提供的轻量级同步机制，保证可见性和禁止指令重排，但不保证原子性
     */
    @SuppressLint("StaticFieldLeak")
    private volatile static JavaCrashCapture instance;

    /**
     * 记录一定周期内的闪退次数
     */
    private volatile static int crashCount;

    /**
     * 最大闪退次数
     */
    private static final int DEFAULT_CRASH_COUNT_MAX = 3;

    /**
     * 默认周期时间
     */
    private static final long DEFAULT_REPORT_DELAY_MS = 10 * 1000L;

    /**
     * 默认记录一定周期内的闪退次数初始值
     */
    private static final int INIT_CRASH_COUNT = 0;

    /**
     * 一定周期内的闪退次数最大限制值是10
     */
    private static final int CRASH_COUNT_LIMIT = 10;

    /**
     * 周期调整时间，需要大于0
     */
    private static final long MIN_DURATION_MS = 0;

    /**
     * 周期调整时间，不能超过15秒
     */
    private static final long MAX_DURATION_MS = 15 * 1000L;

    /**
     * Accepted range is 1 to 9 through setCrashCountMax. With the default 3, a launch crash found
     * with a persisted count of 2 gives 2 + 1 = 3 and triggers the data wipe.
     */
    private static volatile int crashCountMax = DEFAULT_CRASH_COUNT_MAX;
    /**
     * Length of the launch window in ms, read by start when it schedules stopRunnable; static, so
     * it is shared by every start call.
     */
    private static volatile long crashCountDuration = DEFAULT_REPORT_DELAY_MS;


    /**
     * Handler that was the default before start installed this one; chainCrash delegates to it.
     * When there was none, crashes are only recorded and logged here.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Set by start; handleLaunchCrash passes it to AppDataCleaner when the crash limit is reached.
     */
    private Context context;

    /**
     * Runs the launch-crash counting and the window timer on the worker looper. It is null before
     * start, in which case handleLaunchCrash returns without recording or chaining.
     */
    private Handler crashHandler;
    /**
     * Schedules delayed report retries; set to null on the data-wipe path, after which
     * reportCrashInfoTo schedules no retry.
     */
    private Handler reportHandler;

    /**
     * Notified of every uncaught exception, inside or outside the launch window, before any
     * counting or chaining.
     */
    private JavaCrashListener javaCrashListener;

    /**
     * Line counts passed to LogcatUtils, one per buffer; all four default to 500 until the
     * matching set*LogConfig call replaces them.
     */
    private int crashLogLines = 500;
    private int systemLogLines = 500;
    private int mainLogLines = 500;
    private int eventsLogLines = 500;

    /**
     * All four flags start false, so collectLogcat reads no logcat buffer until the matching
     * set*LogConfig enables it.
     */
    private boolean enableCrashLog;
    private boolean enableSystemLog;
    private boolean enableMainLog;
    private boolean enableEventsLog;

    /**
     * Passed to LogcatUtils to limit each buffer to this process.
     */
    private boolean crashLogWithinPid;
    private boolean systemLogWithinPid;
    private boolean mainLogWithinPid;
    private boolean eventsLogWithinPid;

    /**
     * False while the launch window is open. start clears it, stop sets it, and uncaughtException
     * reads it to choose between counting the crash and chaining it directly.
     */
    private boolean stopped = false;

    /**
     * Posted by start with a delay of crashCountDuration to close the window. handleLaunchCrash
     * removes it because uncaughtException has already stopped the window by then.
     */
    private final Runnable stopRunnable = new Runnable() {
        @Override
        public void run() {
            stop();
        }
    };


    /**
     * 决定是否上传本次捕获的闪退信息，避免重复上传
     */
    private final Logger.LogListener uploadCallback = new Logger.LogListener() {
        // Marks the report as not uploaded when an upload begins. An upload that never succeeds
        // therefore leaves the flag false, and the next reportCrashInfoTo schedules a retry.
        @Override
        public void start(String tag) {
            AdapterCore.getLogHandler().logInfo(TAG, "start upload " + tag + " info");
            saveUploadCrashReport(false);
        }

        // Restores the flag and removes the stored crash times, so the same crashes are not
        // reported twice.
        @Override
        public void success(String tag) {
            AdapterCore.getLogHandler().logInfo(TAG, "upload " + tag + " info success");
            saveUploadCrashReport(true);
            // 上报成功后，清除已上报的Crash数据
            ProviderHelper.cleanReportCrash();
        }

        // The upload flag stays false here, which is what makes a later reportCrashInfoTo retry.
        @Override
        public void failed(String tag) {
            PageStatusLogger.notifyPageStatus(this, tag);
        }
    };

    /**
     * Records the crash through captureCrashLog before delegating; with no previous handler the
     * method ends after recording.
     */
    private void chainCrash(Thread t, Throwable e) {
        captureCrashLog(t, e);
        if (defaultHandler != null) {
            AdapterCore.getLogHandler().logInfo(TAG, TAG + " chainCrash: " + t.getName() + "   " + stopped);
            defaultHandler.uncaughtException(t, e);
        }
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * object, and the second check inside the lock stops two threads from each creating one.
     */
    public static JavaCrashCapture getInstance() {
        if (instance == null) {
            synchronized (JavaCrashCapture.class) {
                if (instance == null) {
                    instance = new JavaCrashCapture();
                }
            }
        }
        return instance;
    }

    public static void stopFromRunnable(JavaCrashCapture thiz) {
        thiz.stop();
    }

    /**
     * Cached copy of the persisted count, refreshed from ProviderHelper each time a launch crash
     * is handled.
     */
    public static int getCrashCount() {
        return crashCount;
    }

    private Serializable getReportCrashInfo() {
        return ProviderHelper.getReportCrash();
    }

    /**
     * 是否已经上传过闪退信息
     */
    private boolean isUploadCrashReport() {
        // Defaults to true when the key was never written, so the first report proceeds without a
        // delay.
        return StorageManager2.getInstance().getDefaultMMKV().getBoolean(UPLOAD_CRASH_KEY, true);
    }

    /**
     * Updates only the in-memory cache, not the persisted count, and returns its argument.
     */
    public static int setCrashCount(int crashCount) {
        JavaCrashCapture.crashCount = crashCount;
        return crashCount;
    }

    public static int getCrashCountMax() {
        return crashCountMax;
    }

    /**
     * Counts a crash inside the launch window as persisted count plus one. With crashCountMax 3, a
     * stored 2 gives 3, so data is wiped and the process killed; a stored 1 gives 2, which is
     * persisted before the crash is chained.
     */
    private void handleLaunchCrash(@NonNull final Thread t, @NonNull final Throwable e) {
        if (crashHandler == null) {
            return;
        }

        // The window was already closed by uncaughtException, so the pending timer is dropped.
        crashHandler.removeCallbacks(stopRunnable);

        // The work runs on the worker looper; the crashing thread returns from uncaughtException
        // without waiting for it.
        crashHandler.post(new Runnable() {
            @Override
            public void run() {
                // Reading the persisted value lets launch crashes from earlier process runs add
                // up.
                setCrashCount(ProviderHelper.getCrashCount());

                AdapterCore.getLogHandler().logTrace(TAG, "crash count is: " + (getCrashCount() + 1));
                AdapterCore.getCrashHandler().onLaunchCrash(getCrashCount() + 1, getCrashCountMax());

                if ((getCrashCount() + 1) >= getCrashCountMax()) {
                    AppDataCleaner.clearAllData(getContext(JavaCrashCapture.this));
                    AdapterCore.getLogHandler().logTrace(TAG, "end clean app all data");
                    // Clearing reportHandler keeps reportCrashInfoTo from scheduling retries while
                    // the process is being killed.
                    reportHandler = null;
                    android.os.Process.killProcess(android.os.Process.myPid());
                    AdapterCore.getLogHandler().logTrace(TAG, "end killProcess");
                    System.exit(0);
                    AdapterCore.getLogHandler().logTrace(TAG, "end System.exit(0)");
                } else {
                    AdapterCore.getLogHandler().logTrace(TAG, "setCrashCount: " + (getCrashCount() + 1));
                    // Persists the incremented count for the next run's launch crash;
                    // resetCrashCount sets it back to 0.
                    ProviderHelper.setCrashCount(getCrashCount() + 1);
                }
                chainCrash(t, e);
                AdapterCore.getLogHandler().logTrace(TAG, "end chainCrash");
            }
        });
    }

    /**
     * Logs the thread, time and stack, then stores the crash time through
     * ProviderHelper.setReportCrash; reportCrashInfoTo reads the stored times back as a list of
     * Long.
     */
    private void captureCrashLog(Thread t, Throwable e) {
        final long t0 = System.currentTimeMillis();
        AdapterCore.getLogHandler().logTrace("MAIN", TAG + " captureCrashLog");

        AdapterCore.getLogHandler().logTrace("MAIN", TAG + " threadName:" + t.getName());
        AdapterCore.getLogHandler().logTrace("MAIN", TAG + " time:" + t0);

        String content = Log.getStackTraceString(e);

        AdapterCore.getLogHandler().logTrace("MAIN", TAG + " stackTrace:" + content);

        ProviderHelper.setReportCrash(t0);

        collectLogcat();
    }

    /**
     * Each enabled buffer is read with its own pid filter and line count and traced under its own
     * tag. It is called at crash time and again when reporting.
     */
    private void collectLogcat() {
        if (enableCrashLog) {
            String crash = LogcatUtils.getCrashLogcat(crashLogWithinPid, crashLogLines);
            AdapterCore.getLogHandler().logTrace("CRASH", TAG + " CRASH Log: " + crash);
        }

        if (enableSystemLog) {
            String system = LogcatUtils.getSystemLogcat(systemLogWithinPid, systemLogLines);
            AdapterCore.getLogHandler().logTrace("SYSTEM", TAG + " SYSTEM Log: " + system);
        }

        if (enableMainLog) {
            String main = LogcatUtils.getMainLogcat(mainLogWithinPid, mainLogLines);
            AdapterCore.getLogHandler().logTrace("MAIN", TAG + " MAIN Log: " + main);
        }

        if (enableEventsLog) {
            String events = LogcatUtils.getEventsLogcat(eventsLogWithinPid, eventsLogLines);
            AdapterCore.getLogHandler().logTrace("EVENTS", TAG + " EVENTS Log: " + events);
        }
    }

    /**
     * 记录是否已经上传过闪退记录
     */
    private void saveUploadCrashReport(boolean isUploaded) {
        StorageManager2.getInstance().getDefaultMMKV().putBoolean(UPLOAD_CRASH_KEY, isUploaded);
    }

    /**
     * 初始化Handler，异步处理Crash事件
     */
    private void initHandlers() {
        // Both handlers share the worker looper. Existing ones are kept, so repeated start calls
        // reuse them.
        if (crashHandler == null) {
            crashHandler = new ThreadUtil.UiHandler(AppThreads.getWorkerLooper());
        }

        if (reportHandler == null) {
            reportHandler = new ThreadUtil.UiHandler(AppThreads.getWorkerLooper());
        }
    }

    /**
     * Static accessor used by the runnable posted in handleLaunchCrash to reach the context.
     */
    public static Context getContext(JavaCrashCapture thiz) {
        return thiz.context;
    }

    /**
     * 标记启动周期结束，之后的闪退直接交给原有的处理器
     */
    private void stop() {
        AdapterCore.getLogHandler().logInfo(TAG, TAG + " stop: " + stopped + "   currentHandler:" + Thread.getDefaultUncaughtExceptionHandler());
        // Only the flag changes and the handler stays installed, so later crashes still pass
        // through uncaughtException and get chained.
        if (!stopped) {
            stopped = true;
        }
    }

    @Override
    public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
        // Logging and the listener call come before the window check, so both happen for every
        // crash.
        AdapterCore.getLogHandler().logErrorFlag(TAG, "--------Java Crash--------", e, true);
        if (javaCrashListener != null) {
            javaCrashListener.onJavaCrash(t, e);
            AdapterCore.getLogHandler().logInfo(TAG, "notify business global native crash");
        }
        AdapterCore.getLogHandler().logInfo(TAG, "uncaughtException:" + t.getName() + "   " + stopped);
        // After the window, crashes are recorded and chained without being counted.
        if (stopped) {
            AdapterCore.getLogHandler().logMessage(TAG, "LauncherCrashUtils had already stoped.");
            chainCrash(t, e);
            return;
        }
        // Stopping before posting means a second crash arriving while the counting work is pending
        // is chained, not counted again.
        stop();
        handleLaunchCrash(t, e);
    }

    /**
     * 设置events相关闪退配置
     *
     * @param enable eventsLog是否需要获取
     * @param withinPid 是否只获取本程序相关信息
     * @param lines 获取几行信息，默认500
     */
    public void setEventsLogConfig(boolean enable, boolean withinPid, int lines) {
        enableEventsLog = enable;
        eventsLogWithinPid = withinPid;
        eventsLogLines = lines;
    }

    /**
     * Passes no callback, so the report range goes to the log handler's timing values.
     */
    public void reportCrashInfo() {
        reportCrashInfoTo(null);
    }

    /**
     * 上报产生的闪退信息及上下文信息
     */
    public void reportCrashInfoTo(final CrashInfoCallback callback) {
        AdapterCore.getLogHandler().logInfo(TAG, "didReportCrashInfo");

        // A false flag means the last upload started but has not succeeded.
        if (!isUploadCrashReport()) {
            // 上次上报未成功，延迟后恢复标记并重新上报
            AdapterCore.getLogHandler().logInfo(TAG, "launch delay report crash info");
            // Without a handler, from start not being called or it being cleared before a kill,
            // no retry is scheduled.
            if (reportHandler != null) {
                reportHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Restoring the flag before the recursive call lets the retry reach the
                        // report path instead of scheduling yet another delay.
                        saveUploadCrashReport(true);
                        reportCrashInfoTo(callback);
                    }
                }, REPORT_DELAY_MS);
            }

            return;
        }

        // Nothing stored means no crash since the last successful upload, so nothing is reported.
        if (getReportCrashInfo() != null) {
            ArrayList<Long> sortList = null;
            // A stored value that is not an ArrayList throws here and is logged, which leaves
            // sortList null and ends the report.
            try {
                sortList = (ArrayList<Long>) ProviderHelper.getReportCrash();
            } catch (Exception e) {
                AdapterCore.getLogHandler().logInfoError(TAG, "cast ProviderHelper.getReportCrashInfo to ArrayList<Long> exception", e);
            }

            if (null == sortList || sortList.isEmpty()) {
                return;
            }

            int listSize = sortList.size();
            // A single stored crash is reported as a range whose start and end are equal, e.g.
            // [500] gives 500 to 500.
            if (listSize == 1) {
                long start = sortList.get(0);

                AdapterCore.getLogHandler().logInfo(TAG, "need report crash info time:" + start);
                collectLogcat();

                // Registers uploadCallback for the java_crash upload, so the flag and the stored
                // times follow its outcome.
                AdapterCore.getLogHandler().logWithListener("java_crash", uploadCallback);

                if (callback != null) {
                    callback.onReportInfo(start, start);
                } else {
                    AdapterCore.getLogHandler().logTimingValues("java_crash", start, start);
                }
            } else {
                // 上报多条Crash信息
                Collections.sort(sortList, new Comparator<Long>() {
                    // Same as natural Long order, e.g. [300, 100, 200] sorts to [100, 200, 300]
                    // and reports the range 100 to 300.
                    @Override
                    public int compare(Long o1, Long o2) {
                        return Long.compare(o1, o2);
                    }
                });
                //升序排序
                long start = sortList.get(0);
                //最后一个，倒序第一个
                long end = sortList.get(listSize - 1);

                AdapterCore.getLogHandler().logInfo(TAG, "need report crash info startTime:" + start);
                AdapterCore.getLogHandler().logInfo(TAG, "need report crash info endTime:" + end);
                collectLogcat();

                AdapterCore.getLogHandler().logWithListener("java_crash", uploadCallback);

                if (callback != null) {
                    callback.onReportInfo(start, end);
                } else {
                    AdapterCore.getLogHandler().logTimingValues("java_crash", start, end);
                }
            }
        }
    }

    /**
     * 设置全局的java闪退监听器,此接口API对外用于监听Java闪退
     */
    public void setJavaCrashListener(JavaCrashListener javaCrashLister) {
        // A null listener is ignored, so a listener that is already set cannot be cleared through
        // this method.
        if (javaCrashLister == null) {
            AdapterCore.getLogHandler().logDebug(TAG, "javaCrashLister is null");
            return;
        }
        this.javaCrashListener = javaCrashLister;
    }

    /**
     * 设置mainLog相关闪退配置
     *
     * @param enable mainLog是否需要获取
     * @param withinPid 是否只获取本程序相关信息
     * @param lines 获取几行信息，默认500
     */
    public void setMainLogConfig(boolean enable, boolean withinPid, int lines) {
        enableMainLog = enable;
        mainLogWithinPid = withinPid;
        mainLogLines = lines;
    }

    /**
     * 重置一定周期内的闪退次数
     */
    public void resetCrashCount() {
        // With the count at 0 the next launch crash counts as 1, and marking the report uploaded
        // leaves no retry pending.
        ProviderHelper.setCrashCount(INIT_CRASH_COUNT);
        saveUploadCrashReport(true);
    }

    /**
     * 设置闪退计数的周期时间
     *
     * @param duration 周期时间
     */
    public synchronized void setCrashCountDuration(long duration) {
        AdapterCore.getLogHandler().logInfo(TAG, "setCrashCountDuration, duration: " + duration);
        // Both bounds are exclusive, so only 1 to 14999 ms is accepted; other values are ignored
        // without error. It takes effect on the next start.
        if (duration > MIN_DURATION_MS && duration < MAX_DURATION_MS) {
            crashCountDuration = duration;
        }
    }

    /**
     * 设置systemLog相关闪退配置
     *
     * @param enable systemLog是否需要获取
     * @param withinPid 是否只获取本程序相关信息
     * @param lines 获取几行信息，默认500
     */
    public void setSystemLogConfig(boolean enable, boolean withinPid, int lines) {
        enableSystemLog = enable;
        systemLogWithinPid = withinPid;
        systemLogLines = lines;
    }

    /**
     * Each call opens a new launch window: stopped is cleared and the stop timer is posted again.
     */
    public void start(Context context) {
        stopped = false;
        this.context = context;

        initHandlers();

        Thread.UncaughtExceptionHandler currentHandler = Thread.getDefaultUncaughtExceptionHandler();
        AdapterCore.getLogHandler().logInfo(TAG, "LauncherCrashCapture start: " + currentHandler);
        if (currentHandler != null) {
            // Installing twice would make this handler chain to itself; it returns after
            // scheduling the stop timer of the window that the reset flag has opened again.
            if (currentHandler instanceof JavaCrashCapture) {
                AdapterCore.getLogHandler().logInfo(TAG, "currentHandler had already");
                crashHandler.postDelayed(stopRunnable, crashCountDuration);
                return;
            }
            // Kept so that crashes still reach whatever handler was installed before this one.
            defaultHandler = currentHandler;
        }

        Thread.setDefaultUncaughtExceptionHandler(this);

        if (crashHandler != null) {
            // Crashes within crashCountDuration (10 s by default) after start count as launch
            // crashes; after that stopRunnable ends the window.
            crashHandler.postDelayed(stopRunnable, crashCountDuration);
        }
    }

    /**
     * 设置一定周期内闪退循环次数最大次数
     *
     * @param crashCount 闪退循环次数
     */
    public synchronized void setCrashCountMax(int crashCount) {
        AdapterCore.getLogHandler().logInfo(TAG, "setCrashCountMax, count: " + crashCount);
        // Only 1 to 9 is accepted; other values leave the maximum unchanged. A maximum of 1 wipes
        // data on the first launch crash.
        if (crashCount > 0 && crashCount < CRASH_COUNT_LIMIT) {
            crashCountMax = crashCount;
        }
    }

    /**
     * 设置crashLog相关闪退配置
     *
     * @param enable crashLog是否需要获取
     * @param withinPid 是否只获取本程序相关信息
     * @param lines 获取几行信息，默认500
     */
    public void setCrashLogConfig(boolean enable, boolean withinPid, int lines) {
        enableCrashLog = enable;
        crashLogWithinPid = withinPid;
        crashLogLines = lines;
    }


    /**
     * Receives the earliest and latest stored crash times of one report; they are equal when only
     * one crash is stored.
     */
    public interface CrashInfoCallback {
        void onReportInfo(long startTime, long endTime);
    }

    /**
     * Set through setJavaCrashListener and called from uncaughtException, on the thread that
     * crashed, for each uncaught exception.
     */
    public interface JavaCrashListener {
        void onJavaCrash(Thread thread, Throwable throwable);
    }
}
