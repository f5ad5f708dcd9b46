/*
 * Process-wide singleton that holds the SDK configuration and application context, runs
 * initialization once, and relays SDK callbacks to the app's callback on the main thread.
 * startInit moves initStatus from IDLE through STARTING to READY or FAILED, or back to IDLE when
 * config or context is missing, so a later call can retry. Initialization pushes config values
 * into ValueStore and ApiClient, queues detection setup on TaskScheduler, requests a token fetch,
 * and reports the outcome through isReady. Each SPSCallback method wraps its notify counterpart in
 * a Runnable posted to the main looper when a Handler exists.
 */
package com.dalveren.shpssdk.core;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dalveren.shpssdk.SPSCallback;
import com.dalveren.shpssdk.SPSExtCallbackAdapter;
import com.dalveren.shpssdk.SPSExtType;
import com.dalveren.shpssdk.SPSType;
import com.dalveren.shpssdk.codec.StringDecoder;
import com.dalveren.shpssdk.core.callback.ValueStore;
import com.dalveren.shpssdk.core.ntp.Clock;
import com.dalveren.shpssdk.detection.check.DetectionManager;
import com.dalveren.shpssdk.network.ApiClient;

import java.util.Map;

public class SdkController implements SPSCallback {

    /**
     * Null only if the constructor failed; runOnMainThread then runs callbacks on the caller's
     * thread, and postToMainThread drops them.
     */
    private Handler mainHandler;
    private volatile Context appContext = null;
    private SPSClient.SPSConfig config = null;
    /**
     * Written by startInit and finishInit; volatile so the unlocked check in startInit and the
     * reads in isAvailable see the latest value.
     */
    private volatile SPSSettings.State initStatus = SPSSettings.State.IDLE;
    private static volatile SdkController instance;

    /**
     * Each notify helper drops the event when no config or app callback is set yet, so callbacks
     * fired before startInit stores a config are lost.
     */
    private void notifyRiskTokenSuccess(String riskToken) {
        if (config != null && config.callback != null) {
            config.callback.onGetRiskTokenSuccess(riskToken);
        }
    }

    private void notifyRiskTokenFail(int failType, String msg) {
        if (config != null && config.callback != null) {
            config.callback.onGetRiskTokenFail(failType, msg);
        }
    }

    private void notifyPollResult(SPSType result) {
        if (config != null && config.callback != null) {
            config.callback.pollResult(result);
        }
    }

    private void notifyExtPollResult(Map<Integer, SPSExtType> result) {
        // The cast relies on the instanceof check inside hasExtCallback.
        if (hasExtCallback()) {
            ((SPSExtCallbackAdapter) config.callback).pollResult(result);
        }
    }

    private void notifyReady(boolean registered) {
        if (config != null && config.callback != null) {
            config.callback.isReady(registered);
        }
    }

    private void notifyVerifyCertFail(String certInfo) {
        if (config != null && config.callback != null) {
            config.callback.onVerifyCertificationFail(certInfo);
        }
    }

    @Override
    public void onGetRiskTokenSuccess(final String riskToken) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                notifyRiskTokenSuccess(riskToken);
            }
        });
    }

    @Override
    public void onGetRiskTokenFail(final int failType, final String info) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                notifyRiskTokenFail(failType, info);
            }
        });
    }

    @Override
    public void onVerifyCertificationFail(final String info) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                notifyVerifyCertFail(info);
            }
        });
    }

    @Override
    public void pollResult(final SPSType result) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                notifyPollResult(result);
            }
        });
    }

    @Override
    public void spsLog(int level, String log) {
        SPSClient.getInstance().log(level, log);
    }

    @Override
    public void isReady(final boolean ready) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                notifyReady(ready);
            }
        });
    }

    /**
     * When no Handler exists the runnable runs inline on the caller's thread, so delivery still
     * happens; postToMainThread drops the runnable in that case.
     */
    public void runOnMainThread(Runnable runnable) {
        if (runnable != null) {
            if (mainHandler != null) {
                mainHandler.post(runnable);
            } else {
                runnable.run();
            }
        }
    }

    public void pollExtResult(final Map<Integer, SPSExtType> result) {
        runOnMainThread(new Runnable() {
            public void run() {
                notifyExtPollResult(result);
            }
        });
    }

    /**
     * Creates the main-looper Handler and tries to get the Application through a reflective static
     * call named by decoded strings, so a context can exist before setContext. Any failure also
     * clears the Handler, leaving callbacks to run inline.
     */
    private SdkController() {
        //try context
        try {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            String className = StringDecoder.decode("17191304181F1358140607593714021E001C020E231E05131612", "vwwvwvwvu");
            String methodName = StringDecoder.decode("14000404101803340707191F1514021E1A19", "wuvvuvwuw");
            Object app = Reflect.invokeStaticNoArgByName(className, methodName);
            // The reflective result is used only when it is an Application; otherwise appContext
            // stays null until setContext supplies one.
            if (app instanceof Application) {
                appContext = ((Application) app).getApplicationContext();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            mainHandler = null;
        }
    }

    /**
     * True once initialization has finished, whether it succeeded or failed; IDLE and STARTING
     * give false.
     */
    public boolean isAvailable() {
        return initStatus == SPSSettings.State.FAILED || initStatus == SPSSettings.State.READY;
    }

    /**
     * isBlocked and isNotRegistered both compare the value from getRiskCode, so either may trigger
     * the metadata lookup there.
     */
    public boolean isBlocked() {
        return getRiskCode() == 3001;
    }

    /**
     * Reads the config's debugEnabled flag; false before any config is set.
     */
    public boolean isCertified() {
        return config != null && config.debugEnabled;
    }

    public boolean isNotRegistered() {
        return getRiskCode() == 1001;
    }

    public static SdkController getInstance() {
        if (instance == null) {
            synchronized (SdkController.class) {
                if (instance == null) {
                    instance = new SdkController();
                }
            }
        }
        return instance;
    }

    public Context getContext() {
        return appContext;
    }

    /**
     * Keeps only the first non-null context and prefers its application context. A context already
     * found by the constructor, or set by an earlier call, is never replaced.
     */
    public void setContext(Context context) {
        if (appContext == null) {
            synchronized (SdkController.class) {
                if (appContext == null) {
                    if (context != null) {
                        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                    }
                }
            }
        }
    }

    /**
     * Without a config, the metadata value is read on every call. With a config, an env of 0 is
     * replaced by the metadata value and cached in config.env, so later calls skip the lookup
     * unless the metadata also gave 0.
     */
    public int getRiskCode() {
        if (config == null) {
            return DeviceInfo.getMetaDataInt();
        } else {
            if (config.env == 0) {
                int metaDataInt = DeviceInfo.getMetaDataInt();
                config.env = metaDataInt;
            }
            return config.env;
        }
    }

    public void postToMainThread(Runnable runnable) {
        if (mainHandler != null && runnable != null) {
            mainHandler.post(runnable);
        }
    }

    public boolean hasExtCallback() {
        return config != null && config.callback instanceof SPSExtCallbackAdapter;
    }

    /**
     * Detection setup runs later on TaskScheduler, so an exception thrown there never reaches the
     * try in startInit and cannot set the status to FAILED.
     */
    private void scheduleInit() {
        TaskScheduler.post(new Runnable() {
            @Override
            public void run() {
                initRiskChecker();
            }
        });
    }

    private void initRiskChecker() {
        Clock.getInstance();
        DetectionManager.getInstance().configure(config.secure, config.enableLog, config.timeoutMillis, config.testMode);
    }

    /**
     * Requires config and config.headers to be non-null, since isEmpty is called on headers
     * directly. The base URL and ValueStore entry 4302 are set only for a non-empty appId.
     */
    private void reportInitInfo() {
        ValueStore.getInstance().recordValue(4215, getRiskCode());
        ApiClient.getInstance().initParams(config.params);
        if (!TextUtils.isEmpty(config.appId)) {
            ValueStore.getInstance().recordValue(4302, config.appId);
            ApiClient.getInstance().setBaseUrl(config.appId);
        }
        if (!config.headers.isEmpty()) {
            ApiClient.getInstance().applyHeaders(config.headers, config.keyManagers);
        }
    }

    /**
     * Records the final state and notifies the app through isReady, which posts to the main thread
     * when a Handler exists, so the app may see readiness after startInit has returned.
     */
    private void finishInit(boolean success) {
        initStatus = success ? SPSSettings.State.READY : SPSSettings.State.FAILED;
        SPSSettings.recordState(1, initStatus);
        isReady(success);
    }

    public void startInit(SPSClient.SPSConfig newConfig) {
        // Recorded on every call, before the status check, so repeated and ignored calls are
        // recorded too.
        SPSSettings.recordEvent(128, SPSSettings.State.READY);
        // Double-checked: the unlocked check skips the lock once init has started, and the locked
        // check stops two threads from both initializing.
        if (initStatus != SPSSettings.State.IDLE) {
            return;
        }
        synchronized (SdkController.class) {
            if (initStatus != SPSSettings.State.IDLE) {
                return;
            }
            initStatus = SPSSettings.State.STARTING;
            SPSSettings.recordState(1, initStatus);
            // A null argument keeps the config from an earlier call, so a retry after the IDLE
            // fallback can reuse it.
            if (newConfig != null) {
                config = newConfig;
            }
            boolean success = true;
            // An exception from reporting, scheduling or the token fetch request marks init
            // FAILED. Because the status then leaves IDLE, a failed init is never retried.
            if (config != null && appContext != null) {
                try {
                    reportInitInfo();
                    scheduleInit();
                    TokenCacheManager.getInstance().requestFetch(1);
                } catch (Throwable e) {
                    SdkLog.logErrorTrace(e);
                    e.printStackTrace();
                    success = false;
                }
                finishInit(success);
            } else {
                // no config or context yet: fall back to idle so a later call can retry
                initStatus = SPSSettings.State.IDLE;
                SPSSettings.recordState(1, initStatus);
            }
        }
    }

}
