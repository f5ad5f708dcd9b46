/*
 * Process-wide facade that starts the APM core once from a stored config, then hands out its React
 * Native, OkHttp and debug-view hooks. Callers call setConfig first, then init. Apart from the two
 * debug-window calls, every method that reaches the core checks the initialized flag, and until
 * init has run it does nothing or returns null or an empty list. init converts the config through
 * ApmConfigConverter and passes the optional reporters, logger, executors and preferences proxy to
 * the core builder. It then applies the React settings and starts all monitors.
 */
package com.dalveren.bke.lib.apm.sdk;

import android.app.Activity;
import android.text.TextUtils;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.dalveren.apm.base.api.config.UserConfig;
import com.dalveren.apm.base.api.params.AppSessionParams;
import com.dalveren.apm.base.api.react.JsProjectInfo;
import com.dalveren.apm.base.api.react.ReactLifecycleMonitor;
import com.dalveren.apm.base.api.react.ReportScene;
import com.dalveren.apm.base.api.reporter.ReportRequestBuilder;
import com.dalveren.apm.base.log.ApmLogPrinter;
import com.dalveren.apm.core.Apm;
import com.dalveren.apm.core.builder.ApmBuilder;
import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;

import okhttp3.EventListener;
import okhttp3.Interceptor;

public class SeaBankApm {

    /**
     * Read by init and again by adaptReact, so replacing it after init leaves the running core as
     * it was but changes what adaptReact checks.
     */
    public SeaBankApmConfig config;
    public ApmConfigConverter converter = new ApmConfigConverter();
    private static final String TAG = "SeaBankApmSDK";
    /**
     * Set by the first init call that gets through, and cleared only when that call finds no
     * config.
     */
    private final AtomicBoolean initialized = new AtomicBoolean(false);

    private SeaBankApm() {
    }

    /**
     * Holder idiom: the JVM creates INSTANCE on first access to this nested class, lazily and only
     * once.
     */
    private static class InstanceHolder {
        private static final SeaBankApm INSTANCE = new SeaBankApm();

        public static SeaBankApm getInstance() {
            return INSTANCE;
        }
    }

    public static SeaBankApm getInstance() {
        return InstanceHolder.getInstance();
    }

    public boolean isInitialized() {
        return initialized.get();
    }

    public void hideDebugWindow() {
        Apm.INSTANCE.debugView().hideApmWindow();
    }

    public void setConfig(SeaBankApmConfig seaBankAPMConfig) {
        this.config = seaBankAPMConfig;
    }

    /**
     * Only updates the running core and leaves the stored config untouched, so a value passed
     * before init is dropped and init uses the config's own fingerprint.
     */
    public void setSecurityFingerPrint(String dfp) {
        if (!TextUtils.isEmpty(dfp) && initialized.get()) {
            Apm.INSTANCE.params().setSecurityFingerPrint(dfp);
        }
    }

    public void showDebugWindow(Activity activity) {
        Apm.INSTANCE.debugView().showApmWindow(activity, true);
    }

    public void showNetHistory(Activity activity) {
        if (initialized.get()) {
            Apm.INSTANCE.debugView().showNetInfo(activity);
        } else {
            AdapterCore.getLogHandler().debug(TAG, "Apm sdk has not init yet in showNetHistory.");
        }
    }

    public void init() {
        // compareAndSet lets exactly one caller through even under concurrent calls; every later
        // call logs and returns.
        if (!initialized.compareAndSet(false, true)) {
            AdapterCore.getLogHandler().debug(TAG, "sdk has been inited");
            return;
        }
        // The flag is reset before throwing so init can be retried after setConfig.
        if (config == null) {
            initialized.set(false);
            throw new RuntimeException("You need init seaBankApmConfig First");
        }
        Apm apm = Apm.INSTANCE;
        apm.preInitLifecycle(config.getApplication());
        UserConfig userConfig = converter.toApmConfig(config);
        AppSessionParams apmParams = converter.buildParams(config);
        ApmBuilder apmBuilder = apm.builder(config.getApplication())
                .setLogLevel(config.getLogLevel())
                .setDebug(config.isDebugEnabled())
                .setConfig(userConfig)
                .setParams(apmParams);
        List<ReportRequestBuilder> reporterList = config.getReporters();
        if (reporterList != null) {
            for (ReportRequestBuilder reporter : reporterList) {
                apmBuilder.addReporter(reporter);
            }
        }
        // Each optional piece below is passed only when non-null, leaving the builder's own
        // setting otherwise; the log proxy reads config.getLogger() when invoked, not now.
        if (config.getLogger() != null) {
            apmBuilder.setLogProxy(new Function0<ApmLogPrinter>() {
                @Override
                public ApmLogPrinter invoke() {
                    return config.getLogger();
                }
            });
        }
        if (config.getIoExecutor() != null) {
            apmBuilder.setCallbackExecutor(config.getIoExecutor());
        }
        if (config.getCpuExecutor() != null) {
            apmBuilder.setWorkExecutor(config.getCpuExecutor());
        }
        if (config.getSingleExecutor() != null) {
            apmBuilder.setReportExecutor(config.getSingleExecutor());
        }
        if (config.getSpProxy() != null) {
            apmBuilder.setSpConfig(config.getSpProxy());
        }
        apmBuilder.initialize();
        Apm react = Apm.INSTANCE;
        // Boot-time React reporting is switched off on every init, and a custom block-info
        // reporter is attached only when the config has one.
        react.react().setIsReportOnBootEnable(false);
        if(config.getReactBlockInfoReporter()!=null){
            react.react().setReactBlockInfoReporter(config.getReactBlockInfoReporter());
        }
        react.startAll();
    }

    /**
     * Attaches the core's React Native monitor to the manager and lifecycle adapter; it logs and
     * returns when the manager is null or init has not run.
     */
    public void adaptReact(ReactLifecycleMonitor lifecycleAdapter, ReactInstanceManager reactInstanceManager) {
        if (reactInstanceManager == null || !initialized.get()) {
            AdapterCore.getLogHandler().debug(TAG, "Apm sdk has not init yet in adaptReact.");
            return;
        }
        Apm apm = Apm.INSTANCE;
        apm.react().createRnMonitorInstance(reactInstanceManager);
        apm.react().adapterStrategy(lifecycleAdapter);
        // The forced local report and project registration happen only when the separate RN SDK is
        // not used and the task set contains ALL_MONITORS or RN_MONITOR; a null task set skips
        // both.
        if (!config.isUseApmRNSdk()
            && config.getEnableTasks()!=null
            && (config.getEnableTasks().contains(ApmConstant.EnableTask.ALL_MONITORS)
                || config.getEnableTasks().contains(ApmConstant.EnableTask.RN_MONITOR))) {
            apm.react().forceLocalReport();
            // A null rnProjectName is sent as an empty string.
            apm.react().forceRegisterJsProjectInfo(reactInstanceManager,
                    new JsProjectInfo(config.getBundleId(),
                            config.getRnProjectName() == null ? "" : config.getRnProjectName(),
                            config.getAppKey()),
                    config.getUserId());
        }
    }

    /**
     * Returns null before init, so a caller adding it to an OkHttp client must check for null.
     */
    public EventListener.Factory getEventListenerFactory() {
        if (initialized.get()) {
            EventListener.Factory f = Apm.INSTANCE.okhttp().custom(null, null, null).getEventListenerFactory();
            return f;
        }
        AdapterCore.getLogHandler().debug(TAG, "Apm sdk has not init yet in getHamsterEventListenerFactory.");
        return null;
    }

    public Interceptor getInterceptor() {
        if (initialized.get()) {
            return Apm.INSTANCE.okhttp().custom(null, null, null).getInterceptor();
        }
        AdapterCore.getLogHandler().debug(TAG, "Apm sdk has not init yet in getInterceptor.");
        return null;
    }

    public void initReactModule(ReactContext reactContext) {
        if (reactContext == null || !initialized.get()) {
            AdapterCore.getLogHandler().debug(TAG, "Apm sdk has not init yet in initReactModule.");
        } else {
            Apm.INSTANCE.react().markReactContext(reactContext);
        }
    }

    /**
     * Logs when init has not run, but returns silently on a null manager.
     */
    public void reportReactBlockInfoActively(ReactInstanceManager reactInstanceManager) {
        if (!initialized.get()) {
            AdapterCore.getLogHandler().debug(TAG, "Apm sdk has not init yet in reportReactBlockInfoActively.");
            return;
        }

        if (reactInstanceManager == null) {
            return;
        }

        Apm.INSTANCE.react().reportReactBlockInfo(reactInstanceManager, ReportScene.PROXY);
    }

    /**
     * Returns a new empty list, never null, when init has not run or the context is null;
     * otherwise the core's list is returned directly.
     */
    public List<ReactContextBaseJavaModule> getRnModules(ReactApplicationContext reactApplicationContext) {
        List<ReactContextBaseJavaModule> modules = new ArrayList<>();

        if (!initialized.get() || reactApplicationContext == null) {
            return modules;
        }

        return Apm.INSTANCE.react().getRnModule(reactApplicationContext);
    }

}
