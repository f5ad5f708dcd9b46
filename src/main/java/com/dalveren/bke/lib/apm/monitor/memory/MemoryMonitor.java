/*
 * Samples this process's memory on a repeating handler task, checks device and JVM memory pressure
 * between samples, and sends one summary trace to Firebase Performance when sampling ends. start()
 * stores the scene, interval and level, checks memory pressure once, then posts sampleTask. Each
 * run of sampleMemory() records a MemoryInfoBean, tests the stop conditions, re-checks pressure in
 * judgeMemoryStatus() and reposts itself. stop() does its work at most once per instance: it
 * cancels the task, picks the sample with the largest total PSS and sends a MemoryInfoPostBean
 * built from the running sums. sampleMemory() and stop() share the sample list and sums under the
 * instance lock.
 */
package com.dalveren.bke.lib.apm.monitor.memory;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.text.TextUtils;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.apm.ApmManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MemoryMonitor {
    private static final String TAG = "MemoryMonitor";

    //Sort in ascending order by total_pss
    private final List<MemoryInfoBean> beans          = Collections.synchronizedList(new ArrayList<>());
    /**
     * Uses Long.compare rather than subtraction, so large PSS values cannot overflow. The
     * ascending order puts the largest total_pss last, which stop() relies on.
     */
    private final Comparator<MemoryInfoBean> beanComparator=(first, second)->Long.compare(first.total_pss,second.total_pss);

    /**
     * Delay in milliseconds between one sample and the next, passed to postDelayed.
     */
    private       long                 interval;
    /**
     * Non-null only while sampling is scheduled. start() ignores calls while it is set, and
     * cancelSampling() clears it.
     */
    private       Handler              handler;
    private       String               scene        = "";
    /**
     * Value from MemoryMonitorConfig.SamplingLevel. judgeMemoryStatus() can raise it to level2 or
     * level3, and at level2 or above the next sample ends monitoring.
     */
    private       int                  level;
    /**
     * Sum of total_pss in kB over the samples. buildPostBean() divides it by the list size to get
     * average_pss.
     */
    private       long                 totalPssSum  = 0;
    /**
     * Total milliseconds spent inside Debug.getMemoryInfo() over all samples. buildPostBean()
     * reports it divided by the sample count.
     */
    private       long                 costTime     = 0;
    /**
     * Set by stop() and never cleared in this class, so a report is built at most once per
     * instance.
     */
    private       boolean              stopped      = false;

    /**
     * Holds the last value returned by MemoryMonitorManager.addScene(scene). While it is true,
     * sample and status details are logged even outside debug builds at level1.
     */
    public boolean isFirstPoll=false;

    /**
     * Posted on the handler for each sample. It goes through runSampling, so every run enters the
     * synchronized sampleMemory().
     */
    private final Runnable sampleTask = new Runnable() {
        @Override
        public void run() {
            runSampling(MemoryMonitor.this);
        }
    };

    private void sendFirebase(MemoryInfoPostBean bean) {
        AdapterCore.getLogHandler().info(TAG, "sendFirebase:" +bean.toString());
        // Drops reports with no scene, because the scene becomes the trace name, and reports
        // without a positive total PSS.
        if (TextUtils.isEmpty(bean.scene) || bean.total_pss<=0) {
            return;
        }
        Trace trace=null;
        try {
            // NoClassDefFoundError is caught separately because it is an Error, not an Exception,
            // and is thrown when a needed class is missing at runtime. Either failure leaves trace
            // null, and nothing is sent.
            trace=FirebasePerformance.getInstance().newTrace(bean.scene);
        }catch (NoClassDefFoundError noClassDefFoundError){
            AdapterCore.getLogHandler().error(TAG, "call sendFirebase NoClassDefFoundError:"+noClassDefFoundError);
        }catch (Exception e){
            AdapterCore.getLogHandler().error(TAG, "call sendFirebase Exception:"+e);
        }
        if (trace==null){
            return;
        }

        trace.start();
        // The per-category breakdown comes from getMemoryStat(), which exists from API 23. Older
        // devices send only totals and cost time.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            trace.incrementMetric("APM_MPI_C_JAVA_HEAP", bean.java_heap);
            trace.incrementMetric("APM_MPI_C_NATIVE_HEAP", bean.native_heap);
            trace.incrementMetric("APM_MPI_C_CODE", bean.code);
            trace.incrementMetric("APM_MPI_C_STACK", bean.stack);
            trace.incrementMetric("APM_MPI_C_GRAPHICS", bean.graphics);
            trace.incrementMetric("APM_MPI_C_OTHER", bean.private_other);
            trace.incrementMetric("APM_MPI_C_SYSTEM", bean.system);
        }
        // Total and average PSS are in kB, and dividing by 1024 sends them in MB: 204800 kB is
        // sent as 200. The breakdown metrics above are sent unconverted.
        trace.incrementMetric("APM_MPI_A_TOTAL_PSS", bean.total_pss/MemoryMonitorConfig.Thresholds.BYTES_PER_KB);
        trace.incrementMetric("APM_MPI_B_AVERAGE_PSS", bean.average_pss/MemoryMonitorConfig.Thresholds.BYTES_PER_KB);
        trace.incrementMetric("APM_MPI_B_COST_TIME", bean.cost_time);
        if (!TextUtils.isEmpty(bean.uid)){
            trace.putAttribute("APM_MPI_UID", bean.uid);
        }
        trace.stop();
    }

    public static void runSampling(MemoryMonitor monitor) {
        monitor.sampleMemory();
    }

    /**
     * Takes one sample and decides whether to go on. The bean is stored unless the monitor has
     * already stopped. Monitoring then ends on reaching maxBeanCount, on a dump slower than
     * maxElapsedMs, or at level2 or above. Otherwise pressure is re-checked and the next run is
     * posted. The method is synchronized with stop(), so the list and sums stay unchanged while a
     * report is built.
     */
    private synchronized void sampleMemory() {
        Debug.MemoryInfo memoryInfo = new Debug.MemoryInfo();
        MemoryInfoBean bean = new MemoryInfoBean();
        long start = System.currentTimeMillis();
        // The call is timed, and a single call over maxElapsedMs (2000 ms by default) stops
        // monitoring further down.
        Debug.getMemoryInfo(memoryInfo);
        long cost = System.currentTimeMillis() - start;
        costTime += cost;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // getMemoryStat() returns each summary value as a string of kB, which is parsed into
            // the bean.
            bean.java_heap = Long.parseLong(memoryInfo.getMemoryStat("summary.java-heap"));
            bean.native_heap = Long.parseLong(memoryInfo.getMemoryStat("summary.native-heap"));
            bean.code = Long.parseLong(memoryInfo.getMemoryStat("summary.code"));
            bean.stack = Long.parseLong(memoryInfo.getMemoryStat("summary.stack"));
            bean.graphics = Long.parseLong(memoryInfo.getMemoryStat("summary.graphics"));
            bean.private_other = Long.parseLong(memoryInfo.getMemoryStat("summary.private-other"));
            bean.system = Long.parseLong(memoryInfo.getMemoryStat("summary.system"));
            bean.total_pss = Long.parseLong(memoryInfo.getMemoryStat("summary.total-pss"));
        } else {
            bean.total_pss = memoryInfo.getTotalPss();
        }
        // Details are logged in debug builds, once the level is at level2 or above, or on a first
        // poll. At level3 they are logged at error level.
        if (AppProxy.getInstance().isDebug() || level >= MemoryMonitorConfig.SamplingLevel.level2 || isFirstPoll) {
            AdapterCore.getLogHandler().info(TAG, "dumpMemoryInfo cost time:" + cost);
            if (MemoryMonitorConfig.SamplingLevel.level3 <= level) {
                AdapterCore.getLogHandler().error(TAG, "dumpMemoryInfo " + bean);
            } else {
                AdapterCore.getLogHandler().debug(TAG, "dumpMemoryInfo " + bean);
            }
        }
        totalPssSum += bean.total_pss;

        // A run that begins after stop() has reported returns here. Its sample is not stored and
        // the task is not rescheduled.
        if (stopped) {
            AdapterCore.getLogHandler().error(TAG, "Stop sampling because monitor had been stopped.");
            return;
        }

        beans.add(bean);

        // With the default maxBeanCount of 100, the 100th sample is stored and stop() then reports
        // on all 100.
        if (beans.size() >= MemoryMonitorConfig.Thresholds.maxBeanCount) {
            AdapterCore.getLogHandler().error(TAG, "Stop dumpMemoryInfo because it had been max count.");
            stop();
            return;
        }

        if (cost > MemoryMonitorConfig.Thresholds.maxElapsedMs) {
            AdapterCore.getLogHandler().error(TAG, "Stop sampling because cost time more than elapsed time");
            stop();
            return;
        }

        // A level of level2 ends monitoring on this sample, whether it was passed to start() or
        // raised by the previous run's judgeMemoryStatus().
        if (level >= MemoryMonitorConfig.SamplingLevel.level2) {
            AdapterCore.getLogHandler().error(TAG, "Stop sampling because sampling level is L2");
            stop();
            return;
        }

        // Same effect as assigning addScene's result to isFirstPoll, but a log line is written
        // only when the value changes.
        boolean isFirstPoll1=MemoryMonitorManager.getInstance().addScene(scene);
        if (isFirstPoll !=isFirstPoll1){
            isFirstPoll= !isFirstPoll;
            AdapterCore.getLogHandler().debug(TAG, "Scene:"+scene+" isFirstPoll:"+ isFirstPoll);
        }
        judgeMemoryStatus();
        // judgeMemoryStatus() may have called stop(), which sets handler to null, so this check
        // keeps a stopped monitor from rescheduling.
        if (handler != null) {
            handler.postDelayed(sampleTask, interval);
        }
    }

    /**
     * Copies the chosen sample's figures and adds summary values. With one sample, cost_time and
     * average_pss are that sample's own values. Otherwise both are averages over the list size:
     * costs totalling 90 ms over 3 samples give 30 ms, and a PSS sum of 600000 kB gives 200000 kB.
     */
    private MemoryInfoPostBean buildPostBean(MemoryInfoBean bean, String scene) {
        MemoryInfoPostBean postBean = new MemoryInfoPostBean();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            postBean.java_heap = bean.java_heap;
            postBean.native_heap = bean.native_heap;
            postBean.code = bean.code;
            postBean.stack = bean.stack;
            postBean.graphics = bean.graphics;
            postBean.private_other = bean.private_other;
            postBean.system = bean.system;
        }
        postBean.total_pss = bean.total_pss;
        postBean.scene = scene;
        int size = beans.size();
        if (size == 1) {
            postBean.cost_time = costTime;
            postBean.average_pss = bean.total_pss;
        } else {
            postBean.cost_time = costTime / size;
            postBean.average_pss = totalPssSum / size;
        }
        String uid=AdapterCore.getUserHandler().getUserId();
        if (!TextUtils.isEmpty(uid)){
            postBean.uid=uid;
        }
        return postBean;
    }

    /**
     * Classifies memory pressure from two ratios. kernelMemoryRatio is available device memory
     * over total device memory, and jvmMemoryRatio is used heap over the heap limit. Moderate
     * pressure raises level1 to level2. Severe pressure sets level3, logs LowMemoryEvent with the
     * scene and stops monitoring. A failure reading ActivityManager also stops monitoring.
     */
    private void judgeMemoryStatus() {
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) (AppProxy.getInstance().getContext()).getSystemService(Context.ACTIVITY_SERVICE);
        try {
            activityManager.getMemoryInfo(memInfo);
        } catch (Exception e) {
            AdapterCore.getLogHandler().errorWithThrowable(TAG, "there is some problem in get memory info\uff1a ", e);
            stop();
            return;
        }

        long totalMemory = Runtime.getRuntime().totalMemory() / MemoryMonitorConfig.Thresholds.BYTES_PER_KB;
        long maxMemory = Runtime.getRuntime().maxMemory() / MemoryMonitorConfig.Thresholds.BYTES_PER_KB;
        long freeMemory = Runtime.getRuntime().freeMemory() / MemoryMonitorConfig.Thresholds.BYTES_PER_KB;
        float kernelMemoryRatio = (float) memInfo.availMem / memInfo.totalMem;
        // Example: totalMemory 200000 kB, freeMemory 50000 kB and maxMemory 250000 kB give (200000
        // - 50000) / 250000 = 0.6, which is below jvmHighRatio.
        float jvmMemoryRatio = (float) (totalMemory - freeMemory) / maxMemory;

        // Tested before the severe branch, so a state that matches both lands here. For example,
        // jvmMemoryRatio 0.97 with availMem at 5% of totalMem and still above threshold only
        // raises the level to level2.
        if ((kernelMemoryRatio < MemoryMonitorConfig.Thresholds.kernelLowRatio && memInfo.availMem > memInfo.threshold)
                || (jvmMemoryRatio > MemoryMonitorConfig.Thresholds.jvmHighRatio && jvmMemoryRatio <= MemoryMonitorConfig.Thresholds.jvmCriticalRatio)
        ) {
            AdapterCore.getLogHandler().error(TAG, "Need set level to L2. kernel:" + kernelMemoryRatio + "   jvm:" + jvmMemoryRatio);
            // Only level1 is raised. A level that is already level2 or level3 is left unchanged.
            if (level==MemoryMonitorConfig.SamplingLevel.level1){
                level = MemoryMonitorConfig.SamplingLevel.level2;
            }
        } else if (memInfo.lowMemory || memInfo.availMem <= memInfo.threshold || jvmMemoryRatio > MemoryMonitorConfig.Thresholds.jvmCriticalRatio) {
            // Severe: the system reports low memory, available memory is at or below the system
            // threshold, or the heap is above jvmCriticalRatio (0.95).
            AdapterCore.getLogHandler().error(TAG, "Need set level to L3. lowMemory:" + memInfo.lowMemory + "   kernel:" + kernelMemoryRatio + "   jvm:" + jvmMemoryRatio);
            level = MemoryMonitorConfig.SamplingLevel.level3;
            Bundle bundle = new Bundle();
            bundle.putString(MemoryMonitorConfig.EventKeys.sceneKey, scene);
            ApmManager.getInstance().logEventWithData(MemoryMonitorConfig.EventKeys.lowMemoryEvent, bundle);
            stop();
        }
        if (AppProxy.getInstance().isDebug() || MemoryMonitorConfig.SamplingLevel.level2<=level || isFirstPoll){
            StringBuilder sb = new StringBuilder()
                    .append("judgeMemoryStatus availMem=").append(memInfo.availMem / MemoryMonitorConfig.Thresholds.BYTES_PER_KB)
                    .append(", threshold=").append(memInfo.threshold / MemoryMonitorConfig.Thresholds.BYTES_PER_KB)
                    .append(", totalMem=").append(memInfo.totalMem / MemoryMonitorConfig.Thresholds.BYTES_PER_KB)
                    .append(", lowMemory=").append(memInfo.lowMemory)
                    .append(", totalMemory=").append(totalMemory)
                    .append(", maxMemory=").append(maxMemory)
                    .append(", freeMemory=").append(freeMemory)
                    .append('}');

            if (MemoryMonitorConfig.SamplingLevel.level3<=level){
                AdapterCore.getLogHandler().error(TAG, sb.toString());
            }else {
                AdapterCore.getLogHandler().debug(TAG, sb.toString());
            }
        }
    }

    /**
     * Removes any pending sampleTask and drops the handler. start() and sampleMemory() treat a
     * null handler as meaning no sampling is scheduled.
     */
    private void cancelSampling() {
        if (handler != null) {
            handler.removeCallbacks(sampleTask);
            //destroyed
            handler = null;
        }
    }

    private void initHandler() {
        if (handler == null) {
            // Samples run on the looper from AppThreads.getWorkerLooper(), not on the caller's
            // thread.
            handler = new Handler(AppThreads.getWorkerLooper());
        }
    }

    /**
     * start is the first delay in ms, and zero or less posts at once. interval is the delay
     * between samples and level is the starting level. Calls with an empty scene, or while a
     * handler exists, are ignored.
     */
    public void start(String scene, long start, long interval, int level) {
        if (TextUtils.isEmpty(scene) || handler != null) {
            return;
        }
        AdapterCore.getLogHandler().info(TAG, "start scene:" + scene);
        this.scene = scene;
        this.interval = interval;
        this.level = level;

        /** level==SamplingLevel.level3 should triggered with stop */
        if (level < MemoryMonitorConfig.SamplingLevel.level1 || level > MemoryMonitorConfig.SamplingLevel.level2) {
            // Only level1 and level2 can start sampling. The scene, interval and level have
            // already been stored, but nothing is scheduled.
            return;
        }
        boolean isFirstPoll1=MemoryMonitorManager.getInstance().addScene(this.scene);
        if (isFirstPoll !=isFirstPoll1){
            isFirstPoll= !isFirstPoll;
            AdapterCore.getLogHandler().debug(TAG, "Scene:"+this.scene+" isFirstPoll:"+ isFirstPoll);
        }
        // If this check finds severe pressure, stop() runs with no samples and sends nothing. The
        // task posted below then returns at the stopped check without storing or rescheduling.
        judgeMemoryStatus();
        initHandler();
        if (start <= 0) {
            handler.post(sampleTask);
        } else {
            handler.postDelayed(sampleTask, start);
        }
    }

    /**
     * Only the first call cancels sampling and reports. With no samples nothing is sent. Otherwise
     * the list is sorted and the sample with the largest total_pss is reported: samples of 300,
     * 100 and 200 kB sort to 100, 200, 300, and the 300 kB sample is sent.
     */
    public synchronized void stop() {
        if (stopped) {
            return;
        }
        stopped = true;
        cancelSampling();
        MemoryInfoPostBean postBean = null;
        int size = beans.size();
        if (size == 0) {
            return;
        }
        AdapterCore.getLogHandler().info(TAG, "stop size:" + size);
        if (size == 1) {
            postBean = buildPostBean(beans.get(0), scene);
        } else if (size > 1) {
            Collections.sort(beans, beanComparator);
            postBean = buildPostBean(beans.get(size - 1), scene);
        }

        sendFirebase(postBean);
    }
}
