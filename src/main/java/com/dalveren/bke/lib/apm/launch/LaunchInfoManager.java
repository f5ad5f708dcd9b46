/*
 * Collects launch timestamps and named timings, then logs them and reports them as one Firebase
 * Performance trace. The timestamp fields are filled through setters, which LaunchTimer's mark
 * methods call with the current time. printLaunchSummary derives four durations from attach-base,
 * app-create-end, main-activity-start and main-activity-end, logs them, then uploads. Named
 * timings live in a concurrent map, each opened by startTiming and closed by endTiming, and every
 * entry is added to the same trace as a metric. Splash start and end times are stored but used by
 * neither the summary nor the trace.
 */
package com.dalveren.bke.lib.apm.launch;

import androidx.annotation.NonNull;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 统计启动耗时管理类
 */
public class LaunchInfoManager {

    private static final String TAG = "LaunchInfoManager";

    /**
     * Timestamps are wall-clock milliseconds when set through LaunchTimer; one that is never set
     * stays 0, and any difference using it is then computed against 0.
     */
    public long mainActivityEndTime;

    public long mainActivityStartTime;

    public long splashEndTime;

    public long splashStartTime;

    public long appCreateEndTime;

    public long attachBaseTime;

    /**
     * Keyed by timing name. startTiming creates a record and endTiming fills in its cost.
     */
    private final ConcurrentHashMap<String, TimingRecord> timings = new ConcurrentHashMap<>();

    /**
     * 启动信息上传
     */
    private void uploadLaunchTrace() {
        // T2 is attach-base to app-create-end, T3 app-create-end to main-activity start, T4
        // main-activity start to end, and ALL the whole span. With attach 1000, create end 1400,
        // main start 1600 and main end 2100, this gives T2 400, T3 200, T4 500 and ALL 1100.
        Trace trace = FirebasePerformance.getInstance().newTrace("启动耗时上报");
        trace.start();
        trace.putAttribute("APM_ST", "APM_ST_ALL");
        trace.incrementMetric("APM_ST_T2", getAppCreateEndTime() - getAttachBaseTime());
        trace.incrementMetric("APM_ST_T3", getMainActivityStartTime() - getAppCreateEndTime());
        trace.incrementMetric("APM_ST_T4", getMainActivityEndTime() - getMainActivityStartTime());
        trace.incrementMetric("APM_ST_ALL", getMainActivityEndTime() - getAttachBaseTime());
        // Named timings are added before stop, so they are sent together with the launch metrics.
        addTimingsToTrace(trace);
        trace.stop();
    }

    public static LaunchInfoManager getInstance() {
        return LaunchInfoHolder.getInstance();
    }

    public long getMainActivityEndTime() {
        return mainActivityEndTime;
    }

    public long getMainActivityStartTime() {
        return mainActivityStartTime;
    }

    public void setMainActivityEndTime(long onMainActivityEnd) {
        this.mainActivityEndTime = onMainActivityEnd;
    }

    public void setMainActivityStartTime(long onMainActivityStart) {
        this.mainActivityStartTime = onMainActivityStart;
    }

    public void setSplashEndTime(long onSplashActivityEnd) {
        this.splashEndTime = onSplashActivityEnd;
    }

    public void setSplashStartTime(long onSplashActivityStart) {
        this.splashStartTime = onSplashActivityStart;
    }

    /**
     * 启动耗时统计
     */
    public void printLaunchSummary() {
        AdapterCore.getLogHandler().d(TAG, "__APM_ST_T1:系统时间暂不统计");
        AdapterCore.getLogHandler().d(TAG, "__APM_ST_T2【App::attachBase ～ App::onCreate结束】:" + (getAppCreateEndTime() - getAttachBaseTime()));
        AdapterCore.getLogHandler().d(TAG, "__APM_ST_T3【App::onCreate结束 ～ MainActivity::Start】:" + (getMainActivityStartTime() - getAppCreateEndTime()));
        AdapterCore.getLogHandler().d(TAG, "__APM_ST_T4【MainActivity启动时长】:" + (getMainActivityEndTime() - getMainActivityStartTime()));
        AdapterCore.getLogHandler().d(TAG, "【启动总耗时】:" + (getMainActivityEndTime() - getAttachBaseTime()));
        AdapterCore.getLogHandler().d(TAG, "==================启动耗时统计结束====================");
        // Logging comes first and the upload last, so every call of this method sends a new trace.
        uploadLaunchTrace();
    }

    /**
     * 启动耗时点结束
     */
    public void endTiming(@NonNull String name) {
        if (name == null) {
            AdapterCore.getLogHandler().e(TAG, "name can not be null" + name);
            return;
        }
        TimingRecord timing = timings.get(name);
        // Without a prior startTiming for this name there is no record to stop, and the call only
        // logs an error.
        if (timing == null) {
            AdapterCore.getLogHandler().e(TAG, "Met the same timing：" + name);
        } else {
            // Cost is end minus the first start for this name; a later endTiming overwrites it
            // with the longer cost. For example, start 5000 and end 5300 give 300.
            timing.stop(System.currentTimeMillis());
            AdapterCore.getLogHandler().dFormat(TAG, "start up task %s cost time: %s, in thread: %s", name, timing.costTime, Thread.currentThread().getName());
        }
    }

    /**
     * 启动耗时点开始
     */
    public void startTiming(@NonNull String name) {
        if (name == null) {
            AdapterCore.getLogHandler().e(TAG, "name can not be null" + name);
            return;
        }
        // A repeated start keeps the original record and start time and only flags it, so the cost
        // still runs from the first startTiming.
        TimingRecord timing = timings.get(name);
        if (timing == null) {
            timing = new TimingRecord(System.currentTimeMillis());
            timings.put(name, timing);
        } else {
            timing.markRepeated();
            AdapterCore.getLogHandler().e(TAG, "Met the same timing：" + name);
        }
        AdapterCore.getLogHandler().d(TAG, "startTiming(" + name + ") " + timing.startTime);
    }

    /**
     * 耗时点添加到trace追踪
     */
    public void addTimingsToTrace(Trace trace) {
        for (Map.Entry<String, TimingRecord> entry : this.timings.entrySet()) {
            String key = entry.getKey();
            TimingRecord value = entry.getValue();
            AdapterCore.getLogHandler().d(TAG, key + " timing is:" + value.costTime);
            // With a null trace every timing is still logged; a timing that was never ended is
            // logged and reported with cost 0.
            if (trace != null) {
                trace.incrementMetric(key, value.costTime);
            }
        }
    }

    /**
     * One named timing: startTime is set at creation, costTime stays 0 until stop, and repeated is
     * set when the same name is started again.
     */
    public static class TimingRecord {
        public boolean repeated = false;
        public long startTime = 0;
        public long costTime = 0;

        public TimingRecord(long startTime) {
            this.startTime = startTime;
        }

        public void markRepeated() {
            this.repeated = true;
        }

        public void stop(long endTime) {
            this.costTime = endTime - startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }
    }

    /**
     * Lazy holder: INSTANCE is created when this class first loads, on the first getInstance call.
     */
    public static class LaunchInfoHolder {
        private static final LaunchInfoManager INSTANCE = new LaunchInfoManager();

        private LaunchInfoHolder(){
        }

        public static LaunchInfoManager getInstance() {
            return INSTANCE;
        }
    }

    public long getAppCreateEndTime() {
        return appCreateEndTime;
    }

    /**
     * 启动耗时：Application的onCreate的耗时
     */
    public void setAppCreateEndTime(long onApplicationCreateEnd) {
        // The log shows the end time, the attach time and their difference, so setAttachBaseTime
        // must run first for that difference to mean anything; for example, attach 1000 and end
        // 1400 log 1000 + 400.
        AdapterCore.getLogHandler().d(TAG, "Application onCreate End " + onApplicationCreateEnd + "(" + attachBaseTime + " + " + (onApplicationCreateEnd - attachBaseTime) + ")");
        this.appCreateEndTime = onApplicationCreateEnd;
    }

    public void setAttachBaseTime(long onAttachBaseContext) {
        this.attachBaseTime = onAttachBaseContext;
    }

    public long getAttachBaseTime() {
        return attachBaseTime;
    }


}
