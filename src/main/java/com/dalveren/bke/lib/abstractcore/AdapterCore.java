/*
 * Keeps one shared instance that holds, for each of many features, the handler the host app plugs
 * in, and hands out a built-in fallback when none has been plugged in. For each feature an adapt
 * method stores the caller's handler and a get method returns it. If the get method finds no
 * handler, it creates a default once, caches it in a separate field and logs a hint. Every log
 * line goes through getLogHandler, so the logger can itself be swapped by adaptLogHandler. A
 * handler should be adapted before its first get, because callers keep whatever reference a getter
 * returned, even a default.
 */
package com.dalveren.bke.lib.abstractcore;

import android.annotation.SuppressLint;
import android.util.Log;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.abstractcore.adapter.EventTracker;
import com.dalveren.bke.lib.abstractcore.adapter.ActivityLifecycle;
import com.dalveren.bke.lib.abstractcore.adapter.AnalyticsLogger;
import com.dalveren.bke.lib.abstractcore.adapter.RegionConfig;
import com.dalveren.bke.lib.abstractcore.adapter.ContextListener;
import com.dalveren.bke.lib.abstractcore.adapter.TextCodec;
import com.dalveren.bke.lib.abstractcore.adapter.LaunchCrashListener;
import com.dalveren.bke.lib.abstractcore.adapter.LoginCallbacks;
import com.dalveren.bke.lib.abstractcore.adapter.ActivityTracker;
import com.dalveren.bke.lib.abstractcore.adapter.SessionTimeoutHandler;
import com.dalveren.bke.lib.abstractcore.adapter.UidProvider;
import com.dalveren.bke.lib.abstractcore.adapter.Logger;
import com.dalveren.bke.lib.abstractcore.adapter.HttpClientProvider;
import com.dalveren.bke.lib.abstractcore.adapter.ValueSink;
import com.dalveren.bke.lib.abstractcore.adapter.ReactPackageDelegate;
import com.dalveren.bke.lib.abstractcore.adapter.ActivityRouter;
import com.dalveren.bke.lib.abstractcore.adapter.DeviceInfoProvider;
import com.dalveren.bke.lib.abstractcore.adapter.KeyValueStore;
import com.dalveren.bke.lib.abstractcore.adapter.ThreadProvider;
import com.dalveren.bke.lib.abstractcore.adapter.SceneTracker;
import com.dalveren.bke.lib.abstractcore.adapter.ReportSink;
import com.dalveren.bke.lib.abstractcore.adapter.UserInfo;
import com.dalveren.bke.lib.abstractcore.adapter.ProcessLister;
import com.dalveren.bke.lib.abstractcore.adapter.UidHelper;
import com.dalveren.bke.lib.abstractcore.adapter.NetworkCallback;
import com.dalveren.bke.lib.abstractcore.adapter.HeaderHelper;

import java.util.HashMap;

/**
 * Singleton that holds the handler for each feature.
 * When no handler has been adapted, a default implementation is returned.
 */
public class AdapterCore {

    public static final int MODE_ZERO = 0;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    /**
     * Every log line written by this class carries this tag, including the direct Log.e call made
     * when a null logger is passed in.
     */
    private static String TAG = "AdapterCore";
    public static final String PUSH_DATA_KEY = "PUSH_DATA_KEY";
    public static final String RN_PREFIX_N = "n/";
    public static final String RN_PREFIX = "rn/";
    public static final String RN_SEABANK_PREFIX = "rn/@shopee-rn/seabank/";
    public static final int MODE_THREE = 3;
    public static final int MODE_FOUR = 4;
    public static final int MODE_INVALID = -1;
    /**
     * This is declared apart from the other handlers, but it follows the same pairing: an adapted
     * value here, and the lazily built fallback in defaultThreadManagerHandler further down.
     */
    private ThreadProvider threadManagerHandler;
    /**
     * Only getLogHandler creates this, and only when no logger has been adapted. Once created it
     * is kept, so a later adaptLogHandler hides it without discarding it.
     */
    private LogcatLogger logHandlerDefault = null;
    //region Member
    @NonNull
    private Logger logHandler;
    /**
     * From here on, each adapted field is paired with a default field. Only the matching adapt
     * method assigns the adapted field, and only the matching get method fills the default field
     * on its first call. Once a non-null handler is stored it can be replaced but never cleared,
     * because every adapt method returns early on null.
     */
    private RegionConfig appEnvHandler;
    private DefaultAppEnvHandler defaultAppEnvHandler = null;
    private KeyValueStore storageHandler;
    private NullKeyValueStore defaultStorageHandler;
    private ActivityRouter routerHandler;
    private IDefaultRouterHandler defaultRouterHandler = null;
    private DeviceInfoProvider securityHandler;
    private IDefaultSecurityHandler defaultSecurityHandler = null;
    private ReactPackageDelegate reactHandler;
    private IDefaultReactHandler defaultReactHandler = null;
    private ProcessLister webHandler;
    private IDefaultWebHandler defaultWebHandler = null;
    private HttpClientProvider netHandler;
    private NoOpNetworkFactory defaultNetHandler = null;
    private ActivityLifecycle activityHandler;
    private NoOpActivityCallbacks defaultActivityHandler = null;
    private AnalyticsLogger apmHandler;
    private NoOpTrackingAdapter defaultApmHandler = null;
    private ReportSink trackingHandler;
    private IDefaultTrackingHandler defaultTrackingHandler = null;
    private ValueSink pageMonitorHandler;
    private DefaultPageMonitorHandler defaultPageMonitorHandler = null;
    private ContextListener appStateHandler;
    private NoOpAppStartHandler defaultAppStateHandler = null;
    private TextCodec cerHandler;
    /**
     * Unlike the other default fields this one is public. Code elsewhere may assign it directly,
     * and getCerHandler then returns that value without creating its own or writing the hint.
     */
    public NoOpServerConfigHandler defaultCerHandler = null;
    private SceneTracker traceIdHandler;
    /**
     * getEventHandler uses this as the fallback for eventHandler. Since getEventHandler returns it
     * as a SessionTimeoutHandler, NoOpApplicationListener must be of that type.
     */
    private NoOpApplicationListener defaultEventHandler = null;
    private SessionTimeoutHandler eventHandler;
    private IDefaultUserHandler defaultUserHandler = null;
    private UserInfo userHandler;
    private SceneTracker defaultTraceIdHandler = null;
    private UidProvider jniHandler;
    /**
     * This is typed as the interface because getJniHandler fills it with an anonymous class rather
     * than a named default class.
     */
    private UidProvider defaultJniHandler = null;
    //endregion
    private LaunchCrashListener crashHandler;
    private NoOpCrashHandler defaultCrashHandler;
    private NetworkCallback netProcessHandler;
    /**
     * As with defaultJniHandler, getNetProcessHandler fills this with an anonymous
     * NetworkCallback.
     */
    private NetworkCallback defaultNetProcessHandler = null;

    private LoginCallbacks dynamicFeatureHandler;
    private NoOpDynamicFeatureHandler defaultDynamicFeatureHandler;
    private ActivityTracker eventCenterHandler;
    private NoOpDataHandler defaultEventCenterHandler;
    private IDefaultThreadManagerHandler defaultThreadManagerHandler;

    /**
     * The constructor is private, so InstanceHolder makes the only instance, and every static
     * method works on that one object.
     */
    private AdapterCore() {
    }

    /**
     * Every static method reaches its state through this call, so all of them read and write the
     * same fields.
     */
    private static AdapterCore getInstance() {
        return InstanceHolder.getInstance();
    }

    // Logs the adapt call; a repeated call is logged together with its call stack.
    private static void logAdaptCall(String daptFunName, boolean isDeassign) {
        // The value starts as a single space so the message still reads cleanly when the stack
        // cannot be captured.
        String stack = " ";
        if (isDeassign) {
            try {
                // The exception is only created, never thrown. fillInStackTrace records the
                // current call stack, so the text shows which code called the adapt method a
                // second time.
                stack = " " + Log.getStackTraceString(new Exception("repeated call stack:").fillInStackTrace());
            } catch (RuntimeException e) {
                // If capturing fails, stack stays " " and the repeat is still logged below, just
                // without the trace.
                getLogHandler().logError(TAG, "get stackError ", e);
            }
            getLogHandler().logDebug(TAG, "Repeated calls to " + daptFunName + stack);
        } else {
            // Adapt methods call this before they assign, so a first call is logged through the
            // logger in place at that moment.
            getLogHandler().logInfo(TAG, "call " + daptFunName);
        }
    }

    // Only logs repeated calls, used while the log handler itself is being adapted.
    @SuppressLint("log_use")
    private static void warnRepeatedCall(String daptFunName, boolean isDeassign) {
        // Unlike logAdaptCall this writes nothing on a first call. adaptLogHandler writes its own
        // info line once the new logger is installed.
        String stack = " ";
        if (isDeassign) {
            try {
                stack = " " + Log.getStackTraceString(new Exception("repeated call stack:").fillInStackTrace());
            } catch (RuntimeException e) {
                getLogHandler().logError(TAG, "get stackError ", e);
            }
            // This runs before adaptLogHandler assigns the new logger, so the repeat warning goes
            // to the logger being replaced.
            getLogHandler().logDebug(TAG, "Repeated calls to " + daptFunName + stack);
        }
    }

    /**
     * This shows the lookup every getter here follows. For example, if adaptUserHandler was never
     * called, the first call builds an IDefaultUserHandler, logs the hint and returns it. Later
     * calls return that same object without logging. After adaptUserHandler(h), every call returns
     * h.
     */
    public static UserInfo getUserHandler() {

        if (getInstance().userHandler != null) {
            return getInstance().userHandler;
        }

        // The null check on the default field means the default is built once and the hint is
        // logged once, not on every call.
        if (getInstance().defaultUserHandler == null) {
            getInstance().defaultUserHandler = new IDefaultUserHandler();
            getLogHandler().logDebug(TAG, "call getUserHandler will return defaultUserHandler~, suggest u call adaptApi to set your impl");
        }
        return getInstance().defaultUserHandler;

    }

    /**
     * This shows the pattern every adapt method follows. A null argument is logged at trace level
     * and ignored, so the handler already set, or the default, stays in use.
     */
    public static void adaptEventHandler(SessionTimeoutHandler eventHandler) {
        if (null == eventHandler) {
            getLogHandler().logTrace(TAG, "Calling adaptEventHandler with null is to be prohibited!");
            return;
        }

        // The repeat flag is taken before the assignment. A second adapt call therefore sees the
        // earlier handler and logs a stack trace, while the first call only logs at info level.
        logAdaptCall("adaptEventHandler", getInstance().eventHandler != null);
        getInstance().eventHandler = eventHandler;
    }

    /**
     * If eventHandler is unset, this returns the cached NoOpApplicationListener from
     * defaultEventHandler, building it on the first call.
     */
    public static SessionTimeoutHandler getEventHandler() {
        if (getInstance().eventHandler != null) {
            return getInstance().eventHandler;
        }

        if (getInstance().defaultEventHandler == null) {
            getInstance().defaultEventHandler = new NoOpApplicationListener();
            getLogHandler().logDebug(TAG, "call getEventHandler will return defaultEventHandler~, suggest u call adaptApi to set your impl");
        }
        return getInstance().defaultEventHandler;
    }

    @SuppressLint("log_use")
    public static void adaptLogHandler(Logger log) {
        if (null == log) {
            // A null logger is reported through android.util.Log directly, so nothing about the
            // current logger is read.
            Log.e(TAG, "Calling adaptLogHandler with null is to be prohibited!");
            return;
        }

        // The flag is true whenever any logger was adapted before, so replacing a logger always
        // goes through the repeat path.
        warnRepeatedCall("adaptLogHandler", getInstance().logHandler != null);
        getInstance().logHandler = log;
        // The assignment has already happened, so getLogHandler returns the new logger here, and
        // this confirmation is its first entry.
        getLogHandler().logInfo(TAG, "call adaptLogHandler");
    }

    /**
     * Every logging call in this class goes through here, so the result is never null. It is the
     * adapted logger if one is set, otherwise the LogcatLogger built on first use.
     */
    public static Logger getLogHandler() {
        if (getInstance().logHandler != null) {
            return getInstance().logHandler;
        }
        if (getInstance().logHandlerDefault == null) {
            getInstance().logHandlerDefault = new LogcatLogger();
            // The hint is written on the new default instance directly, because the adapted field
            // is still null at this point.
            getInstance().logHandlerDefault.logDebug(TAG, "call getLogHandler will return defaultLogHandler~, suggest u call adaptApi to set your impl");
        }
        return getInstance().logHandlerDefault;
    }

    /**
     * Callers that reach this before adaptStorageAdapterHandler get a NullKeyValueStore. They keep
     * that object even after a real store is adapted later.
     */
    public static KeyValueStore getStorageAdapterHandler() {
        if (getInstance().storageHandler != null) {
            return getInstance().storageHandler;
        }

        if (getInstance().defaultStorageHandler == null) {
            getInstance().defaultStorageHandler = new NullKeyValueStore();
            getLogHandler().logDebug(TAG,
                "call getStorageAdapterHandler will return defaultStorageAdapterHandler~, suggest u call adaptApi to set your impl");
        }

        return getInstance().defaultStorageHandler;
    }

    /**
     * The fallback is an anonymous SceneTracker that holds no state itself. Every method hands
     * itself and its arguments to a static EventTracker call and returns that call's result where
     * there is one.
     */
    public static SceneTracker getTraceIdHandler() {
        if (getInstance().traceIdHandler != null) {
            return getInstance().traceIdHandler;
        }

        if (getInstance().defaultTraceIdHandler == null) {
            // Each method forwards to the EventTracker call written in its body, whatever its own
            // name suggests. For example, init calls onSceneReset, setTopPage calls
            // onParamsChanged, setAction calls onTopPageChanged and getScene calls getActionName.
            SceneTracker tr = new SceneTracker() {
                @Override
                public void init() {
                    EventTracker.onSceneReset(this);
                }

                @Override
                public String getSceneName() {
                    return EventTracker.getCurrentScene(this);
                }

                @Override
                public Object beginScene(String sceneName, String pageName, String eventName) {
                    return EventTracker.beginScene(this, sceneName, pageName, eventName);
                }

                @Override
                public void endScene(String sceneName) {
                    EventTracker.onSceneEnd(this, sceneName);
                }

                @Override
                public void setTopPage(String topPage) {
                    EventTracker.onParamsChanged(this, topPage);
                }

                @Override
                public String getAction(String eventName) {
                    return EventTracker.generateUuid(this, eventName);
                }

                @Override
                public void onAction(String eventId) {
                    EventTracker.onSceneStart(this, eventId);
                }

                @Override
                public void setAction(String eventId) {
                    EventTracker.onTopPageChanged(this, eventId);
                }

                @Override
                public String getScene(String sceneName) {
                    return EventTracker.getActionName(this, sceneName);
                }
            };
            // The tracker is stored before the hint is logged, so a repeated lookup returns this
            // same instance.
            getInstance().defaultTraceIdHandler = tr;
            getLogHandler().logDebug(TAG,
                "call getTraceIdHandler will return defaultTraceIdHandler~, suggest u call adaptApi to set your impl");
        }
        return getInstance().defaultTraceIdHandler;
    }

    /**
     * The fallback here is an IDefaultWebHandler, built the same lazy, log-once way as the other
     * defaults.
     */
    public static ProcessLister getWebAdapterHandler() {
        if (getInstance().webHandler != null) {
            return getInstance().webHandler;
        }
        if (getInstance().defaultWebHandler == null) {
            getInstance().defaultWebHandler = new IDefaultWebHandler();
            getLogHandler().logDebug(TAG,
                "call getWebAdapterHandler will return defaultWebHandler~, suggest u call adaptApi to set your impl");
        }
        return getInstance().defaultWebHandler;
    }

    public static ReactPackageDelegate getReactAdapterHandler() {
        if (getInstance().reactHandler != null) {
            return getInstance().reactHandler;
        }
        if (getInstance().defaultReactHandler == null) {
            getInstance().defaultReactHandler = new IDefaultReactHandler();
            getLogHandler().logDebug(TAG,
                "call getReactAdapterHandler will return defaultReactHandler~, suggest u call adaptApi to set your impl");
        }
        return getInstance().defaultReactHandler;
    }

    /**
     * getRouterAdapterHandler never returns null. hasRouterHandler is the only way to tell whether
     * a router was really adapted.
     */
    public static ActivityRouter getRouterAdapterHandler() {
        if (getInstance().routerHandler != null) {
            return getInstance().routerHandler;
        }

        if (getInstance().defaultRouterHandler == null) {
            getInstance().defaultRouterHandler = new IDefaultRouterHandler();
            getLogHandler().logDebug(TAG,
                "call getRouterAdapterHandler will return defaultRouterHandler~, suggest u call adaptApi to set your impl");
        }
        return getInstance().defaultRouterHandler;
    }

    public static DeviceInfoProvider getSecurityAdapterHandler() {
        if (getInstance().securityHandler != null) {
            return getInstance().securityHandler;
        }
        if (getInstance().defaultSecurityHandler == null) {
            getInstance().defaultSecurityHandler = new IDefaultSecurityHandler();
            getLogHandler().logDebug(TAG,
                "call getSecurityAdapterHandler will return defaultSecurityHandler~, suggest u call adaptApi to set your impl");
        }
        return getInstance().defaultSecurityHandler;
    }

    /**
     * Until adaptNet is called, network users receive a NoOpNetworkFactory.
     */
    public static HttpClientProvider getNetAdapterHandler() {
        if (getInstance().netHandler != null) {
            return getInstance().netHandler;
        }
        if (getInstance().defaultNetHandler == null) {
            getInstance().defaultNetHandler = new NoOpNetworkFactory();
            getLogHandler().logDebug(TAG,
                "call getNetAdapterHandler will return defaultNetHandler~, suggest u call adaptApi to set your impl");
        }
        return getInstance().defaultNetHandler;
    }

    public static ActivityLifecycle getActivityHandler() {
        if (getInstance().activityHandler != null) {
            return getInstance().activityHandler;
        }
        if (getInstance().defaultActivityHandler == null) {
            getInstance().defaultActivityHandler = new NoOpActivityCallbacks();
            getLogHandler().logDebug(TAG,
                "call getActivityHandler will return defaultActivityHandler~, suggest u call adaptApi to set your impl");
        }
        return getInstance().defaultActivityHandler;
    }

    public static AnalyticsLogger getApmHandler() {
        if (getInstance().apmHandler != null) {
            return getInstance().apmHandler;
        }

        if (getInstance().defaultApmHandler == null) {
            getInstance().defaultApmHandler = new NoOpTrackingAdapter();
            getLogHandler().logDebug(TAG, "call getApmHandler will return defaultAPMHandler~, suggest u call adaptApi to set your impl");
        }
        return getInstance().defaultApmHandler;
    }

    /**
     * getTrackingHandler and getApmHandler are separate slots with separate defaults,
     * IDefaultTrackingHandler and NoOpTrackingAdapter. Adapting one does not affect the other.
     */
    public static ReportSink getTrackingHandler() {
        if (getInstance().trackingHandler != null) {
            return getInstance().trackingHandler;
        }

        if (getInstance().defaultTrackingHandler == null) {
            getInstance().defaultTrackingHandler = new IDefaultTrackingHandler();
            getLogHandler().logDebug(TAG,
                "call getTrackingHandler will return defaultTrackingHandler~, suggest u call adaptApi to set your impl");
        }
        return getInstance().defaultTrackingHandler;
    }

    public static ValueSink getPageMonitorAdapterHandler() {
        if (getInstance().pageMonitorHandler != null) {
            return getInstance().pageMonitorHandler;
        }
        if (getInstance().defaultPageMonitorHandler == null) {
            getInstance().defaultPageMonitorHandler = new DefaultPageMonitorHandler();
            getLogHandler().logDebug(TAG,
                "call getPageMonitorAdapterHandler will return defaultPageMonitorHandler~, suggest u call adaptApi to set your impl");
        }
        return getInstance().defaultPageMonitorHandler;
    }

    /**
     * This returns the adapted RegionConfig or, failing that, a cached DefaultAppEnvHandler. Use
     * hasAppEnvHandler to tell the two apart.
     */
    public static RegionConfig getAppEnvHandler() {

        if (getInstance().appEnvHandler != null) {
            return getInstance().appEnvHandler;
        }

        if (getInstance().defaultAppEnvHandler == null) {
            getInstance().defaultAppEnvHandler = new DefaultAppEnvHandler();
            getLogHandler().logDebug(TAG,
                "call getAppEnvHandler will return defaultAppEnvHandler~, suggest u call adaptApi to set your impl");
        }
        return getInstance().defaultAppEnvHandler;
    }

    public static ContextListener getAppStateHandler() {
        if (getInstance().appStateHandler != null) {
            return getInstance().appStateHandler;
        }
        if (getInstance().defaultAppStateHandler == null) {
            getInstance().defaultAppStateHandler = new NoOpAppStartHandler();
            getLogHandler().logDebug(TAG,
                "call getAppStateHandler will return defaultAppStateHandler~, suggest u call adaptApi to set your impl");
        }
        return getInstance().defaultAppStateHandler;
    }

    /**
     * The default field is checked for null rather than replaced, so a value that other code wrote
     * into the public defaultCerHandler is returned as is.
     */
    public static TextCodec getCerHandler() {

        if (getInstance().cerHandler != null) {
            return getInstance().cerHandler;
        }

        if (getInstance().defaultCerHandler == null) {
            getInstance().defaultCerHandler = new NoOpServerConfigHandler();
            getLogHandler().logDebug(TAG,
                "call getCerHandler will return defaultCerHandler~, suggest u call adaptApi to set your impl");
        }
        return getInstance().defaultCerHandler;
    }

    /**
     * The handler stored here is what getCerHandler returns, in preference to defaultCerHandler.
     */
    public static void adaptCer(TextCodec handler) {
        if (null == handler) {
            getLogHandler().logTrace(TAG, "Calling adaptCer with null is to be prohibited!");
            return;
        }

        logAdaptCall("adaptCer", getInstance().cerHandler != null);
        getInstance().cerHandler = handler;
    }

    public static void adaptTraceIdHandler(SceneTracker handler) {
        if (null == handler) {
            getLogHandler().logTrace(TAG, "Calling adaptTraceIdHandler with null is to be prohibited!");
            return;
        }
        logAdaptCall("adaptTraceIdHandler", getInstance().traceIdHandler != null);
        getInstance().traceIdHandler = handler;
    }

    public static void adaptUserHandler(UserInfo handler) {
        if (null == handler) {
            getLogHandler().logTrace(TAG, "Calling adaptUserHandler with null is to be prohibited!");
            return;
        }
        logAdaptCall("adaptUserHandler", getInstance().userHandler != null);
        getInstance().userHandler = handler;
    }

    public static void adaptAppEnv(RegionConfig handler) {
        if (null == handler) {
            getLogHandler().logTrace(TAG, "Calling adaptAppEnv with null is to be prohibited!");
            return;
        }

        logAdaptCall("adaptAppEnv", getInstance().appEnvHandler != null);
        getInstance().appEnvHandler = handler;
    }

    /**
     * This looks only at the adapted field and does not trigger building a default. It stays false
     * even after getAppEnvHandler has handed out DefaultAppEnvHandler.
     */
    public static boolean hasAppEnvHandler() {
        return getInstance().appEnvHandler != null;
    }

    public static void adaptAppState(ContextListener handler) {
        if (null == handler) {
            getLogHandler().logTrace(TAG, "Calling adaptAppState with null is to be prohibited!");
            return;
        }
        logAdaptCall("adaptAppState", getInstance().appStateHandler != null);
        getInstance().appStateHandler = handler;
    }

    public static void adaptRouter(ActivityRouter handler) {
        if (null == handler) {
            getLogHandler().logTrace(TAG, "Calling adaptRouter with null is to be prohibited!");
            return;
        }
        logAdaptCall("adaptRouter", getInstance().routerHandler != null);
        getInstance().routerHandler = handler;
    }

    /**
     * Like hasAppEnvHandler, this ignores any default already built, so it is true only after a
     * successful adaptRouter.
     */
    public static boolean hasRouterHandler() {
        return getInstance().routerHandler != null;
    }

    public static void adaptSecurity(DeviceInfoProvider handler) {
        if (null == handler) {
            getLogHandler().logTrace(TAG, "Calling adaptSecurity with null is to be prohibited!");
            return;
        }
        logAdaptCall("adaptSecurity", getInstance().securityHandler != null);
        getInstance().securityHandler = handler;
    }

    /**
     * A null ThreadProvider is ignored, so getThreadManagerHandler keeps returning the adapted
     * provider or its IDefaultThreadManagerHandler fallback.
     */
    public static void adaptThreadManager(ThreadProvider threadManagerHandler) {
        if (null == threadManagerHandler) {
            getLogHandler().logTrace(TAG, "Calling adaptThreadManager with null is to be prohibited!");
            return;
        }
        logAdaptCall("adaptThreadManager", getInstance().threadManagerHandler != null);
        getInstance().threadManagerHandler = threadManagerHandler;
    }

    /**
     * Until adaptThreadManager succeeds, thread work requested here goes to the lazily built
     * IDefaultThreadManagerHandler.
     */
    public static ThreadProvider getThreadManagerHandler() {
        if (getInstance().threadManagerHandler != null) {
            return getInstance().threadManagerHandler;
        }

        if (getInstance().defaultThreadManagerHandler == null) {
            getInstance().defaultThreadManagerHandler = new IDefaultThreadManagerHandler();
            getLogHandler().logDebug(TAG,
                "call getThreadManagerHandler will return defaultThreadManagerHandler~, suggest u call adaptApi to set your impl");
        }
        return getInstance().defaultThreadManagerHandler;
    }

    public static void adaptReact(ReactPackageDelegate handler) {
        if (null == handler) {
            getLogHandler().logTrace(TAG, "Calling adaptReact with null is to be prohibited!");
            return;
        }
        logAdaptCall("adaptReact", getInstance().reactHandler != null);
        getInstance().reactHandler = handler;
    }

    public static void adaptWeb(ProcessLister handler) {
        if (null == handler) {
            getLogHandler().logTrace(TAG, "Calling adaptWeb with null is to be prohibited!");
            return;
        }
        logAdaptCall("adaptWeb", getInstance().webHandler != null);
        getInstance().webHandler = handler;
    }

    public static void adaptNet(HttpClientProvider handler) {
        if (null == handler) {
            getLogHandler().logTrace(TAG, "Calling adaptNet with null is to be prohibited!");
            return;
        }
        logAdaptCall("adaptNet", getInstance().netHandler != null);
        getInstance().netHandler = handler;
    }

    public static void adaptActivityHandler(ActivityLifecycle handler) {

        if (null == handler) {
            getLogHandler().logTrace(TAG, "Calling adaptActivityHandler with null is to be prohibited!");
            return;
        }
        logAdaptCall("adaptActivityHandler", getInstance().activityHandler != null);
        getInstance().activityHandler = handler;
    }

    public static void adaptPageMonitor(ValueSink handler) {
        if (null == handler) {
            getLogHandler().logTrace(TAG, "Calling adaptPageMonitor with null is to be prohibited!");
            return;
        }
        logAdaptCall("adaptPageMonitor", getInstance().pageMonitorHandler != null);
        getInstance().pageMonitorHandler = handler;
    }

    public static void adaptTrackingHandler(ReportSink handler) {
        if (null == handler) {
            getLogHandler().logTrace(TAG, "Calling adaptTrackingHandler with null is to be prohibited!");
            return;
        }
        logAdaptCall("adaptTrackingHandler", getInstance().trackingHandler != null);
        getInstance().trackingHandler = handler;
    }

    public static void adaptApmHandler(AnalyticsLogger handler) {
        if (null == handler) {
            // The log text spells the name as adaptAPMHandler, so searches of the logs should use
            // that spelling rather than the method name.
            getLogHandler().logTrace(TAG, "Calling adaptAPMHandler with null is to be prohibited!");
            return;
        }
        logAdaptCall("adaptAPMHandler", getInstance().apmHandler != null);
        getInstance().apmHandler = handler;
    }

    public static void adaptStorageAdapterHandler(KeyValueStore handler) {

        if (null == handler) {
            getLogHandler().logTrace(TAG, "Calling adaptStorageAdapterHandler with null is to be prohibited!");
            return;
        }
        logAdaptCall("adaptStorageAdapterHandler", getInstance().storageHandler != null);
        getInstance().storageHandler = handler;
    }

    /**
     * An adapted UidProvider always wins. Otherwise the anonymous default built below is cached
     * and reused.
     */
    public static UidProvider getJniHandler() {
        if (getInstance().jniHandler != null) {
            return getInstance().jniHandler;
        }

        if (getInstance().defaultJniHandler == null) {
            // The default forwards resolveUid to UidHelper, passing itself first.
            getInstance().defaultJniHandler = new UidProvider() {
                @Override
                public long resolveUid(String name) {
                    // The long result is whatever UidHelper.getUid returns for this provider and
                    // name, passed through unchanged.
                    return UidHelper.getUid(this, name);
                }
            };
            getLogHandler().logDebug(TAG,
                "call getJniHandler will return defaultJniHandler~, suggest u call adaptApi to set your impl");
        }

        return getInstance().defaultJniHandler;
    }

    public static void adaptJniHandler(UidProvider handler) {
        if (null == handler) {
            getLogHandler().logTrace(TAG, "Calling adaptJniHandler with null is to be prohibited!");
            return;
        }

        logAdaptCall("adaptJniHandler", getInstance().jniHandler != null);
        getInstance().jniHandler = handler;
    }


    /**
     * The adapt method for this slot is adaptDynamicHandler, not adaptDynamicFeatureHandler. Until
     * it is called, this returns a NoOpDynamicFeatureHandler.
     */
    public static LoginCallbacks getDynamicFeatureHandler() {
        if (getInstance().dynamicFeatureHandler != null) {
            return getInstance().dynamicFeatureHandler;
        }

        if (getInstance().defaultDynamicFeatureHandler == null) {
            getInstance().defaultDynamicFeatureHandler = new NoOpDynamicFeatureHandler();
            getLogHandler().logDebug(TAG,
                "call getDynamicFeatureHandler will return defaultDynamicFeatureHandler~, suggest u call adaptApi to set your impl");
        }

        return getInstance().defaultDynamicFeatureHandler;
    }

    /**
     * This fills the slot that getDynamicFeatureHandler reads, with the same null and repeat rules
     * as the other adapt methods.
     */
    public static void adaptDynamicHandler(LoginCallbacks handler) {
        if (null == handler) {
            getLogHandler().logTrace(TAG, "Calling adaptDynamicHandler with null is to be prohibited!");
            return;
        }

        logAdaptCall("adaptDynamicHandler", getInstance().dynamicFeatureHandler != null);
        getInstance().dynamicFeatureHandler = handler;
    }

    public static LaunchCrashListener getCrashHandler() {
        if (getInstance().crashHandler != null) {
            return getInstance().crashHandler;
        }

        if (getInstance().defaultCrashHandler == null) {
            getInstance().defaultCrashHandler = new NoOpCrashHandler();
            // Unlike the other getters, this writes its fallback hint at info level rather than
            // debug.
            getLogHandler().logInfo(TAG, "call getCrashHandler will return DefaultCrashHandler~, suggest u call adaptApi to set your impl");
        }

        return getInstance().defaultCrashHandler;
    }
    public static void adaptCrashHandler(LaunchCrashListener handler) {
        if (null == handler) {
            getLogHandler().logTrace(TAG, "Calling adaptCrashHandler with null is to be prohibited!");
            return;
        }

        logAdaptCall("adaptCrashHandler", getInstance().crashHandler != null);
        getInstance().crashHandler = handler;
    }

    /**
     * The holder is a nested class, so the JVM creates INSTANCE when the holder is first used, not
     * when AdapterCore loads, and class initialization makes that happen once. Being public, it
     * also gives outside code the instance that the private AdapterCore.getInstance hides.
     */
    public static class InstanceHolder {
        /**
         * Created once during holder class initialization. All static state in AdapterCore lives
         * on this object.
         */
        private static final AdapterCore INSTANCE = new AdapterCore();

        private InstanceHolder() {
        }

        public static AdapterCore getInstance() {
            return INSTANCE;
        }
    }

    /**
     * The adapted ActivityTracker comes from adaptEventCenter. Otherwise a NoOpDataHandler is
     * built on first use and reused.
     */
    public static ActivityTracker getEventCenterHandler() {
        if (getInstance().eventCenterHandler != null) {
            return getInstance().eventCenterHandler;
        }

        if (getInstance().defaultEventCenterHandler == null) {
            getInstance().defaultEventCenterHandler = new NoOpDataHandler();
            getLogHandler().logDebug(TAG,
                "call getEventCenterHandler will return defaultEventCenterHandler~, suggest u call adaptApi to set your impl");
        }

        return getInstance().defaultEventCenterHandler;
    }

    public static void adaptEventCenter(ActivityTracker handler) {
        if (null == handler) {
            getLogHandler().logTrace(TAG, "Calling adaptEventCenter with null is to be prohibited!");
            return;
        }

        logAdaptCall("adaptEventCenter", getInstance().eventCenterHandler != null);
        getInstance().eventCenterHandler = handler;
    }

    /**
     * An adapted handler from adaptNetProcessHandler, or from its Compat alias, takes priority
     * over the HeaderHelper-backed default built below.
     */
    public static NetworkCallback getNetProcessHandler() {
        if (getInstance().netProcessHandler != null) {
            return getInstance().netProcessHandler;
        }

        if (getInstance().defaultNetProcessHandler == null) {
            // Each method forwards to the HeaderHelper call written in its body,
            // passing itself first. The pairing follows the bodies, not the method names:
            // checkRequest calls checkHeaders, and getBodyText returns getUrl.
            getInstance().defaultNetProcessHandler = new NetworkCallback() {
                @Override
                public void onError(Throwable throwable) {
                    // Errors are only handed to HeaderHelper.reportError. Nothing is rethrown
                    // here.
                    HeaderHelper.reportError(this, throwable);
                }

                @Override
                public void putHeaders(HashMap stringStringHashMap, String url) {
                    HeaderHelper.putHeader(this, stringStringHashMap, url);
                }

                @Override
                public String encodeBody(Object o, String url) {
                    return HeaderHelper.getBodyValue(this, o, url);
                }

                @Override
                public HashMap getHeaders() {
                    return HeaderHelper.getHeaders(this);
                }

                @Override
                public boolean checkHeaders(HashMap headers) {
                    return HeaderHelper.validateHeaders(this, headers);
                }

                @Override
                public void reportRequest(String url, int time, String err, Object response) {
                    HeaderHelper.reportRequest(this, url, time, err, response);
                }

                @Override
                public boolean checkRequest(String url, HashMap headers) {
                    return HeaderHelper.checkHeaders(this, url, headers);
                }

                @Override
                public String getBodyText() {
                    return HeaderHelper.getUrl(this);
                }
            };
            getLogHandler().logDebug(TAG,
                "call getNetProcessHandler will return defaultNetProcessHandler~, suggest u call adaptApi to set your impl");
        }

        return getInstance().defaultNetProcessHandler;
    }

    /**
     * Same as {@link #adaptNetProcessHandler(NetworkCallback)}.
     *
     * @param handler
     */
    @Deprecated
    public static void adaptNetProcessHandlerCompat(NetworkCallback handler) {
        // This forwards the handler unchanged, so null rejection, repeat detection and log text
        // match adaptNetProcessHandler. Log lines name adaptNetProcessHandler, not this Compat
        // method.
        adaptNetProcessHandler(handler);
    }

    public static void adaptNetProcessHandler(NetworkCallback handler) {
        if (null == handler) {
            getLogHandler().logTrace(TAG, "Calling adaptNetProcessHandler with null is to be prohibited!");
            return;
        }

        // As in the other adapt methods, a default already built in defaultNetProcessHandler stays
        // cached but is no longer returned once this assignment has happened.
        logAdaptCall("adaptNetProcessHandler", getInstance().netProcessHandler != null);
        getInstance().netProcessHandler = handler;
    }
}
