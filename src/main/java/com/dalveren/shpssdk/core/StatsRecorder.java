package com.dalveren.shpssdk.core;

import android.os.SystemClock;

import java.util.Map;
import java.util.TreeMap;

/**
 * Records the last stage of each SDK step (keyed by step code) and an event bit set; summary()
 * renders them for logs and fallbacks.
 */
public final class StatsRecorder {

    /**
     * Stages a step goes through.
     */
    public enum Stage {
        REQUESTED,
        RUNNING,
        SOURCES_START,
        DONE,
        FAILED,
        COUNTED;

        /**
         * The stage recorded for a fetch over n sources.
         */
        public static Stage forCount(int n) {
            return n > 0 ? COUNTED : FAILED;
        }
    }

    /**
     * Event categories.
     */
    public enum Category {
        DEFAULT
    }

    private static final Map<Integer, Stage> STAGES = new TreeMap<>();
    private static long events;

    private StatsRecorder() {
    }

    public static synchronized void record(int step, Stage stage) {
        STAGES.put(step, stage);
    }

    public static synchronized void trace(int step, Stage stage) {
        STAGES.put(step, stage);
        events |= step;
    }

    public static synchronized void recordEvent(int bits, Category category) {
        events |= bits;
    }

    /**
     * Sets the window bits whose mask is set in value.
     */
    public static synchronized void recordWindow(long value, int... bits) {
        for (int bit : bits) {
            if ((value & bit) != 0) {
                events |= bit;
            }
        }
    }

    public static long currentTime() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * "events|step:STAGE,...", e.g. "132|4:DONE,128:REQUESTED".
     */
    public static synchronized String summary() {
        StringBuilder sb = new StringBuilder().append(events).append('|');
        boolean first = true;
        for (Map.Entry<Integer, Stage> entry : STAGES.entrySet()) {
            if (!first) {
                sb.append(',');
            }
            first = false;
            sb.append(entry.getKey()).append(':').append(entry.getValue());
        }
        return sb.toString();
    }
}
