/*
 * Process-wide facade over the Apm monitoring library and Firebase. It forwards monitor settings
 * and OkHttp interceptor timing marks to the sub-monitors of Apm.INSTANCE, sends timestamped
 * events to Firebase Analytics, and measures a login flow in three steps. The login timing keeps
 * state: startLoginTrace creates a fresh bean, setLoginStepTime records the middle point, and
 * endLoginTrace records the finish and reports. The later two calls do nothing until
 * startLoginTrace has run. The single instance is built when SingletonHolder is first loaded, and
 * its constructor fetches FirebaseAnalytics from the application context.
 */
package com.dalveren.bke.lib.apm;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.dalveren.apm.core.Apm;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.apm.sdk.ApmConstant;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeController;

import java.util.List;

public class ApmManager {
    private final static String TAG = "SeabankAPM";

    public final static String EVENT_JS_CONTEXT_IS_NULL = "JsContextIsNullEvent";
    /**
     * Lowest report interval in milliseconds that is passed to any monitor; a request of 2000 is
     * raised to 5000.
     */
    private final static long MIN_REPORT_INTERVAL = 5 * 1000L;
    /**
     * Lower bound applied only to the OkHttp monitor's report cache size.
     */
    private final static int MIN_REPORT_CACHE_SIZE = 5;

    /**
     * The login measurement in progress; null before startLoginTrace and after a successful
     * report.
     */
    private LoginTimeBean loginTimeBean;
    private FirebaseAnalytics firebaseAnalytics;

    public static ApmManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public void startLoginTrace(long time) {
        // Each call replaces any unfinished measurement, discarding points recorded so far.
        loginTimeBean = new LoginTimeBean();
        loginTimeBean.startTime = time;
    }

    public void setLoginStepTime(long time) {
        if (loginTimeBean != null) {
            loginTimeBean.endTime = time;
        }
    }

    public void endLoginTrace(long time) {
        if (loginTimeBean != null) {
            loginTimeBean.finishTime = time;
            // Reports only if all three points are positive; otherwise the bean is kept, so a
            // later setLoginStepTime followed by endLoginTrace can still complete it.
            reportLoginTime(loginTimeBean);
        }
    }

    @Deprecated
    public void logEvent(String event) {
        logEventWithData(event, null);
    }

    @Deprecated
    public void logEventWithData(String event, Bundle data) {
        if (firebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            // Caller data is copied into a new bundle, so adding occurrence_time leaves the
            // caller's bundle unchanged.
            if (data != null && !data.isEmpty()) {
                bundle.putAll(data);
            }
            // Written after putAll, so it overwrites any occurrence_time key supplied in data.
            bundle.putString("occurrence_time", "" + TrueTimeController.getTrueTimeMillis());
            AdapterCore.getLogHandler().info(TAG, "logEvent:" + event);
            firebaseAnalytics.logEvent(event, bundle);
        }
    }

    public void setObtainJsStack(boolean isObtain) {
        Apm.INSTANCE.react().setIsObtainJsStack(isObtain);
    }

    public void setNativePageMonitorWhitelist(List<String> classNameList) {
        if (classNameList == null) {
            AdapterCore.getLogHandler().warn(TAG, "setNativePageMonitorWhitelist, can not be null");
            return;
        }

        Apm.INSTANCE.activity().setWhitelist(classNameList);
    }

    public void reportLoginToHomePageInteractive(long startTime) {
        Apm.INSTANCE.reactPage().onLoginToHomePageInteractiveBegin(startTime);
    }

    public void setModuleReportCacheSize(ApmConstant.EnableTask task, int cacheSize) {
        // Only negative sizes are rejected; zero is forwarded as is, except for OkHttp, where it
        // is raised to the floor.
        if (cacheSize < 0) {
            AdapterCore.getLogHandler().warn(TAG, "setModuleReportCacheSize, invalid cache size");
            return;
        }

        switch (task) {
            case REACT_PAGE_MONITOR:
                Apm.INSTANCE.reactPage().setReportCacheSize(cacheSize);
                break;

            case FPS_MONITOR:
                Apm.INSTANCE.fps().setReportCacheSize(cacheSize);
                break;

            case OKHTTP_MONITOR:
                // For example, 2 becomes 5 and 8 stays 8; the other monitors receive the value
                // unchanged.
                cacheSize = Math.max(cacheSize, MIN_REPORT_CACHE_SIZE);
                Apm.INSTANCE.okhttp().setReportCacheSize(cacheSize);
                break;

            case ACTIVITY_MONITOR:
                Apm.INSTANCE.activity().setReportCacheSize(cacheSize);
                break;

            default:
                AdapterCore.getLogHandler().debug(TAG, "module not support to set report cache size");
                break;
        }
    }

    public void setModuleReportInterval(ApmConstant.EnableTask task, long interval) {
        if (interval < 0) {
            AdapterCore.getLogHandler().warn(TAG, "setModuleReportInterval, invalid time set");
            return;
        }
        // Applied after the negative check, so 0 becomes 5000 and 8000 stays 8000 for every listed
        // monitor.
        interval = Math.max(interval, MIN_REPORT_INTERVAL);

        switch (task) {
            case REACT_PAGE_MONITOR:
                Apm.INSTANCE.reactPage().setReportInterval(interval);
                break;

            case FPS_MONITOR:
                Apm.INSTANCE.fps().setReportInterval(interval);
                break;

            case OKHTTP_MONITOR:
                Apm.INSTANCE.okhttp().setReportInterval(interval);
                break;

            case ACTIVITY_MONITOR:
                Apm.INSTANCE.activity().setReportInterval(interval);
                break;

            default:
                AdapterCore.getLogHandler().debug(TAG, "setModuleReportInterval, module not support to set report interval");
                break;
        }
    }

    public void setReturnCode(String traceId, String returnCode) {
        Apm.INSTANCE.okhttp().setReturnCode(traceId, returnCode);
    }

    public void onInterceptorRequestBegin(String interceptorName, String tag) {
        // Both values must be non-null and non-empty; otherwise only a warning is logged and no
        // mark reaches Apm. The same guard is repeated in the three methods below.
        if (TextUtils.isEmpty(interceptorName) || TextUtils.isEmpty(tag)) {
            AdapterCore.getLogHandler().warn(TAG, "invalid input, interceptorName = "
                    + interceptorName + ", url = " + tag);
        } else {
            Apm.INSTANCE.okhttp().setInterceptorRequestBegin(interceptorName, tag);
        }
    }

    public void onInterceptorRequestEnd(String interceptorName, String tag) {
        if (TextUtils.isEmpty(interceptorName) || TextUtils.isEmpty(tag)) {
            AdapterCore.getLogHandler().warn(TAG, "invalid input, interceptorName = "
                    + interceptorName + ", url = " + tag);
        } else {
            Apm.INSTANCE.okhttp().setInterceptorRequestEnd(interceptorName, tag);
        }
    }

    public void onInterceptorResponseBegin(String interceptorName, String tag) {
        if (TextUtils.isEmpty(interceptorName) || TextUtils.isEmpty(tag)) {
            AdapterCore.getLogHandler().warn(TAG, "invalid input, interceptorName = "
                    + interceptorName + ", url = " + tag);
        } else {
            Apm.INSTANCE.okhttp().setInterceptorResponseBegin(interceptorName, tag);
        }
    }

    public void onInterceptorResponseEnd(String interceptorName, String tag) {
        if (TextUtils.isEmpty(interceptorName) || TextUtils.isEmpty(tag)) {
            AdapterCore.getLogHandler().warn(TAG, "invalid input, interceptorName = "
                    + interceptorName + ", url = " + tag);
        } else {
            Apm.INSTANCE.okhttp().setInterceptorResponseEnd(interceptorName, tag);
        }
    }

    private ApmManager() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(AppProxy.getInstance().getContext());
    }

    private void reportLoginTime(LoginTimeBean loginTimeBean) {
        // A zero field means that point was never recorded, which blocks the report.
        if (loginTimeBean != null && loginTimeBean.startTime > 0 && loginTimeBean.endTime > 0 && loginTimeBean.finishTime > 0) {
            AdapterCore.getLogHandler().info(TAG, "__APM_LS_T1:" + (loginTimeBean.endTime - loginTimeBean.startTime));
            AdapterCore.getLogHandler().info(TAG, "__APM_LS_T2:" + (loginTimeBean.finishTime - loginTimeBean.endTime));
            AdapterCore.getLogHandler().info(TAG, "【LoginSuccess总耗时】:" + (loginTimeBean.finishTime - loginTimeBean.startTime));
            AdapterCore.getLogHandler().info(TAG, "==================LoginSuccess耗时统计结束====================");

            // Each metric is incremented once on a new trace, so it equals the duration: with
            // start 1000, step 1800 and finish 2300, T1 is 800, T2 is 500 and ALL is 1300.
            Trace trace = FirebasePerformance.getInstance().newTrace("LoginSuccess耗时上报");
            trace.start();
            trace.putAttribute("APM_LS", "APM_LS_ALL");
            trace.incrementMetric("APM_LS_T1", loginTimeBean.endTime - loginTimeBean.startTime);
            trace.incrementMetric("APM_LS_T2", loginTimeBean.finishTime - loginTimeBean.endTime);
            trace.incrementMetric("APM_LS_ALL", loginTimeBean.finishTime - loginTimeBean.startTime);
            trace.stop();
            // Clearing the bean makes a repeated endLoginTrace a no-op until startLoginTrace runs
            // again.
            this.loginTimeBean = null;
        }
    }

    /**
     * Holds three timestamps in whatever units the callers pass; T1 and T2 are the gaps between
     * consecutive points.
     */
    public static class LoginTimeBean {
        public long startTime = 0L;
        public long endTime = 0L;
        public long finishTime = 0L;
    }

    /**
     * Holds the single ApmManager and builds it when this class is first loaded.
     */
    public static class SingletonHolder {
        private static final ApmManager INSTANCE = new ApmManager();

        private SingletonHolder() {
        }

        public static ApmManager getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }
}
