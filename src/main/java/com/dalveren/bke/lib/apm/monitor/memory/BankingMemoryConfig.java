/*
 * Memory monitoring settings that Gson maps from JSON keys and MemoryMonitorManager.applyConfig
 * applies. Its setters keep the current value when a field fails its range check, and the default
 * interval of 1000 fails, because that setter needs more than 1000.
 */
package com.dalveren.bke.lib.apm.monitor.memory;

import com.google.gson.annotations.SerializedName;

public class BankingMemoryConfig {

    /**
     * 内存监控开关
     */
    @SerializedName("memory_switch")
    public boolean memorySwitch = true;

    /**
     * 采集等级
     * <p>
     * 默认 1
     */
    @SerializedName("sampling_level")
    public int samplingLevel = 1;

    /**
     * 采样间隔时间
     * <p>
     * 默认 1000ms（1s）
     */
    @SerializedName("sampling_interval_time")
    public long samplingIntervalTime = 1000;

    /**
     * 采样持续时间
     * <p>
     * 默认 2000ms（2s）
     */
    @SerializedName("sampling_elapsed_time")
    public long samplingElapsedTime = 2000;

    /**
     * 单页面内存数据节点最大数量
     * <p>
     * 默认100
     */
    @SerializedName("max_sampling_count")
    public int maxSamplingCount = 100;

    /**
     * kernel 水位
     * <p>
     * 默认0.1f
     */
    @SerializedName("threshold_kernel")
    public float thresholdKernel = 0.1f;

    /**
     * Goes to setThresholdJvmLow and is stored as jvmHighRatio, only if strictly between 0 and 1.
     */
    @SerializedName("threshold_jvm_low")
    public float thresholdJvmLow = 0.8f;

    /**
     * Goes to setThresholdJvmHigh and is stored as jvmCriticalRatio, with the same open range.
     */
    @SerializedName("threshold_jvm_high")
    public float thresholdJvmHigh = 0.95f;

    /**
     * 可采样页面集合
     */
    @SerializedName("white_list")
    public String[] whiteList;

}
