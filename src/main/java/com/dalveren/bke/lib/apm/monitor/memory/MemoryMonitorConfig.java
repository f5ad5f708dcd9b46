/*
 * Holds the constants and tunable values that MemoryMonitor reads: the low-memory event name and
 * key, sampling levels, and thresholds in kB, milliseconds and ratios.
 */
package com.dalveren.bke.lib.apm.monitor.memory;

public class MemoryMonitorConfig {

    public static class EventKeys {
        public static final String lowMemoryEvent = "LowMemoryEvent";
        public static final String sceneKey = "scene";
    }

    public static class KeyPrefix {
        public static final String memoryInfoPrefix = "MEMORY_INFO_";
    }

    /**
     * start() accepts only level1 and level2. level3 is set by judgeMemoryStatus() together with
     * stop().
     */
    public static class SamplingLevel {
        public static final int level1 = 1;
        public static final int level2 = 2;
        public static final int level3 = 3;
    }

    /**
     * Fields without final can be changed at runtime. MemoryMonitor reads them at each check, so a
     * change also applies to monitors already running.
     */
    public static class Thresholds {

        /** 毫秒 */
        public static final long MILLIS_PER_SECOND = 1000;
        /** 字节 */
        public static final long BYTES_PER_KB = 1024;


        /** 毫秒 */
        public static long minSampleIntervalMs = 1000;
        public static final long sampleCostThreshold = 1000;
        public static float jvmHighRatio = 0.8f;   // JVM高内存水位
        public static float jvmCriticalRatio = 0.95f;  // JVM临界内存水位
        public static float kernelLowRatio = 0.1f;// 内核低内存水位

        public static int startLevel = 1;
        public static int maxBeanCount = 100;
        /**
         * 2 * 1000 = 2000 ms allowed for one Debug.getMemoryInfo() call.
         */
        public static long maxElapsedMs = 2 * MILLIS_PER_SECOND;

    }
}
