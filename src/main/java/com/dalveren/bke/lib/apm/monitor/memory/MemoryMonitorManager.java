/*
 * Single shared registry of running MemoryMonitor instances keyed by scene name, plus tunables
 * that the setters write into static MemoryMonitorConfig.Thresholds fields after range checks.
 * startMemoryMonitor normalises delay and period, refuses duplicates and, when the switch is on,
 * creates and starts a monitor; stopMemoryMonitor stops it and removes it. The ByName variants add
 * the MEMORY_INFO_ prefix, and starting by name also requires the raw scene to be on the
 * whitelist.
 */
package com.dalveren.bke.lib.apm.monitor.memory;

import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MemoryMonitorManager {
    private static final String TAG = "MemoryManager";

    /**
     * Checked only when starting; turning it off leaves running monitors alone.
     */
    private boolean memorySwitch = true;
    /**
     * The map is synchronized, but the start and stop methods also hold the manager lock, so their
     * containsKey, put and remove steps happen together.
     */
    private final Map<String, MemoryMonitor> monitorCache;

    /**
     * Replaced wholesale by setWhiteList, never merged; it stays empty until configured, so
     * startMonitorByName refuses every scene before then.
     */
    private ArrayList<String> whiteList = new ArrayList<>();

    private final ArrayList<String> scenes;

    private MemoryMonitorManager() {
        monitorCache = Collections.synchronizedMap(new HashMap<String, MemoryMonitor>());
        scenes = new ArrayList<>();
    }

    /**
     * Holder idiom: INSTANCE is built when the holder class is first initialised, which the JVM
     * does exactly once even under concurrent calls.
     */
    public static class MemoryManagerHolder {
        private static final MemoryMonitorManager INSTANCE = new MemoryMonitorManager();

        private MemoryManagerHolder() {
        }

        public static MemoryMonitorManager getInstance() {
            return INSTANCE;
        }
    }

    public static MemoryMonitorManager getInstance() {
        return MemoryManagerHolder.getInstance();
    }

    /**
     * Returns true only when the scene was not already present; a repeat leaves the list
     * unchanged.
     */
    public boolean addScene(String scene) {
        if (!scenes.contains(scene)) {
            scenes.add(scene);
            return true;
        }
        return false;
    }

    public void removeScene(String scene) {
        scenes.remove(scene);
    }

    public void clearScenes() {
        scenes.clear();
    }

    /**
     * Values below 1 are ignored, keeping the previous maxBeanCount.
     */
    public void setMaxSamplingCount(int count) {
        AdapterCore.getLogHandler().i(TAG, "setMaxSamplingCount:" + count);
        if (count >= 1) {
            MemoryMonitorConfig.Thresholds.maxBeanCount = count;
        }
    }

    public void setMemorySwitch(boolean memorySwitch) {
        AdapterCore.getLogHandler().i(TAG, "setMemorySwitch:" + memorySwitch);
        this.memorySwitch = memorySwitch;
    }

    public void setSamplingElapsedTime(long samplingElapsedTime) {
        AdapterCore.getLogHandler().i(TAG, "setSamplingElapsedTime:" + samplingElapsedTime);
        if (samplingElapsedTime > 0) {
            MemoryMonitorConfig.Thresholds.maxElapsedMs = samplingElapsedTime;
        }
    }

    public void setThresholdJvmHigh(float highRatio) {
        AdapterCore.getLogHandler().i(TAG, "setThresholdJvmHigh:" + highRatio);
        if (0 < highRatio && highRatio < 1) {
            MemoryMonitorConfig.Thresholds.jvmCriticalRatio = highRatio;
        }
    }

    /**
     * The low JVM ratio is stored in jvmHighRatio, and the high one from setThresholdJvmHigh in
     * jvmCriticalRatio. Both accept only values strictly between 0 and 1, so 0.8 is kept and 1.0
     * is ignored.
     */
    public void setThresholdJvmLow(float lowRatio) {
        AdapterCore.getLogHandler().i(TAG, "setThresholdJvmLow:" + lowRatio);
        if (0 < lowRatio && lowRatio < 1) {
            MemoryMonitorConfig.Thresholds.jvmHighRatio = lowRatio;
        }
    }

    public void setThresholdKernel(float ratio) {
        AdapterCore.getLogHandler().i(TAG, "setThresholdKernel:" + ratio);
        if (0 < ratio && ratio < 1) {
            MemoryMonitorConfig.Thresholds.kernelLowRatio = ratio;
        }
    }

    /**
     * A null or empty array keeps the current whitelist.
     */
    public void setWhiteList(String[] list) {
        AdapterCore.getLogHandler().i(TAG, "setWhiteList");
        if (list != null && list.length > 0) {
            whiteList = new ArrayList<>(Arrays.asList(list));
        }
    }

    public synchronized void startMemoryMonitor(String scene, long delay, long period) {
        AdapterCore.getLogHandler().i(TAG, "startMemoryMonitor:" + scene + "   " + delay + "   " + period);
        if(!memorySwitch){
            return;
        }
        if (TextUtils.isEmpty(scene)) {
            return;
        }

        // Rejects the bare prefix, which the ByName methods produce from an empty scene.
        if (TextUtils.equals("MEMORY_INFO_", scene)) {
            return;
        }
        if (delay < 0) {
            delay = 0;
        }
        // Periods under 1000 fall back to the current minSampleIntervalMs, so 500 becomes that
        // value; 1000 and above are used as given.
        if (period < 1000) {
            period = MemoryMonitorConfig.Thresholds.minSampleIntervalMs;
        }
        // A scene that is already running keeps its first monitor and parameters; the new request
        // is dropped.
        if (monitorCache.containsKey(scene)) {
            AdapterCore.getLogHandler().i(TAG, "mMonitorCache containsKey");
            return;
        }
        MemoryMonitor monitor = new MemoryMonitor();
        // Started before it is cached; the method lock keeps stopMemoryMonitor from running in
        // between.
        monitor.start(scene, delay, period, MemoryMonitorConfig.Thresholds.startLevel);
        monitorCache.put(scene, monitor);
    }

    public synchronized void stopMemoryMonitor(String scene) {
        AdapterCore.getLogHandler().i(TAG, "stopMemoryMonitor:" + scene);
        if (TextUtils.isEmpty(scene)) {
            return;
        }
        if (monitorCache.containsKey(scene)) {
            MemoryMonitor temp = monitorCache.get(scene);
            temp.stop();
            monitorCache.remove(scene);
        }
    }

    public void setSamplingIntervalTime(long samplingIntervalTime) {
        AdapterCore.getLogHandler().i(TAG, "setSamplingIntervalTime:" + samplingIntervalTime);
        // Must be strictly above 1000, so a value of 1000 leaves the setting unchanged.
        if (samplingIntervalTime > 1000) {
            MemoryMonitorConfig.Thresholds.minSampleIntervalMs = samplingIntervalTime;
        }
    }

    public void setSamplingLevel(int val) {
        AdapterCore.getLogHandler().i(TAG, "setSamplingLevel:" + val);
        if (val >= 1 && val <= 3) {
            MemoryMonitorConfig.Thresholds.startLevel = val;
        }
    }


    public void startMonitorByName(String scene) {
        // The whitelist is matched against the scene without the prefix, and the monitor starts
        // after a delay of 1000 at the current minimum interval.
        if(!whiteList.contains(scene)){
            AdapterCore.getLogHandler().i(TAG,"Can not start monitor by name:"+scene);
            return ;
        }
        String name = "MEMORY_INFO_" + scene;
        startMemoryMonitor(name, 1000, MemoryMonitorConfig.Thresholds.minSampleIntervalMs);
    }

    public void applyConfig(BankingMemoryConfig config) {
        if (config == null) {
            return;
        }

        // The switch is set first and the whitelist last; each setter logs and range-checks on its
        // own, so one bad value does not block the rest.
        setMemorySwitch(config.memorySwitch);
        setSamplingLevel(config.samplingLevel);
        setSamplingIntervalTime(config.samplingIntervalTime);
        setSamplingElapsedTime(config.samplingElapsedTime);
        setMaxSamplingCount(config.maxSamplingCount);
        setThresholdKernel(config.thresholdKernel);
        setThresholdJvmLow(config.thresholdJvmLow);
        setThresholdJvmHigh(config.thresholdJvmHigh);
        setWhiteList(config.whiteList);
    }

    public void stopMonitorByName(String scene) {
        // There is no whitelist check here, so any prefixed scene can be stopped.
        String name = "MEMORY_INFO_" + scene;
        stopMemoryMonitor(name);
    }

    public void startDefaultMonitor(String scene){
        startMemoryMonitor(scene,0,MemoryMonitorConfig.Thresholds.minSampleIntervalMs);
    }

    public void startMonitorWithInterval(String scene,long interval){
        startMemoryMonitor(scene,0,interval);
    }

}
