/*
 * Installs itself as the process-wide default uncaught exception handler and decides per crash
 * whether to keep the crashed thread running or hand the throwable to the earlier handler. init
 * must run first, since it stores the context and app version and chains the earlier handler. A
 * crash before the app counts as running correctly adds to a fast-crash count that opens
 * SafeModeRecoverActivity at the threshold; a later crash resets the count. Crashes matching a
 * known issue re-enter the looper, while unmatched ones get an md5, go to the listener, and wait
 * up to five seconds for a cached or requested strategy.
 */
package com.dalveren.bke.lib.safemode.catchs;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicBoolean;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.cmd.CommandManager;
import com.dalveren.bke.lib.cmd.StrategyCacheManager;
import com.dalveren.bke.lib.cmd.databean.ReportConfig;
import com.dalveren.bke.lib.safemode.SafeModeManager;
import com.dalveren.bke.lib.safemode.activity.SafeModeRecoverActivity;
import com.dalveren.bke.lib.safemode.datapoint.SafeModeDataPoint;
import com.dalveren.bke.lib.safemode.model.ErrorType;
import com.dalveren.bke.lib.safemode.util.IssueMatcher;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

/**
 * Default uncaught exception handler: keeps the app running for known crashes and opens the
 * safe mode screen after repeated crashes before the app started successfully.
 */
public class JavaCrashCatcher implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "JavaExceptionCatch";
    /**
     * Compared with the fast-crash count using >=, so with 3 the third fast crash opens the safe
     * mode screen and the first two continue to issue matching.
     */
    private static final int DEFAULT_CRASH_THRESHOLD = 3;
    private JavaExceptionListener javaExceptionListener;
    private Context context;
    private String appVersion;
    private int crashThreshold = DEFAULT_CRASH_THRESHOLD;
    /**
     * Handler that was the default before init replaced it; null when there was none, and then
     * passToDefaultHandler only logs.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * Used whenever this class decides not to keep the thread alive, so the crash still reaches
     * the earlier handler.
     */
    private void passToDefaultHandler(@NonNull Thread t, @NonNull Throwable e) {
        AdapterCore.getLogHandler().logDebugArgs(TAG, "chain is continue current thread %s",
                Thread.currentThread().getName());
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }

    /**
     * Keeps the crashed thread processing messages instead of letting it end: a looper is prepared
     * if the thread has none, then Looper.loop blocks. An Exception thrown by a later message
     * comes back into uncaughtException on the same thread, one stack level deeper each time;
     * Errors are not caught here.
     */
    private void loopMainLooper() {
        try {
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            Looper.loop();
        } catch (Exception t) {
            uncaughtException(Thread.currentThread(), t);
        }
    }

    @Override
    public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
        // Written by the strategy callbacks and read by the polling loop, possibly on different
        // threads, hence atomic; ready means a decision exists and keepLooping says which
        // decision.
        final AtomicBoolean crashStrategyReady = new AtomicBoolean(false);
        final AtomicBoolean crashKeepLooping = new AtomicBoolean(false);
        // Set only when the polling loop already passed the crash on, so the timeout check below
        // does not pass it a second time.
        boolean chainContinued = false;

        AdapterCore.getLogHandler()
                .logDebugArgs(TAG, "thread name is %s, %s", t.getName(), e);
        AdapterCore.getApmHandler()
                .logEvent("android_crash_caught", SafeModeDataPoint.createCrashTypeBundle(1));
        if (!SafeModeManager.getInstance().isAppRunningCorrect()) {
            // app has not started successfully yet: count the fast crash
            AdapterCore.getApmHandler()
                    .logEvent("android_crash_app_cannot_open", SafeModeDataPoint.createCrashTypeBundle(1));
            // recordFastCrash gets the context and app version and returns the count compared with
            // the threshold below.
            int crashCount = SafeModeManager.getInstance().recordFastCrash(context, appVersion);
            AdapterCore.getLogHandler()
                    .logDebugArgs(TAG, "uncaughtException and App can not open crashcount %s", crashCount);

            if (crashCount >= crashThreshold) {
                AdapterCore.getApmHandler()
                        .logEvent("android_crash_into_safe_mode", SafeModeDataPoint.createCrashTypeBundle(1));
                Intent intent = new Intent(context, SafeModeRecoverActivity.class);
                // NEW_TASK is needed because context need not be an Activity; after the screen is
                // started the crash is still handed to the earlier handler.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                passToDefaultHandler(t, e);
                return;
            }
        } else {
            AdapterCore.getApmHandler()
                    .logEvent("android_crash_app_can_open", SafeModeDataPoint.createCrashTypeBundle(1));
            AdapterCore.getLogHandler().logTrace(TAG, "has running successfully, so no need to go to recover page");
            // A crash after the app ran correctly clears the fast-crash count, so earlier startup
            // crashes no longer push toward safe mode.
            SafeModeManager.getInstance().resetFastCrash(context);
        }

        // An empty result means the throwable matched none of the known JVM crash issue entities;
        // a non-empty md5 identifies the matched issue.
        String md5 = IssueMatcher
                .findMatchingIssueMd5(e, ErrorType.JVM_CRASH, SafeModeManager.getInstance().getIssueEntities());
        AdapterCore.getLogHandler().logDebugArgs(TAG, "md5 is isMatch %s", md5);
        if (TextUtils.isEmpty(md5)) {
            AdapterCore.getLogHandler().logTrace(TAG, "error happened try to req strategy");
            // no known issue matched: generate one and try to get a strategy
            String issueMd5 = SafeModeManager.getInstance().formatThrowable(e, ErrorType.JVM_CRASH);
            AdapterCore.getLogHandler().logDebugArgs(TAG, "genIssue md5 is %s", issueMd5);
            if (javaExceptionListener != null) {
                javaExceptionListener.onCrashIssue(e, issueMd5);
            }

            // True means a cached strategy for this md5 was run, so the thread keeps looping
            // without requesting one.
            if (StrategyCacheManager.getInstance().executeCrashStrategy(issueMd5)) {
                // a cached strategy handled this crash
                crashStrategyReady.set(true);
                crashKeepLooping.set(true);
            } else {
                // to request cmd for crash dealing strategy
                AdapterCore.getApmHandler()
                        .logEvent("android_crash_req_strategy",
                                SafeModeDataPoint.createCrashIssueBundle(1, issueMd5));

                // onFailure decides to pass the crash on, while onSuccess and onStart decide to
                // keep the thread looping; each marks the decision as ready.
                SafeModeManager.getInstance().requestStrategy(issueMd5, "java_crash", new CommandManager.StrategyCallback() {

                    @Override
                    public void onFailure() {
                        AdapterCore.getLogHandler().logTrace(TAG, "onFail");
                        AdapterCore.getApmHandler()
                                .logEvent("android_crash_req_strategy_fail",
                                        SafeModeDataPoint.createCrashIssueBundle(1, issueMd5));
                        crashStrategyReady.set(true);
                        crashKeepLooping.set(false);
                    }

                    @Override
                    public void onSuccess(ReportConfig config) {
                        AdapterCore.getLogHandler().logDebug(TAG, "has command to process this crash");
                        AdapterCore.getApmHandler()
                                .logEvent("android_crash_req_strategy_success",
                                        SafeModeDataPoint.createCrashIssueBundle(1, issueMd5));
                        crashStrategyReady.set(true);
                        crashKeepLooping.set(true);
                    }

                    @Override
                    public void onStart(ReportConfig reportConfig) {
                        AdapterCore.getLogHandler().logErrorArgs(TAG, "startegy is %s", GsonUtils.toJson(reportConfig));
                        crashStrategyReady.set(true);
                        crashKeepLooping.set(true);
                        // give the crashed thread time to start looping again
                        try {
                            AdapterCore.getLogHandler().logDebug(TAG, "sleep to wait for thread looper has create again");
                            Thread.sleep(500);
                            AdapterCore.getLogHandler().logDebug(TAG, "wait for thread looper has created again continue");
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }
            // Polls every 100 ms for up to 5000 ms, about 50 checks. While crashKeepLooping holds,
            // loopMainLooper does not return until that loop stops, and break ends polling once a
            // decision was acted on.
            long beginTime = System.currentTimeMillis();
            // wait for strategy callback in 5s
            while ((System.currentTimeMillis() - beginTime) <= 5 * 1000) {
                try {
                    Thread.sleep(100);
                    if (crashStrategyReady.get()) {
                        AdapterCore.getLogHandler().logErrorArgs(TAG, "crash continue %s", crashKeepLooping.get());
                        if (crashKeepLooping.get()) {
                            AdapterCore.getLogHandler().logErrorArgs(TAG, "keep loop %s", crashKeepLooping.get());
                            loopMainLooper();
                        } else {
                            chainContinued = true;
                            passToDefaultHandler(t, e);
                        }
                        break;
                    }
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
            // Reached after a break or after the five seconds run out; with no decision
            // keepLooping is still false and chainContinued false, so the crash goes to the
            // earlier handler.
            if (!chainContinued && !crashKeepLooping.get()) {
                // strategy timeout
                passToDefaultHandler(t, e);
            }

        } else {
            // Known issue: the crash is only logged and reported, then the thread keeps running
            // messages without a strategy request or the earlier handler.
            AdapterCore.getApmHandler()
                    .logEvent("android_crash_app_can_keep",
                            SafeModeDataPoint.createCrashIssueBundle(1, md5));
            AdapterCore.getLogHandler().logError(TAG, "error happened", e);
            // java exception: crash free
            loopMainLooper();
        }
    }

    public void setJavaExceptionListener(JavaExceptionListener javaExceptionListener) {
        this.javaExceptionListener = javaExceptionListener;
    }

    /**
     * Must run before crashes arrive, since uncaughtException uses context and appVersion. If a
     * JavaCrashCatcher is already the default handler, this one is not installed and the existing
     * one stays in place.
     */
    public void init(Context context, String appVersion) {
        this.context = context;
        this.appVersion = appVersion;
        Thread.UncaughtExceptionHandler currentHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (currentHandler != null) {
            if (currentHandler instanceof JavaCrashCatcher) {
                AdapterCore.getLogHandler().logInfo(TAG, "currentHandler had already");
                return;
            }
            // Kept so that crashes this class does not keep alive still reach the handler that was
            // installed before.
            defaultHandler = currentHandler;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Sets how many fast crashes lead to the safe mode screen.
     */
    public void setCrashThreshold(int crashThreshold) {
        this.crashThreshold = crashThreshold;
    }

    /**
     * Optional hook set through setJavaExceptionListener; invoked on the thread running
     * uncaughtException, before any cached or requested strategy is tried.
     */
    public interface JavaExceptionListener {

        /**
         * Called with a crash that matched no known issue and the md5 generated for it.
         */
        void onCrashIssue(Throwable throwable, String md5);
    }
}
