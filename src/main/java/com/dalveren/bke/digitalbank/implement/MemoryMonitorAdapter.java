package com.dalveren.bke.digitalbank.implement;

import com.dalveren.bke.biz.base.spi.PreferenceWriter;
import com.dalveren.bke.lib.apm.monitor.memory.MemoryMonitorManager;

/**
 * The app's PreferenceWriter: each write sets the memory monitor's matching setting or starts and
 * stops monitoring of a scene.
 */
public class MemoryMonitorAdapter implements PreferenceWriter {

    private MemoryMonitorManager monitor() {
        return MemoryMonitorManager.getInstance();
    }

    @Override
    public void putIntValue(int defaultValue) {
        monitor().setMaxSamplingCount(defaultValue);
    }

    @Override
    public void putInt(int key) {
        monitor().setSamplingLevel(key);
    }

    @Override
    public void putStringValue(String defaultValue) {
        monitor().startMonitorByName(defaultValue);
    }

    @Override
    public void putString(String key) {
        monitor().addScene(key);
    }

    @Override
    public void putBoolean(boolean defaultValue) {
        monitor().setMemorySwitch(defaultValue);
    }

    @Override
    public void putLongValue(long defaultValue) {
        monitor().setSamplingElapsedTime(defaultValue);
    }

    @Override
    public void putLong(long key) {
        monitor().setSamplingIntervalTime(key);
    }

    @Override
    public void putLongForKey(String key, long defaultValue) {
        monitor().startMonitorWithInterval(key, defaultValue);
    }

    @Override
    public void putFloatValue(float defaultValue) {
        monitor().setThresholdJvmHigh(defaultValue);
    }

    @Override
    public void putFloat(float key) {
        monitor().setThresholdJvmLow(key);
    }

    @Override
    public void removeKey(String key) {
        monitor().stopMonitorByName(key);
    }

    @Override
    public void putStringKey(String key) {
        monitor().removeScene(key);
    }

    @Override
    public void putStringArray(String[] strings) {
        monitor().setWhiteList(strings);
    }

    @Override
    public void putLongRange(String key, long min, long max) {
        monitor().startMemoryMonitor(key, min, max);
    }

    @Override
    public void putFloatRange(float defaultValue) {
        monitor().setThresholdKernel(defaultValue);
    }
}
